/*
 * Runs ConnectStateCollector while the fragment's view is at least STARTED, starting it again on
 * each return to STARTED and cancelling it when the view drops below.
 */
package app.connect2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valviren.features.connect.ConnectFragment
import kotlinx.coroutines.CoroutineScope

internal class ConnectLifecycleCollector(
    private val fg: ConnectFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fg.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ConnectStateCollector(fg))
    }
}
