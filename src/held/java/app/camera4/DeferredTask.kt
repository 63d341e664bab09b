/*
 * Runs one of many small deferred actions, chosen by an integer kind, with two untyped arguments
 * cast to whatever that kind expects. One Runnable class covers camera surface setup and teardown,
 * player video-size and output updates, recorder state changes, login heartbeat and button
 * content, a transport upload, listener removal and audio source release. Each branch relies on
 * the caller passing objects of the right types, and a mismatch fails with ClassCastException only
 * when the task runs. Kind 19 builds and posts a kind 20 task to the activity's UI thread, so
 * those two run in that order on different threads.
 */
package app.camera4

import android.database.SQLException
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.View
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.i_2
import androidx.camera.view.v_2
import androidx.camera.view.x_2
import androidx.camera.viewfinder.ViewfinderSurfaceRequest
import androidx.camera.viewfinder.l_2
import androidx.camera.viewfinder.o_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.concurrent.SerialExecutor
import app.login.CurrencyLogin
import app.session.CameraSurfaceRequest
import camera.support.SessionConfig
import app.camera4.DispatchTask
import app.util.holder.ResolvedFeatureGroup
import audio.AudioReleaseTask
import audio.AudioSourceException
import audio.AudioSourceHolder
import audio.AudioSourceState
import buffers.AudioBufferHolder
import callbacks.SurfaceWrapper
import capture.BaseSessionBuilder
import capture.SessionBuilder
import com.bumptech.glide.d_2
import com.facebook.login.widget.LoginButton
import com.google.android.gms.common.internal.K_2
import com.google.firebase.storage.k_2
import com.ixsafen.android.sdk.capture.internal.camera.camerax.CameraX
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessCaptureFragment
import cookies.ListenerCookies
import events.EventHolder
import futures.CompletionHolder
import app.core5.GlChecks
import handlers.ActivityTask
import handlers.TaskHolder
import logging.CameraLog
import media.SessionHandle
import player.DecoderStats
import player.PlayerComponentListener
import player.VideoSizeEvent
import processing.OutputEdge
import processing.SurfaceRequestHolder
import recording.RecorderHolder
import recording.RecorderState
import recording.SurfaceHolder2
import recording.VideoOutputCallback
import recording.VideoSourceState
import runtime.TransportRunner
import safety.LoginTracker
import settings.ExamFlowEvent
import settings.ExamFlowEventFactory
import shared.ListenerRegistry
import source.PeriodKey
import app.event.Priority
import video.FrameTask
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * first and second are cast inside run() according to kind, and any kind outside 0 to 28 falls
 * through to the audio release branch at the end.
 */
