/*
 * Subclasses FileProvider unchanged, giving the sharing provider its own class.
 */
package co.allelix.solargaps.presentation.energy.share

import android.support.v4.content.FileProvider

class ShareFileProvider : FileProvider()
