/*
 * Maps type to a value for the settings microphone dialog: 0 gives the host activity's
 * ViewModelStore, 1 gives its default creation extras, and anything else gives the fragment
 * itself. requireActivity throws when the fragment is detached.
 */
package app.ui.preflight

import com.valviren.features.talvenex.dialogs.MicPermissionViaSettingsDialogFragment

class MicPermissionDialogLambda(
    private val fragment: MicPermissionViaSettingsDialogFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            // requireActivity viewModelStore
            fragment.requireActivity().viewModelStore
        }
        1 -> {
            // requireActivity viewModelCreationExtras
            fragment.requireActivity().defaultViewModelCreationExtras
        }
        else -> {
            fragment
        }
    }
}