class DeferredTask(val first: Any?, val second: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val processor = first as TextureProcessor
                // The count goes up before the renderer checks, so it also counts a request that
                // then fails one of them.
                processor.requestCount++
                val holder = second as CameraSurfaceRequest
                val renderer = processor.renderer
                // The texture ID is read only after both renderer checks have passed.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val primary = holder.primary
                // A request flagged primary gets the renderer's primary texture and any other
                // request gets the secondary one, and only the secondary texture gets a frame
                // listener further down.
                val textureID = if (primary) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureID)
                val resolution = holder.resolution
                // The default buffer size follows the requested resolution, for example a 1920 by
                // 1080 request gives 1920 by 1080 buffers.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val callback = SurfaceCallback(processor, surfaceTexture, surface)
                // The callback is built with the processor, the texture and the surface, and it
                // runs on the processor's executor.
                holder.provideSurface(surface, processor.executor, callback)

                if (primary) {
                    processor.primaryTexture = surfaceTexture
                } else {
                    processor.secondaryTexture = surfaceTexture
                    // Frame-available events for the secondary texture are delivered to the
                    // processor on its handler.
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            1 -> {
                val processor = first as TextureProcessor
                val executor = processor.executor
                val request = second as SurfaceRequestHolder
                // The surface is registered with the renderer and then stored in outputSurfaces
                // under its request, so later code can look it up by that request.
                val surface = request.getSurface(executor, SurfaceWrapper(processor, request, 2))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces[request] = surface
            }
            2 -> {
                val handle = first as FrameTask
                val composer = handle.componentListener.player
                val session = second as SessionHandle
                // The new size is stored on the player before the event goes out, so a listener
                // that reads videoSize sees the new value; 25 is the event ID sent with it.
                composer.videoSize = session
                val event = VideoSizeEvent(session)
                composer.listeners.sendEvent(25, event)
            }
            3 -> {
                val handle = first as FrameTask
                val counters = second as DecoderStats
                synchronized(counters) {

                }
                val componentListener = handle.componentListener
                val eventComposer = componentListener.player.analyticsCollector
                // The event time is built for the period queue's reading period, and 1020 is the
                // event ID sent together with an ActivityTask that carries the counters.
                val flowEvent = eventComposer.eventTimeFor(eventComposer.periodQueue.readingPeriod as PeriodKey)
                eventComposer.sendEvent(flowEvent, 1020, ActivityTask(flowEvent, counters, 19))
            }
            4 -> {
                val view = first as SphericalGLSurfaceView
                // The old texture and surface are kept so that they can be released after every
                // listener has been given the new surface.
                val oldTexture = view.g
                val oldSurface = view.h
                val texture = second as SurfaceTexture
                val surface = Surface(texture)
                view.g = texture
                view.h = surface
                for (listener in view.a as CopyOnWriteArrayList<PlayerComponentListener>) {
                    listener.player.setVideoOutput(surface)
                }
                // They are released only after the switch, and the safe calls skip the release
                // when nothing was stored before.
                oldTexture?.release()
                oldSurface?.release()
            }
            5 -> {
                val s: MutableSet<Any?> = HashSet()
                val group = first as ResolvedFeatureGroup?
                if (group != null) {
                    s.addAll(group.features)
                }
                (second as SessionConfig).config.javaClass
            }
            6 -> {
                val circlet = first as CurrencyLogin
                val bundle = second as Bundle
                // The heartbeat is logged only while LoginTracker has not disabled this class, and
                // any throwable from logging goes to LoginTracker instead of leaving run().
                if (!LoginTracker.isDisabled(CurrencyLogin::class.java)) {
                    try {
                        circlet.logger.logEvent(bundle, "fb_mobile_login_heartbeat")
                    } catch (t: Throwable) {
                        LoginTracker.handleThrowable(CurrencyLogin::class.java, t)
                    }
                }
            }
            7 -> {
                (first as i_2).a.m.a(second as CameraSurfaceRequest)
            }
            8 -> {
                val surfaceView = first as x_2
                val pending = surfaceView.h
                // Only clear the request if it is still the one this task was created for
                if (pending != null && pending === second as CameraSurfaceRequest) {
                    surfaceView.h = null
                    surfaceView.g = null
                }
                // This field is handled and set to null on every run, whether or not the request
                // above matched.
                val surface = surfaceView.l
                if (surface != null) {
                    surface.a()
                    surfaceView.l = null
                }
            }

            9 -> {
                val manager = first as l_2
                val impl = manager.f
                impl.a()
                val surfaceRequest = second as ViewfinderSurfaceRequest
                // The new request and its value are stored first; if the check below fails, the
                // holder is given a fixed size of that width and height (for example 1280 by 720)
                // and a wait is logged.
                impl.b = surfaceRequest
                val s = surfaceRequest.a
                impl.a = s
                impl.d = false
                if (!impl.b()) {
                    d_2.m("SurfaceViewImpl", "Wait for new Surface creation.")
                    impl.e.e.holder.setFixedSize(s.width, s.height)
                }

            }

            10 -> {
                val manager = first as o_2
                val request = manager.e
                // The fields are cleared only when the held request is this same instance, so a
                // newer request that was set in the meantime is kept.
                if (request != null && request === second as ViewfinderSurfaceRequest) {
                    manager.e = null
                    manager.h = null
                }
            }
            11 -> {
                val task = first as DispatchTask
                val command = second as Runnable
                if (!(task.queue as ArrayDeque<Runnable>).offer(command)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // scheduleNext runs only after the command is already in the queue.
                task.scheduleNext()
            }
            12 -> {
                val power = first as RecorderHolder
                val cons = power.videoSourceState
                val state = second as VideoSourceState
                // The new state is written before the comparison, so a repeat of the same state is
                // still stored and only logged.
                power.videoSourceState = state

                if (cons != state) {
                    CameraLog.debug("Recorder", "Video source has transitioned to state: $state")

                    // On INACTIVE with no active recording, any pending mute task is cancelled
                    // once, with the cancelled flag guarding a repeat, and the recorder is reset;
                    // with an active recording, the source is marked inactive and the in-progress
                    // recording is stopped with code 4.
                    if (state == VideoSourceState.INACTIVE) {
                        if (power.activeRecording == null) {
                            val muteTask = power.muteTask
                            if (muteTask != null) {
                                if (!muteTask.cancelled) {
                                    muteTask.cancelled = true
                                    val future = muteTask.future as ScheduledFuture<*>?
                                    if (future != null) {
                                        // cancel(false) lets a mute task that is already running
                                        // finish without being interrupted.
                                        future.cancel(false)
                                        muteTask.future = null
                                    }
                                }
                                power.muteTask = null
                            }
                            power.reset(false)
                        } else {
                            power.sourceInactive = true
                            val recording = power.inProgressRecording
                            if (recording != null) {
                                power.stopRecording(recording, 4, null)
                            }
                        }
                    } else if (state == VideoSourceState.ACTIVE_NON_STREAMING) {
                        val timeout = power.sourceTimeout
                        // The encoder restarts only if this call cancelled a timeout that was
                        // still pending; cancel returns false when the timeout has already run or
                        // was cancelled before.
                        if (timeout != null && timeout.cancel(false)) {
                            val encoder = power.videoEncoder
                            if (encoder != null) {
                                RecorderHolder.restartEncoder(encoder)
                            }
                        }
                    }
                } else {
                    CameraLog.debug("Recorder", "Video source transitions to the same state: $state")
                }
            }
            13 -> {
                (first as RecorderHolder).handleRecording(second as RecorderState)
            }
            14 -> {
                val command = second as Runnable
                (first as SerialExecutor).execute(command)
            }
            15 -> {
                (first as RecorderState).eventListener.accept(second as VideoRecordEvent)
            }
            16 -> {
                val frustum = first as VideoCapture<*>
                val current = frustum.q
                // The edge is acted on only when it is the one currently held, so an outdated edge
                // is ignored.
                if ((second as OutputEdge) === current) {
                    frustum.I()
                }
            }
            17 -> {
                val callback = first as VideoOutputCallback
                // The callback is removed from both the capture config's callback list and the
                // builder's session callbacks.
                val builder: BaseSessionBuilder = second as SessionBuilder
                (builder.captureConfig.callbacks as ArrayList<Any?>).remove(callback)
                builder.sessionCallbacks.remove(callback)
            }

            18 -> {
                val holder = (first as TaskHolder).delegate as SurfaceHolder2
                val args = second as Surface
                holder.output.setSurface(args)
            }
            19 -> {
                val appId = first as String
                val button = second as LoginButton
                // The query runs on the current thread with false as its second argument, and its
                // result, which may be null, is handed to a kind 20 task on the UI thread.
                val event = ExamFlowEventFactory.query(appId, false)
                button.activity.runOnUiThread(DeferredTask(button, event, 20))
            }

            20 -> {
                val screen = first as LoginButton
                if (!LoginTracker.isDisabled(screen)) {
                    val event = second as ExamFlowEvent?
                    if (event != null) {
                        try {
                            // The content is applied only when the event is enabled and the button
                            // is visible, and a null event does nothing.
                            if (event.enabled && screen.visibility == View.VISIBLE) {
                                screen.h(event.content)
                            }
                        } catch (e: Throwable) {
                            LoginTracker.handleThrowable(screen, e)
                        }
                    }
                }
            }

            21 -> {
                val holder = first as EventHolder
                try {
                    val transport = holder.transport
                    val priority = Priority.HIGHEST
                    // The upload uses the holder's transport context raised to HIGHEST priority.
                    val transportContext = transport.context.withPriority(priority)
                    TransportRunner.getInstance().uploader.upload(transportContext, 1)
                } catch (e: SQLException) {
                    // a failed upload is ignored; the latch is released either way
                }
                (second as CountDownLatch).countDown()
            }

            22 -> {
                unregisterCallback()
            }

            23 -> {
                CameraX.a(first as CameraX, second as Function1<*, *>)
            }

            24 -> {
                CaptureActivity.r(first as CaptureActivity, second as String)
            }

            25 -> {
                OverlayView.b(first as Function0<*>, second as OverlayView)
            }

            26 -> {
                LivenessCaptureFragment.C(first as LivenessCaptureFragment, second as String)
            }

            27 -> {
                val recorderCallback = first as v_2
                val audioError = second as Throwable
                // Every error is logged, but only an AudioSourceException is passed on to the
                // callback's wrapper.
                CameraLog.warn("Recorder", "Error occurred after audio source started.", audioError)
                if (audioError is AudioSourceException) {
                    (recorderCallback.b as SurfaceWrapper).accept(audioError)
                }
            }
            28 -> {
                val source = first as AudioSourceHolder
                // Branches on the state ordinal: 0 and 1 update the buffer provider, 2 throws
                // AssertionError, and any other ordinal does nothing.
                val ordinal = source.state.ordinal
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        throw AssertionError("AudioSource is released")
                    }
                } else {
                    val current = source.bufferProvider
                    val holder = second as AudioBufferHolder
                    // The provider is replaced only when a different instance is given.
                    if (current !== holder) {
                        source.updateBufferProvider(holder)
                    }
                }
            }
            else -> {
                // The release steps run only for state ordinal 0 or 1, yet the completion is set
                // to null in any state; a throwable at any step is set on the completion as its
                // exception instead.
                val holder = second as CompletionHolder
                val audio = first as AudioSourceHolder
                try {
                    val ordinal = audio.state.ordinal
                    if (ordinal == 0 || ordinal == 1) {
                        // The provider is detached and the silenced flag is set before the stream
                        // is released and the state moves to RELEASED.
                        audio.updateBufferProvider(null)
                        (audio.status.silenced as AtomicBoolean).getAndSet(true)
                        val stream = audio.audioStream
                        // getAndSet() keeps the stream from being released twice
                        if (!stream.released.getAndSet(true)) {
                            val task = AudioReleaseTask(stream, 3)
                            stream.executor.execute(task)
                        }
                        audio.resetCallbacks()
                        audio.changeState(AudioSourceState.RELEASED)
                    }

                    holder.set(null)
                } catch (e: Throwable) {
                    holder.setException(e)
                }
            }
        }
    }

    /**
     * Removes the listener from the handler map, the queue and the cookie store while holding the
     * lock object taken from the registry's task, so other code that uses that same lock never
     * sees only part of the removal.
     */
    private fun unregisterCallback() {
        val registry = first as ListenerRegistry
        val listener = second
        K_2.i(listener)
        synchronized((registry.task as k_2).a) {
            (registry.handlers as HashMap<Any?, Any?>).remove(listener)
            (registry.queue as ConcurrentLinkedQueue<Any?>).remove(listener)
            ListenerCookies.instance.remove(listener)
        }
    }
}
