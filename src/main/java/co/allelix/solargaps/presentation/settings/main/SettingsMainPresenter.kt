/*
 * Contract where the settings view asks for an avatar download and gets the image bytes back.
 */
package co.allelix.solargaps.presentation.settings.main

import co.allelix.solargaps.presentation.Presenter

interface SettingsMainPresenter<in T> : Presenter<T> {
    fun downloadAvatar()

    interface SettingsMainView {
        fun onAvatarDownloaded(image: ByteArray)
    }
}
