/*
 * Declares a per-activity Dagger subcomponent that builds from OperationModule and injects
 * OperationActivity.
 */
package co.allelix.solargaps.presentation.operation.di

import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.operation.OperationActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [OperationModule::class])
interface OperationComponent {

    fun inject(operationActivity: OperationActivity)
}
