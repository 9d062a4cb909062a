/*
 * Runs the energy screen's use cases and passes each result to the view that setView stores and
 * destroy clears. Every callback goes through the nullable view, so results arriving after destroy
 * are dropped. updateDashboard runs the dashboard request and, on success, reads the dashboard
 * again through requestDashboard, so the view gets it in onGetDashboard. Most failures are only
 * logged.
 */
package co.allelix.solargaps.presentation.energy

import android.content.Context
import android.util.Log

import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.domain.base.DefaultSubscriber
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.home.GetEnergyStatisticUseCase

class EnergyFragmentPresenterImpl<T : EnergyFragmentPresenter.EnergyFragmentView> constructor (
    val context: Context,
    val requestDashboardUseCase: RequestDashboardUseCase,
    val getDashboardFromDbUseCase: GetDashboardUseCase,
    val getBlindsEnergyUseCase: GetBlindsEnergyUseCase,
    val getEnergyStatisticUseCase: GetEnergyStatisticUseCase,
    val getBackgroundImageUseCase: GetBackgroundImageUseCase
) : EnergyFragmentPresenter<T> {

    private var view: T? = null

    override fun requestDashboard() {
        getDashboardFromDbUseCase.executeSingle({
            view?.onGetDashboard(it)
        }, {
            Log.i("onxDashboardfromDbErr", "$it")
        })
    }
    override fun requestEnergy(){
        getBlindsEnergyUseCase.executeObservable(object: DefaultSubscriber<EnergyModel>(){
            override fun onNext(t: EnergyModel) {
                super.onNext(t)
                Log.i("onxEnergy","energy in dashboard")
                view?.onEnergyGet(energyModel = t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e("onxEnergyErr","$e")
            }
        })
    }

    override fun requestEnergyStatistics(timeFrom: String, timeTo: String,groupBy:String,blinds:String){
        getEnergyStatisticUseCase.setUseCase(timeFrom,timeTo,groupBy,blinds)
        getEnergyStatisticUseCase.executeSingle(
            {
                Log.i("onxEnergyStats","getting stats succeed")
                view?.onEnergyStatisticsGet(energyStatisticList = it)
            },
            {Log.e("onxEnergyStatsError","getting stats failed, $it")
                // On failure the view still gets a callback, with an empty list, so the screen
                // learns that no statistics came back.
                view?.onGetStatisticsError(energyStatisticList = listOf())
            }
        )
    }

    override fun requestBackground(homeId: String) {
        // Only this request disposes its use case before setting new input and executing; the
        // others start without disposing.
        getBackgroundImageUseCase.dispose()
        getBackgroundImageUseCase.setUseCase(homeId)
        getBackgroundImageUseCase.executeSingle({ view?.onBackgroundGet(byteArray = it) }, { Log.i("onxGetBackground", "$it") })
    }

    override fun updateDashboard(){
        // The error handler is empty, so a failed refresh neither logs nor reaches the view.
        requestDashboardUseCase.executeSingle(
            { requestDashboard() },
            {}
        )
    }
    override fun setView(view: T) {
        this.view = view
    }

    /**
     * Disposes all five use cases, then drops the view; setView must be called again before
     * results can reach a view.
     */
    override fun destroy() {
        requestDashboardUseCase.dispose()
        getDashboardFromDbUseCase.dispose()
        getBlindsEnergyUseCase.dispose()
        getEnergyStatisticUseCase.dispose()
        getBackgroundImageUseCase.dispose()
        this.view = null
    }
}
