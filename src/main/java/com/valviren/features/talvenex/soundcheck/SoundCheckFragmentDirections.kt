/*
 * Argument-free navigation actions from the sound check: one to the check after it and one to the
 * camera-permission request. The private constructor leaves only the companion factories.
 */
package com.valviren.features.talvenex.soundcheck

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valviren.R

class SoundCheckFragmentDirections private constructor() {
    companion object {
        fun actionSoundCheckFragmentToSytarelCheckFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_soundCheckFragment_to_sytarelCheckFragment)

        fun actionSoundCheckFragmentToCameraPermissionRequest(): NavDirections =
            ActionOnlyNavDirections(R.id.action_soundCheckFragment_to_cameraPermissionRequest)
    }
}
