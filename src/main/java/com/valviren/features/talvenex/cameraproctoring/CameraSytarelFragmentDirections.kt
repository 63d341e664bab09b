package com.valviren.features.talvenex.cameraproctoring

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.binding4.ViewIds

/** The camera check's ways on (no file declared them): the room scan's start and the rules, actions without arguments. */
class CameraSytarelFragmentDirections private constructor() {
    companion object {
        fun actionCameraSytarelToTellaNoStart(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_cameraSytarel_to_tellaNoStart)

        fun actionCameraSytarelToCameraRuleFragment(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_cameraSytarel_to_cameraRuleFragment)
    }
}
