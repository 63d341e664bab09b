package app.connect2

import navigation.NavigationHelper

/**
 * fields may contain null entries; inputState is one of the NavigationHelper objects.
 */
internal data class ConnectState(
    val fields: List<String?>,
    val inputState: NavigationHelper
)
