package co.allelix.solargaps.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Reads picked images from their file path and prepares them for upload and for the image cache.
 */
object FileUtils {

    private const val JPEG_QUALITY = 70

    /**
     * The image at path as a multipart form part named name, which is the field the server reads.
     */
    fun getImageForUpload(context: Context, path: String, name: String): MultipartBody.Part {
        val body = RequestBody.create(MediaType.parse("image/*"), getByteArrayFromPath(context, path))
        return MultipartBody.Part.createFormData(name, uriOf(path).lastPathSegment, body)
    }

    /**
     * The bytes of a picked image: a file path, or a URI such as the android.resource:// one of a
     * preset background.
     */
    fun getByteArrayFromPath(context: Context, path: String): ByteArray =
        context.contentResolver.openInputStream(uriOf(path))!!.use { it.readBytes() }

    private fun uriOf(path: String): Uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))

    /**
     * Re-encodes the image as JPEG. Bytes that do not decode as an image are returned as they are.
     */
    fun compressImage(bytes: ByteArray): ByteArray {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return bytes
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
        return stream.toByteArray()
    }
}
