/*
 * Serializable top-level config that encodes bootstrap and context settings together as one
 * object.
 */
package analytics

import kotlinx.serialization.Serializable

@Serializable
public data class CaptureSDKJsConfig(
  val bootstrap: CaptureSDKBootstrapConfig,
  val context: CaptureSDKContext
)
