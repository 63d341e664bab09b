/*
 * Names three connect flows; @Keep stops code shrinking from renaming or removing them.
 */
package com.valviren.coreui.navigation

import androidx.annotation.Keep

@Keep
enum class ConnectFlowType {

    PFC_FULL_SCREEN_START,

    PFC_FULL_SCREEN_END,

    CERTIFICATE_PRESENTATION,
}
