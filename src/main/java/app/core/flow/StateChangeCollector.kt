package app.core.flow

import android.util.Log
import app.state.DataStoreValue

/**
 * Per-element onEach body of the test state flow: logs each distinct proctoring state that the
 * holder's store gives (written from [exam.flow.CombinedFlowProvider]'s call).
 */
class StateChangeCollector(private val settings: RepositoryHolder) : suspend (DataStoreValue?) -> Unit {
    override suspend fun invoke(state: DataStoreValue?) {
        Log.d("INTERRUPT", "Proctoring state of ${settings.repository}: $state")
    }
}
