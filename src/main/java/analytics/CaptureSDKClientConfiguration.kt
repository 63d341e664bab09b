/*
 * Serializable client settings that hold a token and named boolean feature flags, encoded under a
 * fixed serial name.
 */
package analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration parameters for the client.
 */
@Serializable
@SerialName("com.ixsafen.hosted.web.module.model.CaptureSDKClientConfiguration")
data class CaptureSDKClientConfiguration(
    val token: String,
    val featureFlags: Map<String, Boolean>
) {
    /**
     * Building from a token alone leaves the feature flags empty.
     */
    constructor(token: String) : this(token, emptyMap())
}
