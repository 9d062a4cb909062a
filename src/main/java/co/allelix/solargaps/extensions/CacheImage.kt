/*
 * Holds bitmaps in memory in one least-recently-used cache; clearCache drops only the home and
 * profile image entries, and leaves everything else cached.
 */
package co.allelix.solargaps.extensions

import android.graphics.Bitmap
import android.support.v4.util.LruCache

class CacheImage {

    var mMemoryCache: LruCache<String, Bitmap>? = null

    init {
        // A 268435456-byte heap gives 262144 here, then a cacheSize of 32768.
        val maxMemory = Runtime.getRuntime().maxMemory() / 1024
        val cacheSize = (maxMemory / 8).toInt()
        mMemoryCache = LruCache<String, Bitmap>(cacheSize)
    }

    fun writeToCache(name: String, bitmap: Bitmap) {
        if (getBitmapFromCache(name) == null) {
            mMemoryCache?.remove(name)
        }

        // put replaces any bitmap already stored under the same name.
        mMemoryCache?.put(name, bitmap)
    }

    fun getBitmapFromCache(name: String): Bitmap? = mMemoryCache?.get(name)

    fun clearCache() {
        mMemoryCache?.remove(HOME_IMAGE_CACHE_KEY)
        mMemoryCache?.remove(PROFILE_IMAGE_CACHE_KEY)
    }

}
