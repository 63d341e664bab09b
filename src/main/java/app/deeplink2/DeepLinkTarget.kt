/*
 * A FirstEventMarker that also exposes a url string.
 */
package app.deeplink2;

interface DeepLinkTarget : FirstEventMarker {
    val url: String
}
