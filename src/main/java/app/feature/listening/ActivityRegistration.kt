/*
 * Runs when fetch starts collecting: it emits any return already pending, then registers the
 * tracker for activity lifecycle callbacks.
 */
package app.feature.listening

import app.source.logDebug
import app.face.result.AppReturnEvent
import kotlinx.coroutines.flow.FlowCollector

class ActivityRegistration(private val owner: ActivityLifecycleTracker) {
    suspend operator fun invoke(collector: FlowCollector<AppReturnEvent>) {
        owner.logDebug("Started")
        // Handles a leave time already in the store before resumes start being observed.
        owner.awaitFirstEvent()?.let { event ->
            collector.emit(event)
        }
        owner.application.registerActivityLifecycleCallbacks(owner)
        owner.logDebug("Registering $owner for activity lifecycle events.")
    }
}
