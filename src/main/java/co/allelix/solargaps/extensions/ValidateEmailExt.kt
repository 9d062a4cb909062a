/*
 * Checks a string against Android's built-in email address pattern, requiring a full match.
 */
package co.allelix.solargaps.extensions

import android.util.Patterns

fun validateEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
