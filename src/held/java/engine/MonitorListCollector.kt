/*
 * Reconciles the running monitor coroutines with each new list of audio loaders. It reads the
 * engine's identifier-to-job map, cancels jobs whose identifier is gone, and launches a fetch job
 * for each new loader. It then publishes the resulting map with compareAndSet, repeating the whole
 * pass if another writer changed the map meanwhile.
 */
package engine

import com.bumptech.glide.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.source.AudioLoader

class MonitorListCollector(
    private val engine: SytarelEngine,
) : FlowCollector<List<AudioLoader>> {

    override suspend fun emit(monitors: List<AudioLoader>) {
        // Retry until the job map is swapped without a concurrent change
        while (true) {
            // This snapshot is used both to build the new map and as the expected value for
            // compareAndSet.
            val oldJobs: Map<String, Job> = engine.state.value
            val newMonitorIdentifiers = monitors.map { engine.monitorIdentifier(it) }
            c_2.x(
                "\uD83E\uDDE0|ENGINE|\uD83D\uDDA5\uFE0F| monitorFlow " +
                        "New monitor list available! $newMonitorIdentifiers",
            )

            // Example: old keys {a, b} and new identifiers [b, c] mean a's job is cancelled, b's
            // is kept, c gets a new job, and the map becomes {b, c}; an empty list cancels every
            // job.
            val jobsToBeClosed = oldJobs
                .filter { it.key !in newMonitorIdentifiers }
            if (jobsToBeClosed.isNotEmpty()) {
                c_2.x(
                    "\uD83E\uDDE0|ENGINE|\uD83D\uDDA5\uFE0F| monitorFlow " +
                            "Closing outdated monitors ${jobsToBeClosed.map { it.key }}",
                )
                jobsToBeClosed.forEach { (_, job) -> job.cancel("Monitor list updated - this one is no longer required.") }
            }

            val remainingJobs = oldJobs
                .filter { it.key in newMonitorIdentifiers }
                .toMutableMap()

            // A loader is deployed only when its identifier has no kept job, so one that stays in
            // the list keeps its running job.
            val newMonitorsToBeDeployed = monitors
                .filter { !remainingJobs.containsKey(engine.monitorIdentifier(it)) }

            if (newMonitorsToBeDeployed.isNotEmpty()) {
                c_2.x(
                    "\uD83E\uDDE0|ENGINE|\uD83D\uDDA5\uFE0F| monitorFlow " +
                            "Starting pending monitors! ${newMonitorsToBeDeployed.map { engine.monitorIdentifier(it) }}",
                )
                // Each job runs on Dispatchers.Default in the engine-provided scope and passes
                // engine::onEventDetected to the loader's fetch.
                newMonitorsToBeDeployed
                    .forEach { monitor ->
                        val job = engine.scopeProvider
                            .getScope()
                            .launch(Dispatchers.Default) { monitor.fetch(engine::onEventDetected) }

                        remainingJobs[engine.monitorIdentifier(monitor)] = job
                    }
            }

            // The map is replaced only if it still equals the snapshot; otherwise the loop
            // recomputes against the current map.
            if (engine.state.compareAndSet(oldJobs, remainingJobs.toMap())) {
                return
            }
        }
    }
}
