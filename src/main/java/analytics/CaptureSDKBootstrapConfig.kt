package analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Config data for SDK clients.
 */
@Serializable
data class CaptureSDKBootstrapConfig(
    val clientConfiguration: CaptureSDKClientConfiguration,
    val configuration: JsonObject
)
