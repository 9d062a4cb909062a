/*
 * Click listener whose empty onClick leaves every click without effect.
 */
package co.allelix.solargaps.presentation.energy

import android.view.View

internal object DateToggleClickListener :View.OnClickListener{
    override fun onClick(view: View?) {
    }
}
