/*
 * Turns a Uri into a cache key string; android.resource URIs get a suffix, and every other scheme
 * uses the plain string.
 */
package app.cache2

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.ConverterContext

class UriCacheKeyer : CacheKeyer<Uri> {
    override fun cacheKey(data: Uri, converterContext: ConverterContext): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val resources = converterContext.context.resources
            val configuration = resources.configuration

            // Resource URIs are keyed by their night mode as well
            buildString {
                append(data.toString())

                append("-")
                // Masking keeps only the night bits of uiMode, so other mode bits such as the UI
                // type do not split the key.
                append(configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
        } else {
            data.toString()
        }
    }
}
