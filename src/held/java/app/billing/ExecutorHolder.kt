package app.billing

import app.bridge.DelegatingAdapter
import app.client.ActivityClient
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

/**
 * Holds the client and executor of an activity subscription, along with its listener and job.
 */
internal class ExecutorHolder(
    val client: ActivityClient,
    val executor: Executor
) {
    /**
     * Both fields start null and are set after construction, so readers must allow for null.
     */
    var listener: DelegatingAdapter? = null
    var job: Job? = null
}
