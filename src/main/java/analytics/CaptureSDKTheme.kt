/*
 * Serializable named theme whose string map must be present when decoding.
 */
package analytics

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class CaptureSDKTheme(
  @Required val config: Map<String, String> = mapOf(),
  val name: String
)
