/*
 * Fetches the user's avatar through a use case and hands the bytes to the attached view. setView
 * must be called before a result arrives for it to be delivered, and destroy detaches the view so
 * that late results are dropped. Failures are reported to Crashlytics and logged, but never passed
 * to the view.
 */
package co.allelix.solargaps.presentation.settings.main

import android.util.Log

import co.allelix.solargaps.domain.user.GetUserAvatarUseCase

import com.crashlytics.android.Crashlytics

class SettingsMainPresenterImpl<T : SettingsMainPresenter.SettingsMainView> (
        val getUserAvatarUseCase: GetUserAvatarUseCase
) : SettingsMainPresenter<T> {

    private var view: T? = null

    override fun downloadAvatar() {

//     Crash reports part
        Crashlytics.log(Log.DEBUG, "SettingsMinFragmentPresenter", "download avatar")
//     End of Crash reports part

        getUserAvatarUseCase.executeSingle ({
            Crashlytics.log(Log.DEBUG, "SettingsMinFragmentPresenter", "avatar downloaded")
            view?.onAvatarDownloaded(it) }, {

            Crashlytics.logException(it)

            Log.i("onxAvatarLoadingErr", it.toString())
        })
    }

    override fun setView(view: T) {
        this.view = view
    }

    override fun destroy() {
        view = null
    }
}
