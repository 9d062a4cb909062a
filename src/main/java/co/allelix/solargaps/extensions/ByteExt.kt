package co.allelix.solargaps.extensions

/**
 * The byte read as unsigned: 0..255 instead of -128..127.
 */
fun Byte.toUINT8(): Int = toInt() and 0xFF
