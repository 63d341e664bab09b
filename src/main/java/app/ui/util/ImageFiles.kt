@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.ui.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The image file helpers of the held ComposeHelpers.kt, moved: the certificate's photo is taken into, read from and saved to them.

/**
 * The stream is closed by use. A null decode result becomes an exception rather than a null
 * Bitmap.
 */
fun decodeBitmapFromUri(resolver: ContentResolver, uri: Uri, options: BitmapFactory.Options?): Bitmap =
    resolver.openInputStream(uri).use { stream ->
        BitmapFactory.decodeStream(stream, null, options) ?: throw Exception("Decode stream fail")
    }

/**
 * Throws NullPointerException when the resolver returns no stream.
 */
fun saveBitmapToUri(resolver: ContentResolver, bitmap: Bitmap, uri: Uri): Boolean =
    resolver.openOutputStream(uri).use { stream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream!!).also {
            // The bitmap is recycled whether or not compress succeeded, so callers must not touch
            // it after this call.
            bitmap.recycle()
        }
    }

fun createImageFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "IMG_${timeStamp}_"
    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // createTempFile inserts a unique part between the prefix and ".jpg". A missing external
    // pictures directory throws IOException.
    return File.createTempFile(imageFileName, ".jpg", storageDir ?: throw IOException("Failed to get pictures directory."))
}

