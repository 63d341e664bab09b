package app.media

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.ui.util.decodeBitmapFromUri
import app.ui.util.saveBitmapToUri
import com.bumptech.glide.d_2

/**
 * Makes the photo at [selectedImageUri] upright and no larger than [horizontalResize] by [verticalResize]: its EXIF
 * orientation is applied to the pixels and the result is saved over it. In no file; written from its caller (the
 * certificate image picker's postfix step). False when the resized photo could not be saved.
 */
fun handleExifData(resolver: ContentResolver, selectedImageUri: Uri, horizontalResize: Int, verticalResize: Int): Boolean {
    val orientation = resolver.openInputStream(selectedImageUri)!!.use {
        ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(selectedImageUri)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sampleSize = 1
    while (bounds.outWidth / (sampleSize * 2) >= horizontalResize && bounds.outHeight / (sampleSize * 2) >= verticalResize) {
        sampleSize *= 2
    }
    val decoded = decodeBitmapFromUri(resolver, selectedImageUri, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    val scale = minOf(1f, horizontalResize.toFloat() / decoded.width, verticalResize.toFloat() / decoded.height)
    val resized = if (scale < 1f) {
        Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
    } else {
        decoded
    }
    val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }
    return saveBitmapToUri(resolver, if (degrees == 0f) resized else d_2.I(resized, degrees), selectedImageUri)
}
