/*
 * Measures how long the user is away from the app and hands each return to a caller. When an
 * activity pauses, the current time is stored. When one resumes, awaitFirstEvent turns that stored
 * time into an AppReturnEvent, which is emitted on eventFlow. fetch collects that flow:
 * ActivityRegistration runs first, delivering any pending event and registering this object for
 * lifecycle callbacks, and each collected event then goes to OutOfAppInsightAction.
 */
package app.feature.listening

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.flow.SytarelResourceStore
import app.core.crypto.Analytics
import app.face.result.AppReturnEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks, KoinComponent {
    internal val application: Application = get()
    /**
     * Has no replay or buffer, so an event emitted while fetch is not collecting is dropped.
     */
    private val eventFlow = MutableSharedFlow<AppReturnEvent>()
    private val store: SytarelResourceStore = get()
    internal val analytics: Analytics = get()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        GlobalScope.launch(Dispatchers.Default) {
            analytics.logAnalytic("OUT_OF_APP_STOPPED") { emptyMap<String, Any>() }
            awaitFirstEvent()?.let { event ->
                eventFlow.emit(event)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        GlobalScope.launch(Dispatchers.IO) {
            analytics.logAnalytic("OUT_OF_APP_STARTED") { emptyMap<String, Any>() }
            // Records when the app was left; the next resume reads this value back.
            store.updateTimestamp(Clock.System.now())
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    suspend fun fetch(dispatchId: (Any?) -> Any?): Any = coroutineScope {
        eventFlow
            .onStart { ActivityRegistration(this@ActivityLifecycleTracker)(this) }
            .collectLatest { event -> OutOfAppInsightAction(this@ActivityLifecycleTracker, dispatchId)(event) }
    }

    // Takes the stored time the app was left, clears it and reports how long the app was away.
    internal suspend fun awaitFirstEvent(): AppReturnEvent? {
        val maxDuration = store.observeState().first().ooaTimestamp
        // Clearing before building the event means a second resume without a pause in between
        // finds null and emits nothing.
        store.updateTimestamp(null)
        return maxDuration?.let { // non null check
            // For a stored time T and a current time of T plus 45 seconds, the duration is 45
            // seconds.
            val duration = Clock.System.now() - it
            AppReturnEvent(duration, Clock.System.now())
        }
    }
}
