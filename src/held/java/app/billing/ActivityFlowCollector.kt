/*
 * Wraps the holder client's activity updates for one activity in a DistinctFlowOp, drops
 * consecutive equal values, and sends the rest to a FlowDispatcher bound to the same holder.
 * collect suspends until that flow ends.
 */
package app.billing

import android.app.Activity
import app.compose.view.FlowDispatcher
import app.ixsafen.DistinctFlowOp
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the client's flow for [activity] into the holder's collector.
 */
internal class ActivityFlowCollector(
    private val clientExecutorAndJobHolder: ExecutorHolder,
    private val activity: Activity
) {

    suspend fun collect() {
        DistinctFlowOp(
            clientExecutorAndJobHolder.client.activityUpdates(activity),
            clientExecutorAndJobHolder,
            19
        )
            .distinctUntilChanged()
            .collect(FlowDispatcher(clientExecutorAndJobHolder, 9))
    }

}
