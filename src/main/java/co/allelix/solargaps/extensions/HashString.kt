package co.allelix.solargaps.extensions

import java.security.MessageDigest

object HashString {

    /**
     * The MD5 digest of the UTF-8 bytes, as 32 lowercase hex digits.
     */
    fun toMD5Hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
