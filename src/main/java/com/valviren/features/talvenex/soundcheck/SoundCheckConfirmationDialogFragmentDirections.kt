/*
 * Navigation from the sound-check confirmation dialog back to the sound check, as an action
 * without arguments. The private constructor leaves only the companion factory.
 */
package com.valviren.features.talvenex.soundcheck

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valviren.R

class SoundCheckConfirmationDialogFragmentDirections private constructor() {
    companion object {
        fun actionSoundCheckConfirmationDialogToSoundCheckFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_soundCheckConfirmationDialog_to_soundCheckFragment)
    }
}
