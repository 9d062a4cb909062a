/*
 * Supplies one app-wide ByteArrayToWifiModelMapper, built from the Context, which RepositoryModule
 * hands to BleConnetionKeeper.
 */
package co.allelix.solargaps.data.di

import android.content.Context

import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MappersModule {

    @Provides
    @Singleton
    fun provideWifiMapper(context: Context) = ByteArrayToWifiModelMapper(context)

}
