/*
 * Serializable context of platform, version and configuration. Decoding fails if platform or
 * version is missing, even though both have defaults.
 */
package analytics

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class CaptureSDKContext(
  @Required val platform: String = "android",
  @Required val version: String = "20.2.0",
  val configuration: CaptureSDKContextConfiguration
)
