/*
 * Names the preflight check that failed: audio or camera.
 */
package com.valviren.mpp.domain.analytics.models

enum class PFCFailedReason {
    AUDIO,
    CAMERA
}
