/*
 * Supplies, by kind, the host activity's ViewModelStore (0), its default creation extras (1), or a
 * Koin-resolved PreflightCoordinator (any other kind).
 */
package app.connect.viewmodel

import com.valviren.features.connect.fullscreen.ConnectFullScreenFragment

import navigation.PreflightCoordinator

import org.koin.android.ext.android.get

class FullScreenViewModelProvider(
    private val fragment: ConnectFullScreenFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // requireActivity throws if the fragment is not attached to an activity.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.get<PreflightCoordinator>()
    }

}
