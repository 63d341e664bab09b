/*
 * Bundles many unrelated deferred actions into one Runnable: the constructor stores a target and
 * an integer kind, and run() casts the target to the type that kind expects and performs that
 * action. A target of the wrong type for its kind throws ClassCastException when run() executes,
 * not when the task is built. Kinds 0 through 28 each have a branch, and every other value falls
 * through to the TextInputLayout branch; kind 7 delegates to releasePendingEntries.
 */
package app.camera4

import app.ui.layout.LayoutHolder
import app.wrapper.AudioSourceWrapper
import app.wrapper.ServiceContext
import app.wrapper.SourceState
import callbacks.Action
import camera.CameraResult
import core.PendingRequest
import crash.CrashShield
import dispatch.CallbackTask
import endicons.DropdownIconDelegate
import endicons.IconDelegate
import events.EventTask
import futures.Completer
import helpers.ComposeHelpers
import io.StreamUtils
import observers.ChangeObserver
import player.SurfaceListener
import pool.PoolEntry
import pool.PoolKey
import pool.ResourcePool
import recording.VideoRecorder
import release.Releasable
import resources.ResourceHolder
import screens.ScreenPresenter
import sessions.SessionTask
import sheets.StateSettler
import tasks.DeferredTask
import tasks.ResultCallback
import tasks.ResultSource
import ui.StateUpdater
import video.VideoSetup
import work.PendingWork
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.k_2
import androidx.camera.video.VideoCapture
import androidx.camera.view.v_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.g0_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.p_2
import java.io.InputStream
import java.util.AbstractMap

/**
 * Runnable that performs one of several small deferred actions on [target],
 * selected by [kind].
 */
