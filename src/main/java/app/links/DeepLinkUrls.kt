package app.links

import android.net.Uri

/**
 * The path of an app link (`englishscore://app/...`, the form of the links that the deep-link
 * resolvers build), without a trailing slash; null for any other link, which the app does not
 * route.
 */
fun normalizeDeepLinkUrl(url: String): String? {
    val uri = Uri.parse(url)
    if (!"englishscore".equals(uri.scheme, ignoreCase = true) || !"app".equals(uri.host, ignoreCase = true)) return null
    return uri.path?.trimEnd('/')?.takeIf { it.isNotEmpty() }
}
