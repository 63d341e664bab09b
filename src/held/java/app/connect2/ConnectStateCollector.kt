package app.connect2

import collectors.FragmentFlowCollector
import com.valviren.features.connect.ConnectFragment
import kotlinx.coroutines.CoroutineScope

// Collects the view model's events into the fragment for as long as the calling scope lives
internal class ConnectStateCollector(
    private val connectFragment: ConnectFragment,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; collection is bounded by the coroutine running this block, so
     * it stops when that coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        connectFragment.viewModel.events
            .collect(FragmentFlowCollector(connectFragment, 1))
    }
}
