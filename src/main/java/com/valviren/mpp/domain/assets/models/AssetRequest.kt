/*
 * Sealed request type whose only case describes an audio asset's URL, identifier and extension.
 */
package com.valviren.mpp.domain.assets.models

sealed class AssetRequest {
    data class AudioAssetRequest(
        val url: String,
        val fileIdentifier: String,
        val fileExtension: String,
    ) : AssetRequest()
}