class DispatchTask(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A null entries map means nothing to release; otherwise each value is cast to
                // Releasable and released, so a value of another type throws partway through the
                // loop.
                val entries = (target as ResourceHolder).entries as AbstractMap<*, *>?
                if (entries != null) {
                    for (releasable in entries.values) {
                        (releasable as Releasable).release()
                    }
                }
            }
            1 -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.h
                // Listeners' players lose their video output only when a surface exists; the
                // texture and surface are then released and both fields cleared, so a second run
                // finds nulls and does nothing.
                if (surface != null) {
                    for (listener in view.a) {
                        (listener as SurfaceListener).player.setVideoOutput(null)
                    }
                }
                val surfaceTexture = view.g
                surfaceTexture?.release()
                surface?.release()
                view.g = null
                view.h = null
            }
            2 -> StreamUtils.closeStream(target as InputStream)
            3 -> {
                val deferredTask = target as DeferredTask
                val semaphore = deferredTask.semaphore
                val layer = deferredTask.layer
                // Nothing happens when layer is null; otherwise the animator's current value is
                // pushed to the layer while the semaphore is held, and an interrupt while waiting
                // is swallowed.
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        layer.setProgress(deferredTask.animator.animatedValue())
                    } catch (_: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }
            4 -> {
                val resultSource = target as ResultSource
                val result = resultSource.result
                // A null result does nothing; a result with a value goes to the listeners, and one
                // without a value goes to notifyFailure with its exception.
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(resultSource) {
                            // Listeners are copied before iterating, so a callback that adds or
                            // removes listeners does not disturb this loop, while the ResultSource
                            // monitor stays held for all callbacks.
                            for (callback in ArrayList<Any?>(resultSource.listeners)) {
                                (callback as ResultCallback).onResult(value)
                            }
                        }
                    } else {
                        resultSource.notifyFailure(result.exception)
                    }
                }
            }
            5 -> (target as StateUpdater).update(true)
            6 -> (target as PendingWork).execute()
            7 -> releasePendingEntries()
            8 -> (target as ScreenPresenter).refresh()
            9 -> (target as ComponentActivity).invalidateMenu()
            10 -> {
                val executor = target as k_2
                val pending = executor.b
                // Runs the pending action at most once, because it is cleared after running and a
                // later task of this kind finds null.
                if (pending != null) {
                    pending.run()
                    executor.b = null
                }
            }
            11 -> ComponentDialog.a(target as ComponentDialog)
            12 -> {
                val owner = target as g0_2
                val counter = owner.b
                val registry = owner.f
                // A zero counter dispatches ON_PAUSE and sets owner.c; ON_STOP follows only if
                // owner.a is also zero, so both being zero gives ON_PAUSE then ON_STOP in one run,
                // while a nonzero counter can still give ON_STOP if c was set earlier.
                if (counter == 0) {
                    owner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            13 -> (target as DefaultTimeBar).d(false)
            14 -> (target as PlayerControlView).o()
            15 -> {
                val setup = (target as v_2).c as VideoSetup
                // A cancelled setup is skipped; otherwise the retry is logged with its attempt
                // number, and a CallbackTask of kind 22 carrying setup, request and config is
                // added as a listener on the future from recorder.initialize(), to run on the
                // recorder's executor.
                if (!setup.cancelled) {
                    ComposeHelpers.debug("Recorder", "Retry setupVideo #" + setup.attempt)
                    val recorder = setup.recorder as VideoRecorder
                    recorder.initialize().addListener(
                        CallbackTask(setup, setup.request as PendingRequest, setup.config as CameraResult, 22),
                        recorder.executor,
                    )
                }
            }
            16 -> (target as VideoCapture<*>).q()
            17 -> ((target as SessionTask).completer as Completer).complete(null)
            18 -> {
                val eventTask = target as EventTask
                // The task is skipped while CrashShield reports EventTask as crashing, and any
                // Throwable from execute goes to CrashShield instead of escaping run().
                if (!CrashShield.isCrashing(EventTask::class.java)) {
                    try {
                        eventTask.execute()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventTask::class.java, e)
                    }
                }
            }
            19 -> (target as Action).invoke()
            20 -> (target as Action).invoke()
            21 -> {
                val storageTask = target as p_2
                // a() sits in finally, so it runs even when j() throws; the exception still
                // propagates afterwards.
                try {
                    storageTask.j()
                } finally {
                    storageTask.a()
                }
            }
            22 -> {
                val audioSource = target as AudioSourceWrapper
                val ordinal = audioSource.state.ordinal
                // Only ordinal 1 moves the source to CONFIGURED and calls stopInternal; ordinal 2
                // logs a warning, and any other ordinal does nothing.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        ComposeHelpers.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    }
                } else {
                    audioSource.setState(SourceState.CONFIGURED)
                    audioSource.stopInternal()
                }
            }
            // Only verifies that the target is a v_2.
            23 -> target as v_2
            24 -> {
                val audioSource = (target as ServiceContext).source as AudioSourceWrapper
                // requested is set on every run, but applyState runs only when the source is
                // already STARTED.
                audioSource.requested = true
                if (audioSource.state == SourceState.STARTED) {
                    audioSource.applyState()
                }
            }
            25 -> {
                val settler = target as StateSettler
                // isPosted is cleared first so a new settle step may be posted; while the drag
                // helper still reports settling, settling continues toward targetState, and
                // otherwise, only when behavior.h is 2, x receives targetState.
                settler.isPosted = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.j_2
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.continueSettlingToState(settler.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(settler.targetState)
                }
            }
            26 -> (target as ChangeObserver).notifyChanged()
            27 -> (target as IconDelegate).updateIcon(true)
            28 -> {
                val delegate = target as DropdownIconDelegate
                // The popup state read here drives the icon and is stored, so popupShowing matches
                // what updateIcon last received.
                val popupShowing = delegate.textView.isPopupShowing
                delegate.updateIcon(popupShowing)
                delegate.popupShowing = popupShowing
            }
            else -> (target as TextInputLayout).d.requestLayout()
        }
    }

    /**
     * Releases pool entries under pool.lock after holder.prepare(): a null pendingKeys set stands
     * for every key in the pool's map, and keys with no entry in the map are skipped.
     */
    private fun releasePendingEntries() {
        val holder =
            target as LayoutHolder
        holder.prepare()
        val pool =
            holder.resourcePool as ResourcePool
        val keys = holder.pendingKeys as HashSet<*>?
        synchronized(pool.lock) {
            val keysToRemove = (if (keys == null) {
                pool.map.keys
            } else {
                keys
            })
            for (key in keysToRemove) {
                val poolKey = key as PoolKey
                if (pool.map.containsKey(poolKey)) {
                    pool.releaseEntry(
                        pool.map[poolKey] as PoolEntry?,
                    )
                }
            }
        }
    }

    /**
     * The boolean is ignored; this constructor always gives kind 23.
     */
    constructor(obj: v_2, i: Boolean) : this(obj, 23)
}
