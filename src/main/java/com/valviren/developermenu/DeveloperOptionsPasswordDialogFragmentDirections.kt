package com.valviren.developermenu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valviren.R

/**
 * The password dialog's navigation action, as the developer options graph names it: the accepted password opens the
 * options dialog in the password dialog's place.
 */
class DeveloperOptionsPasswordDialogFragmentDirections private constructor() {
    companion object {
        fun openDeveloperOptionsDialog(): NavDirections = ActionOnlyNavDirections(R.id.openDeveloperOptionsDialog)
    }
}
