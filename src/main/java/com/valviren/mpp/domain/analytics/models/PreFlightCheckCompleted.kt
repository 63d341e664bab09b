/*
 * Preflight success event; its map is empty, so toMap leaves cameraPermission out.
 */
package com.valviren.mpp.domain.analytics.models

interface PreFlightCheckCompleted : TalveNexAnalytic {
    val cameraPermission: CameraPermission

    override fun toMap(): Map<String, Any> = emptyMap()
}
