/*
 * Watches for more than one connected display and reports it as a ProcessingEvent through a shared
 * flow. On each activity resume it asks the DisplayManager for the current displays and, if there
 * are two or more, emits an event from a background coroutine. fetch collects that flow and passes
 * each event to the supplied dispatch function.
 */
package app.display2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.face.result.ProcessingEvent
import app.source.AudioLoader
import app.upload.DispatchFunction

class ScreenRecordingDetector : Application.ActivityLifecycleCallbacks, KoinComponent,
    AudioLoader {
    /**
     * Resolved from Koin when the detector is constructed, so an Application must already be
     * registered there.
     */
    private val application: Application = get()
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped, and
     * an emit made during collection suspends until it is delivered.
     */
    val displayEvents = MutableSharedFlow<ProcessingEvent>()
    /**
     * Collecting a SharedFlow never completes normally, so this suspends until its coroutine is
     * cancelled.
     */
    override suspend fun fetch(dispatch: DispatchFunction) = coroutineScope {
        displayEvents.collect { dispatch(it) }
    }

    // Emits an event when more than one display is connected.
    private fun checkMultiDisplay() {
        val dm = application.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val connectedDisplays = dm.displays.toList()

        // For example, two displays give size 2 and fire one event, while a single display fires
        // nothing.
        if (connectedDisplays.size > 1) {
            // emit is a suspending call and lifecycle callbacks are not, so it runs in its own
            // coroutine.
            GlobalScope.launch(Dispatchers.Default) { displayEvents.emit(ProcessingEvent) }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // The check runs on every resume, so the same display setup can fire again each time an
        // activity resumes.
        checkMultiDisplay()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
