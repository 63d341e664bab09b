/*
 * Executes one deferred step chosen by taskType, casting the captured target and argument to the
 * types that branch expects. A mismatched pair therefore fails with a ClassCastException at run
 * time. Branches touch billing subscribers, one-shot result providers, LiveData observers, stored
 * App Check tokens, recorder progress and session state, GL surfaces and executor bookkeeping.
 * Several branches guard their work with CrashShield and hand any Throwable to CrashShield.handle
 * instead of letting it escape. Branches that run a nested task release their latch, semaphore or
 * pooled node in a finally block, so waiters are freed even when the task throws.
 */
package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.k_2
import app.appevents.AppEventsLogger
import app.appevents.AppEventsSender
import app.appevents.EventType
import app.binding.LiveDataPublisher
import app.buttons.ButtonEventLogger
import app.buttons.ButtonIndexer
import app.callbacks.ReleaseCallback
import app.camera.CertificateTabAdapter
import app.camera.ClearDataContinuation
import app.camera.DeferrableSurfaceHolder
import app.camera.LiveHolder
import app.camera.LiveObserver
import app.camera.LiveOwner
import app.camera.ReadError
import app.camera.ResultCallback
import app.common.ConsumerEvent
import app.common.ListHelpers
import app.common.SurfaceRequestItem
import app.components.OnceProvider
import app.components.ResultHolder
import app.crashshield.CrashShield
import app.credentials.StoredToken
import app.events.LogEvent
import app.events.ReceiverEvent
import app.executors.FutureHolder
import app.executors.SemaphoreHolder
import app.executors.ThreadPolicyHolder
import app.futures.CallbackHolder
import app.gl.ImageHelpers
import app.imaging.ImageReleaseListener
import app.inject.TaskResult
import app.inject.TaskSource
import app.lazy.LazyHolder
import app.locale.CountryHolder
import app.locale.CountryPair
import app.logging.Logger
import app.nodes.NodeHolder
import app.pool.OwnerHolder
import app.preview.PreviewCallback
import app.processing.FrameCallback
import app.processing.ListenerHolder
import app.processing.ListenerItem
import app.processing.SurfaceItem
import app.queue.QueuedTask
import app.runtime.HandlerFactory
import app.runtime.LocaleTask
import app.seek.FixedProgressEvent
import app.seek.ProgressEvent
import app.session.SessionReference
import app.source.ReadAloudFallback
import app.source.RecorderHolder
import app.state.SourceFormat
import app.state.ViewModelLazy
import app.token.TokenHolder
import app.token.TokenTags
import app.token.TokenType
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

