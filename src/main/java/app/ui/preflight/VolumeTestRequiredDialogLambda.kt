/*
 * Returns the host activity's ViewModelStore for type 0 and its default creation extras for every
 * other type. requireActivity throws IllegalStateException when the fragment is not attached, so
 * call it only after attach.
 */
package app.ui.preflight

import com.valviren.features.talvenex.dialogs.VolumeTestRequiredDialogFragment

class VolumeTestRequiredDialogLambda(
    private val fragment: VolumeTestRequiredDialogFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            // requireActivity viewModelStore
            fragment.requireActivity().viewModelStore
        }
        else -> {
            // requireActivity viewModelCreationExtras
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
