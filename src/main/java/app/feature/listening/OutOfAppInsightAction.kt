/*
 * Logs an insight analytic with the event's properties, then passes the event to the callback
 * given to fetch.
 */
package app.feature.listening

import app.face.result.AppReturnEvent

class OutOfAppInsightAction(
    private val owner: ActivityLifecycleTracker,
    private val callback: (Any?) -> Any?
) {
    suspend operator fun invoke(value: AppReturnEvent) {
        owner.analytics.logAnalytic("OUT_OF_APP_INSIGHT") { value.toEventProperties() }
        callback.invoke(value)
    }
}
