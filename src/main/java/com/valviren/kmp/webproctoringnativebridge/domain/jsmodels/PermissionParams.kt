/*
 * Serializable permission request: the JSON key "permission" decodes into permissionType,
 * alongside an onPermissionGranted string.
 */
package com.valviren.kmp.webproctoringnativebridge.domain.jsmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionParams(
    @SerialName("permission") val permissionType: Permission,
    val onPermissionGranted: String,
) {
    /**
     * Constant names are matched verbatim, so the JSON value must be "microphone" or "camera".
     */
    enum class Permission {
        microphone,
        camera,
    }
}
