/*
 * Keeps the signed-in user's session data and two saved list positions in the app's default shared
 * preferences, with one key constant per value. Each value has a get extension on Context that
 * returns a fallback when the key is absent. Each also has a put extension that writes through
 * edit().apply(), so later reads see the new value at once while the disk write happens in the
 * background. The email setters also tag Crashlytics reports with a hashed identifier.
 */
package co.allelix.solargaps.extensions

import android.content.Context
import android.preference.PreferenceManager

import com.crashlytics.android.Crashlytics

val ACCESS_TOKEN_KEY = "accesstokenkey"
val FULL_NAME_KEY = "fullnamekey"
val LAST_HOME_KEY = "lastHomeKey"
val LAST_TIMEZONW_KEY = "lastTimeZoneKey"
val USER_ID_KEY = "userIdKey"
val EMAIL_KEY = "emailKey"
val TMP_EMAIL_KEY = "tmpemailKey"
val PROFILE_IMAGE_KEY = "profileImageKey"

fun Context.getAccessToken(): String = PreferenceManager.getDefaultSharedPreferences(this).getString(ACCESS_TOKEN_KEY, "")
/**
 * Builds the Authorization header value by prefixing the token that getAccessToken reads from the
 * same key; for example, a stored token abc gives Bearer abc.
 */
fun Context.getTokenHeader(): String = "Bearer ${PreferenceManager.getDefaultSharedPreferences(this).getString(ACCESS_TOKEN_KEY, "")}"
fun Context.putAccessToken(accessToken: String) = PreferenceManager.getDefaultSharedPreferences(this).edit().putString(ACCESS_TOKEN_KEY, accessToken).apply()

fun Context.getName(): String = PreferenceManager.getDefaultSharedPreferences(this).getString(FULL_NAME_KEY, "no name")
fun Context.putName(name: String) = PreferenceManager.getDefaultSharedPreferences(this).edit().putString(FULL_NAME_KEY, name).apply()

fun Context.getUserId(): String = PreferenceManager.getDefaultSharedPreferences(this).getString(USER_ID_KEY, "noUserId")
fun Context.putUserId(userId: String) = PreferenceManager.getDefaultSharedPreferences(this).edit().putString(USER_ID_KEY, userId).apply()

fun Context.getEmail(): String = PreferenceManager.getDefaultSharedPreferences(this).getString(EMAIL_KEY, "no email")
fun Context.putEmail(email: String) {
    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(EMAIL_KEY, email).apply()
    // Crash reports are tagged with HashString.toMD5Hash(email) rather than with the raw address.
    Crashlytics.setUserIdentifier(HashString.toMD5Hash(email))
}

fun Context.getTmpEmail(): String = PreferenceManager.getDefaultSharedPreferences(this).getString(TMP_EMAIL_KEY, "no email")
fun Context.putTmpEmail(email: String) {
    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(TMP_EMAIL_KEY, email).apply()
    // Sets the same Crashlytics identifier as putEmail, so whichever of the two was called last
    // wins.
    Crashlytics.setUserIdentifier(HashString.toMD5Hash(email))
}

fun Context.getImage(): String = PreferenceManager.getDefaultSharedPreferences(this).getString(PROFILE_IMAGE_KEY, "no Image")
fun Context.putImage(image: String) {
    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PROFILE_IMAGE_KEY, image).apply()
}

fun Context.getLastHome(): Int = PreferenceManager.getDefaultSharedPreferences(this).getInt(LAST_HOME_KEY, 0)
fun Context.putLastHome(home: Int) = PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(LAST_HOME_KEY, home).apply()

/**
 * Read and written under LAST_TIMEZONW_KEY; returns 0 until putLastTimezone has stored a position.
 */
fun Context.getLastTimezonePosition(): Int = PreferenceManager.getDefaultSharedPreferences(this).getInt(LAST_TIMEZONW_KEY, 0)
fun Context.putLastTimezone(timezonePosition: Int) = PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(LAST_TIMEZONW_KEY, timezonePosition).apply()
