/*
 * Returns the fragment's host activity ViewModelStore when id is 0, or its default creation extras
 * for any other id. requireActivity throws if the fragment is detached.
 */
package app.camera

import com.valviren.features.talvenex.cameraproctoring.CameraSytarelFragment

internal class ActivityViewModelStoreSupplier(
    private val fragment: CameraSytarelFragment,
    private val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
