/*
 * Deep link target holding its URL, a sitting ID and an optional product ID.
 */
package app.deeplink2

data class CertificateStore(override val url: String, val sittingId: String, val productId: String?) : DeepLinkTarget
