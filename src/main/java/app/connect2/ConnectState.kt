package app.connect2

import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import navigation.NavigationHelper

/**
 * The connect screen's input fields and its input state, one of the NavigationHelper objects.
 */
internal data class ConnectState(
    val fields: List<InputFieldDTO>,
    val inputState: NavigationHelper
)
