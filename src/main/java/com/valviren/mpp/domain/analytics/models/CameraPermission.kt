/*
 * Records how camera permission was granted, or that it was withheld.
 */
package com.valviren.mpp.domain.analytics.models

enum class CameraPermission {
    GRANTED_FROM_ROOT,
    GRANTED_FROM_MODAL,
    GRANTED_FROM_SETTINGS,
    WITHHELD,
}