// Runs one deferred action, chosen by taskType, on the captured target and argument.
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val taskType: Int
) : Runnable {

    /**
     * Every taskType from 0 to 28 has its own branch. Any other value falls through: the target is
     * treated as a SurfaceItem, and a ConsumerEvent is passed to the Consumer held in the
     * argument's AtomicReference.
     */
    override fun run() {
        when (taskType) {
            0 -> (target as BillingState).let { receiver ->
                val event = argument as ReceiverEvent
                if (!CrashShield.isDisabled(BillingState::class.java)) {
                    try {
                        // Copying the subscriber collection lets receivers iterate a snapshot that
                        // later changes to receiver.subscribers cannot disturb.
                        val subscribers = ArrayList(receiver.subscribers)
                        receiver.receivers(subscribers, event)
                    } catch (e: Throwable) {
                        CrashShield.handle(BillingState::class.java, e)
                    }
                }
            }

            20 -> (target as ResultHolder).let { holder ->
                val result = argument as TaskResult
                // Under the holder's lock, a result is unwrapped straight into list once list
                // exists. Before then, the TaskResult itself is kept in pending.
                synchronized(holder) {
                    if (holder.list != null) {
                        holder.list!!.add(result.get())
                    } else {
                        holder.pending.add(result)
                    }
                }
            }

            16 -> (target as String).let { purchaseType ->
                val buttonText = argument as String
                val indexedViews = ButtonIndexer.indexedViews
                ButtonEventLogger.logEvent(purchaseType, buttonText, FloatArray(0))
            }

            19 -> (target as OnceProvider).let { provider ->
                val result = argument as TaskResult
                // A second call is rejected once state has left UNSET. The first call swaps out
                // the pending source and stores the result inside the lock, then completes the
                // source outside it.
                if (provider.state !== OnceProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val source: TaskSource?
                synchronized(provider) {
                    source = provider.source
                    provider.source = null
                    provider.state = result
                }
                source!!.complete(result)
            }

            2 -> (target as LiveHolder).let { holder ->
                val observer = argument as LiveObserver
                holder.getLiveData().observeForever(observer)
            }

            8 -> (target as Map.Entry<*, *>).let { entry ->
                val key = entry.key as ResultCallback
                val result = argument as ClearDataContinuation
                key.onResult(result.value)
            }

            9 -> (target as CountryHolder).let { holder ->
                val country = argument as CountryPair
                holder.setCountry(country.first, country.second)
            }

            3 -> (target as CertificateTabAdapter).let { adapter ->
                val observer = argument as LiveOwner
                // When this removal empties items, the adapter stops observing its source and
                // drops both source and view.
                synchronized(adapter.lock) {
                    adapter.items.remove(observer)
                    if (adapter.items.isEmpty()) {
                        adapter.source!!.removeObserver(null)
                        adapter.source = null
                        adapter.view = null
                    }
                }
            }

            5 -> checkSurfaceTermination()
            17 -> (target as ImageReleaseListener).onImageReleased(argument as ImageWriter)
            21 -> (target as ThreadPolicyHolder).let { holder ->
                Process.setThreadPriority(holder.priority)
                holder.policy?.let { policy -> StrictMode.setThreadPolicy(policy) }
                val task = argument as Runnable
                task.run()
            }

            // This branch calls the callback only when the LiveData already holds a value. Branch
            // 7 instead reports an IllegalStateException to its callback when no value exists.
            6 -> (target as ViewModelLazy).let { viewModel ->
                ((viewModel.liveData as MutableLiveData<*>).value as ClearDataContinuation?)
                    ?.let { (argument as ResultCallback).onResult(it.value) }
            }

            7 -> (target as ViewModelLazy).let { viewModel ->
                val data = (viewModel.liveData as MutableLiveData<*>).value as ClearDataContinuation?
                val callback = argument as CallbackHolder
                if (data == null) {
                    callback.onError(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    callback.onSuccess(data.value)
                }
            }

            11 -> LiveDataPublisher.publish(target as LiveDataPublisher, argument as MutableLiveData<*>)
            1 -> (target as LiveOwner).getLiveData().getObservers().observe(argument as Observer<in Any?>)
            10 -> (target as TokenHolder).let { holder ->
                var restoredToken: StoredToken? = null
                val stringName = TokenTags.logger.tag
                // Both preference entries must be present. A token is restored only when
                // TOKEN_TYPE names a known TokenType; for example, DEFAULT_APP_CHECK_TOKEN goes
                // through fromDefaultToken.
                val tokenType = holder.storage.preferences.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val storedToken = holder.storage.preferences.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                if (tokenType != null && storedToken != null) {
                    try {
                        when (TokenType.valueOf(tokenType)) {
                            TokenType.DEFAULT_APP_CHECK_TOKEN -> restoredToken = StoredToken.fromDefaultToken(storedToken)
                            TokenType.UNKNOWN_APP_CHECK_TOKEN -> restoredToken = StoredToken.fromUnknownToken(storedToken)
                            else -> Log.e(stringName, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (exception: IllegalArgumentException) {
                        // When the type name cannot be parsed, both stored entries are removed so
                        // the same bad pair is not read again.
                        Log.e(stringName, "Failed to parse TokenType of stored token  with type [$tokenType] with exception: ${exception.message}", null)
                        holder.storage.preferences.get().edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                            .apply()
                    }
                }
                // cachedToken keeps its previous value when nothing was restored. The completion
                // source is then resolved with null whether or not a token was found.
                if (restoredToken != null) {
                    holder.cachedToken = restoredToken
                }
                (argument as TaskCompletionSource<Void?>).setResult(null)
            }

            18 -> (target as RecorderHolder).let { holder ->
                val event = argument as ProgressEvent
                // With metadata present, the incoming event is replaced by a FixedProgressEvent
                // built from -9223372036854775807.
                holder.currentEvent = if (holder.metadata == null) event else FixedProgressEvent(-9223372036854775807L)
                // Suppose the new event reports -9223372036854775807 as its duration but a
                // different durationUs was already recorded. Then the chosen event is wrapped in
                // ReadAloudFallback, and durationUs is read from that wrapper.
                if (event.duration() == -9223372036854775807L && holder.durationUs != -9223372036854775807L) {
                    holder.currentEvent = ReadAloudFallback(holder, holder.currentEvent)
                }
                holder.durationUs = holder.currentEvent.duration()
                // Example: lengthKnown false and an event duration of -9223372036854775807 give
                // durationUnknown true and mode 7. Either a known length or any other duration
                // gives mode 1.
                holder.durationUnknown = !holder.lengthKnown && event.duration() == -9223372036854775807L
                holder.mode = if (holder.durationUnknown) 7 else 1
                holder.listener.onProgressChanged(holder.durationUs, event.isSeekable(), holder.durationUnknown)
                if (!holder.prepared) {
                    holder.finishPreparation()
                }
            }

            12 -> (target as QueuedTask).let { task ->
                val latch = argument as CountDownLatch
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }

            4 -> (target as ReadError).let { readError ->
                val callback = argument as ResultCallback
                // An ExecutionException or InterruptedException from reading result is forwarded
                // to onError. Other exceptions escape run().
                try {
                    callback.onResult(readError.value.result)
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
            }

            14 -> (target as String).let { appId ->
                val events = argument as LogEvent
                // Two CrashShield guards nest. A failure inside sendEvents is handled against
                // AppEventsLogger, while one raised while wrapping the events is handled against
                // AppEventsSender.
                if (!CrashShield.isDisabled(AppEventsSender::class.java)) {
                    try {
                        val list = ListHelpers.wrap(events)
                        if (!CrashShield.isDisabled(AppEventsLogger::class.java)) {
                            try {
                                AppEventsLogger.sendEvents(EventType.CUSTOM_APP_EVENTS, appId, list)
                            } catch (e: Throwable) {
                                CrashShield.handle(AppEventsLogger::class.java, e)
                            }
                        }
                    } catch (t: Throwable) {
                        CrashShield.handle(AppEventsSender::class.java, t)
                    }
                }
            }

            13 -> (target as SessionReference).let { reference ->
                val manager = reference.manager
                // A session is acquired only while the manager has a nonzero prepareCount and this
                // reference is not released. In that state, playbackLooper is expected to be
                // non-null.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper!!
                    val format = argument as SourceFormat
                    reference.session = manager.acquireSession(looper, reference.dispatcher, format, false)
                    manager.references.add(reference)
                }
            }

            // Reports success with a null value before cancelling the k_2, passing true to cancel.
            15 -> (target as CallbackHolder).let { callback ->
                callback.onSuccess(null)
                (argument as k_2).cancel(true)
            }

            22 -> (target as Callable<*>).let { callable ->
                val future = (argument as LazyHolder).delegate as FutureHolder
                // Only Exception is routed to setException. An Error thrown by call() escapes
                // run() without either setter being called.
                try {
                    future.setResult(callable.call())
                } catch (exception: Exception) {
                    future.setException(exception)
                }
            }

            23 -> (target as SemaphoreHolder).let { holder ->
                val task = argument as Runnable
                val semaphore = holder.semaphore
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    holder.onTaskFinished()
                }
            }

            24 -> (target as ProfileInstallerInitializer).let {
                // From API 28 an async handler on the main looper is used. Earlier versions get a
                // plain main-thread Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.createAsyncHandler(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val rand = Random()
                // The delay is 5000 plus nextInt(1000), so the LocaleTask runs between 5000 and
                // 5999 ms after posting.
                handler.postDelayed(LocaleTask(argument as Context, 0), rand.nextInt(Math.max(1000, 1)) + 5000.toLong())
            }

            25 -> (target as NodeHolder).let { node ->
                val holder = argument as OwnerHolder
                try {
                    (node.value as Runnable).run()
                } finally {
                    // The node goes back to the OwnerHolder even when its runnable throws.
                    holder.release(node)
                }
            }

            26 -> (target as ListenerHolder).listeners.add(argument as ListenerItem)
            27 -> (target as ListenerHolder).let { holder ->
                val surfaceItem = argument as SurfaceItem
                // Each output surface is registered with the GL helper and recorded in
                // outputSurfaces under its SurfaceItem.
                val surface = surfaceItem.getSurface(holder.executor, PreviewCallback(holder, surfaceItem, 1))
                holder.glHelper.addOutputSurface(surface)
                holder.outputSurfaces[surfaceItem] = surface
            }

            // inputCount is raised before the checks. The helper's initialized flag and glThread
            // are then checked before a SurfaceTexture is created on its textureId.
            28 -> (target as ListenerHolder).let { holder ->
                holder.inputCount++
                val imageHelper = holder.glHelper
                ImageHelpers.requireInitialized(imageHelper.initialized, true)
                ImageHelpers.requireThread(imageHelper.glThread)
                val surfaceTexture = SurfaceTexture(imageHelper.textureId)
                val surfaceRequest = argument as SurfaceRequestItem
                // The texture's buffers match the requested resolution, so a 1280x720 request
                // yields 1280x720 buffers.
                surfaceTexture.setDefaultBufferSize(
                    surfaceRequest.resolution.width,
                    surfaceRequest.resolution.height
                )
                val surface = Surface(surfaceTexture)
                val listener = ReleaseCallback(holder, surfaceRequest, 21)
                val transformListener = holder.executor
                // The release listener is added before the surface is provided. Frame callbacks
                // are enabled last and posted on the holder's handler.
                surfaceRequest.addListener(transformListener, listener)
                surfaceRequest.provideSurface(surface, transformListener, FrameCallback(holder, surfaceRequest, surfaceTexture, surface))
                surfaceTexture.setOnFrameAvailableListener(holder, holder.handler)
            }

            else -> (target as SurfaceItem).let { holder ->
                (((argument as AtomicReference<*>).get()) as Consumer<Any?>).accept(ConsumerEvent(holder))
            }
        }
    }

    private fun checkSurfaceTermination() {
        val holder = target as DeferrableSurfaceHolder
        val stackTrace = argument as String
        // If the future completes normally, the shared counter is decremented and reported with
        // the total. Any Exception from get() is logged with the captured stack trace and rethrown
        // as an IllegalArgumentException while the holder's lock is held.
        try {
            holder.future.get()
            holder.report(DeferrableSurfaceHolder.counter.decrementAndGet(), DeferrableSurfaceHolder.total.get(), "Surface terminated")
            return
        } catch (exception2: Exception) {
            Logger.debug("DeferrableSurface", "Unexpected surface termination for $holder\nStack Trace:\n$stackTrace")
            synchronized(holder.lock) {
                throw IllegalArgumentException(
                    "DeferrableSurface ${holder} [closed: ${holder.closed}, use_count: ${holder.useCount}] terminated with unexpected exception.",
                    exception2
                )
            }
        }
    }
}
