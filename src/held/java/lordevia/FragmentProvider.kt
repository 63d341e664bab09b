/*
 * Returns one object from a LordeViaFragment per call, chosen by mode: 0 activity ViewModelStore,
 * 1 activity default creation extras, 2 Koin-resolved MicrophoneCheckDependency, otherwise the
 * fragment.
 */
package lordevia

import com.valviren.features.talvenex.lordevia.LordeViaFragment
import dependency.MicrophoneCheckDependency
import org.koin.android.ext.android.get

private class FragmentProvider(
    private val fragment: LordeViaFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.get<MicrophoneCheckDependency>()
        else -> fragment
    }
}
