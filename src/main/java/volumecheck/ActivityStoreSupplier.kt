package volumecheck

import com.valviren.features.talvenex.volume.VolumeFragment

// kind 0 supplies the activity's ViewModelStore, any other value its default creation extras
internal class ActivityStoreSupplier(
    val fragment: VolumeFragment,
    val kind: Int,
) : () -> Any {
    /**
     * A kind other than 0 falls through to the creation extras, never an error.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
