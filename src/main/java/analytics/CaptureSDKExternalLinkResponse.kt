/*
 * Serializable response that carries a single url string.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
public data class CaptureSDKExternalLinkResponse(
  val url: String
)
