/*
 * Returns the host activity's ViewModelStore for type 0 and its default creation extras for any
 * other type; requireActivity throws when the fragment is detached.
 */
package app.ui.preflight

import com.valviren.features.talvenex.dialogs.TellaNoInfoDialogFragment

class TellaNoInfoDialogLambda(
    private val fragment: TellaNoInfoDialogFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            fragment.requireActivity().viewModelStore
        }
        else -> {
            // requireActivity viewModelCreationExtras
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
