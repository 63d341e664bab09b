/*
 * Converts an image-loading model into another form, with the branch chosen by the numeric type
 * fixed at construction. Byte arrays become ByteBuffers, file-style Uris become Files and HttpUrls
 * become strings. Resource ids and named android.resource Uris both become android.resource Uris
 * that carry a numeric id, and any other type parses a String as a Uri. Each branch casts its
 * input to the type it expects, so a mismatched model throws ClassCastException rather than
 * returning null. A null result means the model could not be converted.
 */
package converter

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import imageloading.ConverterContext
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import uriutils.UriChecks

class ModelConverter(val type: Int) {


    fun convert(data: Any?, context: ConverterContext): Any? {
        return when (type) {
            0 -> {
                ByteBuffer.wrap(data as ByteArray)
            }
            1 -> {
                dataConverter(data as Uri)
            }
            2 -> {
                data as HttpUrl
                data.toString()
            }
            3 -> {
                val androidContext: Context = context.androidContext

                val resourceId = (data as Number).toInt()
                try {
                    // getResourceEntryName throws NotFoundException for an unknown id, so both
                    // that exception and a null name give null.
                    if (androidContext.resources.getResourceEntryName(resourceId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("$ANDROID_RESOURCE_SCHEME://${androidContext.packageName}/$resourceId")
            }
            4 -> {
                data as Uri
                if (data.scheme != ANDROID_RESOURCE_SCHEME) return null
                val authority = data.authority
                if (authority.isNullOrBlank()) return null
                val pathSegments = data.pathSegments
                if (pathSegments.size != 2) return null

                val resPkg = data.authority ?: ""

                val resources = context.androidContext
                    .packageManager
                    .getResourcesForApplication(resPkg)
                val resId = resources.getIdentifier(
                    pathSegments[1],
                    /* defType = */ pathSegments[0],
                    /* defPackage = */ resPkg,
                )

                // getIdentifier returns 0 when no resource matches, and check then throws
                // IllegalStateException instead of returning null.
                return check(resId != 0) { "Invalid android.resource URI: $data" }.run {
                    Uri.parse("$ANDROID_RESOURCE_SCHEME://$resPkg/$resId")
                }
            }
            else -> {
                Uri.parse(data as String)
            }
        }
    }

    /**
     * Returns a File only for absolute paths whose scheme is file or missing. Asset Uris and every
     * other scheme give null.
     */
    private fun dataConverter(data: Uri): File? {
        if (UriChecks.isAssetUri(data)) {
            return null
        }
        if (data.scheme != null && data.scheme != ContentResolver.SCHEME_FILE) {
            return null
        }
        return when {
            (data.path ?: "").startsWith('/') && data.pathSegments.lastOrNull() != null -> {
                when {
                    data.scheme == ContentResolver.SCHEME_FILE -> {
                        File(data.path ?: return null)
                    }
                    else -> {
                        // With no scheme the Uri's string is the bare absolute path, such as
                        // /sdcard/a.png.
                        File(data.toString())
                    }
                }
            }
            else -> null
        }
    }

    companion object {
        private const val ANDROID_RESOURCE_SCHEME = "android.resource"
    }
}
