package co.allelix.solargaps.presentation.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A scope annotation to tag which components are related with activity components.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
