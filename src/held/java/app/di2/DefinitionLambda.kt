/*
 * Packs several two-argument callbacks into one function type, choosing the behaviour by index and
 * casting the captured target and both arguments to what that branch expects. Branches 1 and 2
 * pass a recording event to a listener only when its session is the recorder's current one.
 * Branches 3 and 4 react to lifecycle events, and the rest delegate to other functions.
 */
package app.di2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.audio.AudioPlayerState
import app.recording.CameraRecorder2
import app.recording.CameraRecorderImpl
import app.recording.RecordingEvent
import app.recording.RecordingSession
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

class DefinitionLambda(
    val target: Any?,
    val index: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> return SharedPreferencesLambda(target)(p1, p2)
            1 -> {
                val recording = p1 as RecordingSession
                val event = p2 as RecordingEvent
                val recorder = target as CameraRecorderImpl
                // Identity comparison, so an event from any other session object, even an equal
                // one, is dropped.
                if (recording === recorder.activeRecording) {
                    recorder.recordingEventListener.onEvent(event)
                }
                return Unit
            }
            2 -> {
                val recording = p1 as RecordingSession
                val event = p2 as RecordingEvent
                val recorder = target as CameraRecorder2
                if (recording === recorder.recordingSession) {
                    recorder.recordingListener.onEvent(event)
                }
                return Unit
            }
            3 -> {
                p1 as LifecycleOwner
                val event = p2 as Lifecycle.Event
                val state = target as S0.X_2
                // ON_PAUSE sets the state false and ON_RESUME true; every other event leaves it
                // unchanged.
                if (event == Lifecycle.Event.ON_PAUSE) state.value = false
                if (event == Lifecycle.Event.ON_RESUME) state.value = true
                return Unit
            }
            4 -> {
                p1 as LifecycleOwner
                when (p2 as Lifecycle.Event) {
                    // Only ON_STOP stops playback; every other event is ignored.
                    Lifecycle.Event.ON_STOP -> (target as AudioPlayerState).stopPlayback()
                    else -> {}
                }
                return Unit
            }
            // Context check of a flow collector, folded over the context elements
            5 -> return SafeCollector_commonKt.a(target as SafeCollector<*>, p1 as Int, p2 as Kq.h_2)
            else -> return FutureKt.c(target as CompletableDeferred<Any?>, p1, p2 as Throwable?)
        }
    }
}
