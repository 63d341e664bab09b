/*
 * Runnable that carries two untyped objects and an integer selector; run casts the objects to
 * whatever the selected case expects and performs one small deferred job. The jobs include merging
 * token refresh results, queuing and flushing events, content indexing timers, player state
 * updates and message delivery, camera capture callbacks, resource release and applying view
 * translations. Callers build an instance with a matching target, payload and selector and hand it
 * to a thread, handler or executor. A mismatched pairing fails with a ClassCastException when it
 * runs. The capture cases re-post further instances to a callback executor, chaining selectors 21,
 * 22 and 23 to 26, 25 and 27.
 */
package app.compose.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.LongSparseArray
import android.util.Pair
import android.view.View
import android.view.translation.ViewTranslationResponse
import android.widget.EditText
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import app.analytics.AppEvent
import app.analytics.EventSource
import app.analytics.EventType
import app.binding.TextBindingAdapter
import app.camera.CameraEventListener
import app.camera.ImageHandle
import app.camera.Releasable
import app.camera.SessionCache
import app.camera.SessionController
import app.camera.SurfaceRequest
import app.camera.SurfaceSink
import app.camera.impl.Dispatcher
import app.capture.CallbackWrapper
import app.capture.CaptureRegistry
import app.capture.CaptureRequest
import app.capture.CaptureResultTask
import app.capture.CaptureState
import app.core.flow.FlowSettings
import app.enums.EnumEntriesFactory
import app.events.EventRecorder
import app.events.IndexingJob
import app.events.IndexingTask
import app.featureflags.DigestUtil
import app.imaging.ImagingHolder
import app.listeners.StateListener
import app.perf.PerfPrefsHolder
import app.platform.AndroidPaint
import app.platform.Logger
import app.platform.Version
import app.player.ErrorHandler
import app.player.PeriodHolder
import app.player.PlaybackException
import app.player.PlayerImpl
import app.player.PlayerMessage
import app.player.PlayerState
import app.player.TimelineHolder
import app.player.UpdateMessage
import app.player.analytics.AnalyticsEventTask
import app.player.internal.DeliverMessageTask
import app.player.internal.PlayerHolder
import app.player.internal.PlayerInternal
import app.player.internal.SinkEvent
import app.player.source.PeriodId
import app.recent.RecentCache
import app.request.AppContextProvider
import app.request.PendingItem
import app.request.RequestBatch
import app.request.RequestHandler
import app.request.RequestResult
import app.request.TokenInfo
import app.request.TokenRefresher
import app.tasks.TaskResult
import app.tasks.ThreadFuture
import app.text.CharsetDefaults
import app.threads.MainThreadAssert
import app.ui.input.InputFocusHelper
import app.ui.support.ActionItemFactory
import app.ui.support.EventBatch
import app.ui.support.EventLogger
import app.ui.support.EventLoggerImpl
import app.ui.support.EventName
import app.ui.support.EventParams
import app.ui.support.FlushBehavior
import app.ui.support.FlushReason
import app.util4.IntSink
import app.util5.CrashGuard
import app.util6.CollectionUtils
import com.google.firebase.perf.metrics.AppStartTrace
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Objects
import java.util.Timer
import java.util.concurrent.TimeUnit

/** Runs one of several deferred tasks, chosen by [taskType], on [target] and [payload]. */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val taskType: Int
) : Runnable {
    /**
     * Selector values 0 to 28 each pick a case. Every other value falls to the final branch, which
     * expects an ImagingHolder target and a SinkEvent payload.
     */
    override fun run() {
        when (this.taskType) {
            // Selector 0 is what ViewTranslationHelper.dispatchTranslationResponses posts when
            // called off the main thread, so the responses are applied on the view's thread.
            0 -> ViewTranslationHelper.applyTranslationResponses(
                target as ReadException,
                payload as LongSparseArray<ViewTranslationResponse?>
            )

            1 -> {
                val batch = target as ArrayList<Pair<*, *>>
                val requestBatch: RequestBatch = payload as RequestBatch
                // Each handler gets its own result before any pending token refresh below is
                // applied.
                for (pair in batch) {
                    val handler = pair.first as RequestHandler
                    handler.onCompleted(pair.second as RequestResult)
                }

                val items = requestBatch.callbacks as ArrayList<PendingItem>
                // Each pending refresh is merged into the stored token, and the merge becomes the
                // current token. The owner's refreshInProgress flag is cleared in finally, so
                // every path releases it, including each continue.
                for (pendingItem in items) {
                    val requestMeta = pendingItem.token
                    val requestPayload = pendingItem.refreshResult
                    val result = pendingItem.permissionsFetched
                    var oauthList = pendingItem.grantedPermissions
                    var emailList = pendingItem.declinedPermissions
                    var phoneList = pendingItem.expiredPermissions
                    val evaluator = pendingItem.owner
                    val isLocked = evaluator.refreshInProgress
                    val requestToken = requestPayload.accessToken as String?
                    val requestExpiresAt = requestPayload.expiresAt
                    val requestDataExp = requestPayload.dataAccessExpirationTime as Long?
                    val requestDomain = requestPayload.graphDomain as String?
                    try {
                        val refresher = TokenRefresher.shared
                        // With no current token there is nothing to update, so the item is
                        // skipped.
                        if (refresher.instance().currentToken == null) {
                            continue
                        }
                        // Only apply the refresh to the token of the same user
                        if (refresher.instance().currentToken?.userId !== requestMeta.userId) {
                            continue
                        }

                        // A response with no fetched permissions, no new token and no expiresAt
                        // carries nothing to merge.
                        if (!result.get() && requestToken == null && requestExpiresAt == 0) {
                            continue
                        }

                        // Expiry keeps the stored value unless the response has one. expiresAt is
                        // absolute seconds and wins when both are set; expiresIn is seconds from
                        // now. For example, expiresIn 3600 gives the current time plus 3,600,000
                        // ms.
                        var resolvedExpiresAt = requestMeta.expiresAt
                        if (requestPayload.expiresAt != 0) {
                            resolvedExpiresAt = Date(requestPayload.expiresAt * 1000L)
                        } else if (requestPayload.expiresIn != 0) {
                            resolvedExpiresAt = Date(requestPayload.expiresIn * 1000L + Date().time)
                        }
                        // Each field prefers the response value and falls back to the stored
                        // token. The three permission lists are taken from the response only when
                        // permissionsFetched is true.
                        val resolvedToken = if (requestToken != null) requestToken else requestMeta.token
                        if (!result.get()) oauthList = requestMeta.grantedPermissions
                        if (!result.get()) emailList = requestMeta.declinedPermissions
                        if (!result.get()) phoneList = requestMeta.expiredPermissions
                        val resolvedSource = if (requestDomain != null) requestDomain else requestMeta.domain
                        // The data access expiration arrives in seconds and is converted to
                        // milliseconds.
                        val resolvedGrantedAt =
                            if (requestDataExp != null) Date(requestDataExp * 1000L) else requestMeta.dataAccessExpiresAt
                        // The refresh time is set to now, while app id, user id and source always
                        // come from the stored token.
                        val updatedTokenInfo = TokenInfo(
                            resolvedToken,
                            requestMeta.appId,
                            requestMeta.userId,
                            oauthList,
                            emailList,
                            phoneList,
                            requestMeta.source,
                            resolvedExpiresAt,
                            Date(),
                            resolvedGrantedAt,
                            resolvedSource
                        )
                        refresher.instance().setCurrentToken(updatedTokenInfo, true)
                    } finally {
                        isLocked.set(false)
                    }
                }
            }

            2 -> {
                val holder = target as PerfPrefsHolder
                val context = payload as Context?
                if (holder.sharedPreferences == null && context != null) {
                    holder.sharedPreferences = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                }
            }

            3 -> {
                val paint = target as AndroidPaint
                val sink = payload as IntSink
                // The paint's current value is read once and handed straight to the sink.
                val result = paint.currentValue()
                sink.accept(result)
            }

            4 -> {
                val eventName = target as EventName
                val rawBatch = payload as EventBatch
                // This case is skipped entirely while CrashGuard reports the logger disabled. Any
                // throwable goes to CrashGuard.handle instead of propagating.
                if (!CrashGuard.isDisabled(EventLogger::class.java)) {
                    try {
                        // Events are added to the store under its lock, but the count check below
                        // reads the store outside the lock.
                        synchronized(EventLogger.store) {
                            EventLogger.store.stateFor(eventName)?.addEvent(rawBatch)
                        }
                        val strategy = EventLoggerImpl.LOG_TAG
                        // More than 100 stored events trigger an immediate flush unless flushing
                        // is explicit-only. Otherwise one flush is scheduled 15 seconds out, and
                        // no second one is scheduled while scheduledFlush is non-null.
                        if (FlowSettings.flushBehavior() != FlushBehavior.EXPLICIT_ONLY && EventLogger.store.eventCount() > 100) {
                            EventLogger.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (EventLogger.scheduledFlush == null) {
                            EventLogger.scheduledFlush = EventLogger.executor.schedule(
                                EventLogger.flushTask,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(EventLogger::class.java, throwable)
                    }
                }
            }

            5 -> {
                val eventName = target as EventName
                val updated = payload as EventParams
                if (!CrashGuard.isDisabled(EventLogger::class.java)) {
                    try {
                        // The params are persisted under the event name. While the logger is
                        // disabled nothing is persisted, and failures go to CrashGuard.
                        ActionItemFactory.persistEvent(eventName, updated)
                        return
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(EventLogger::class.java, throwable)
                    }
                }
            }

            6 -> {
                val context = target as Context
                val logger = payload as EventLoggerImpl
                val eventParams = Bundle()
                val loadedKitsBitmask = 0
                // Each class name pairs by index with the parameter name in paramNames. Both
                // arrays must keep the same order and their length of 11, which the loop bound
                // relies on.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val paramNames = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var index = 0
                var loadedKitsBitmask2 = loadedKitsBitmask
                // The loop visits indices 0 through 10. Each class that loads sets its parameter
                // to 1 and sets bit index in the mask. For example, if only the first and third
                // classes load, the mask is 1 or 4, which is 5.
                do {
                    val next = index + 1
                    val className = classNames[index]
                    val paramName = paramNames[index]
                    try {
                        Class.forName(className)
                        eventParams.putInt(paramName, 1)
                        loadedKitsBitmask2 = loadedKitsBitmask2 or (1 shl index)
                    } catch (ignored: ClassNotFoundException) {
                    }
                    index = next
                } while (next <= 10)

                val internalPreferences = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                val existingKitsBitmask = internalPreferences.getInt("kitsBitmask", 0)
                // The initialize event is logged only when the mask differs from the stored one,
                // and the new mask is saved first. An unchanged set of loadable classes therefore
                // logs nothing on later runs.
                if (existingKitsBitmask != loadedKitsBitmask2) {
                    internalPreferences.edit().putInt("kitsBitmask", loadedKitsBitmask2).apply()
                    logger.logInternalEvent(eventParams, "fb_sdk_initialize")
                }
            }

            7 -> {
                val listener = target as StateListener
                val dispatcher = payload as Dispatcher
                // The dispatcher delivers to the listener; selector 10 does the same for a camera
                // listener.
                dispatcher.dispatch(listener)
            }

            // Selector 8 tears down the session controller; see releaseResources.
            8 -> releaseResources()

            9 -> {
                val releasable = target as Releasable
                releasable.release()
                // The payload releasable is optional and, when present, is released after the
                // target.
                val delayedReleasable = payload as Releasable?
                if (delayedReleasable != null) {
                    delayedReleasable.release()
                }
            }

            10 -> {
                val listener = target as CameraEventListener
                val dispatcher = payload as Dispatcher
                dispatcher.dispatch(listener)
            }

            11 -> {
                val previewDefaults = Preview.x
                val surfaceSink = target as SurfaceSink
                val surfaceRequest = payload as SurfaceRequest
                // The surface request is handed to the sink, which attaches it.
                surfaceSink.attach(surfaceRequest)
            }

            12 -> {
                val view = target as View
                val helper = payload as InputFocusHelper
                if (!CrashGuard.isDisabled(InputFocusHelper::class.java)) {
                    try {
                        // Only EditText views are passed to the helper; other views are ignored.
                        // Failures go to CrashGuard.
                        if (view is EditText) {
                            helper.handleEditText(view)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(InputFocusHelper::class.java, throwable)
                    }
                }
            }

            13 -> {
                val contentList = payload as List<*>
                val key = target as Int?
                if (!CollectionUtils.contains(
                        RecentCache.ignoredKeys,
                        key
                    ) && CollectionUtils.contains(RecentCache.watchedKeys, key)
                ) {
                    // The cache is prepended to for up to five matching runs, and the next
                    // matching run clears it and resets the count. For example, after five appends
                    // the sixth call empties the list instead of adding.
                    if (RecentCache.appendCount >= 5) {
                        RecentCache.items().clear()
                        RecentCache.appendCount = 0
                    } else {
                        RecentCache.items().addAll(0, contentList)
                        RecentCache.appendCount++
                    }
                }
            }

            14 -> {
                val traceClock = AppStartTrace.y
                val appStartTrace = target as AppStartTrace
                // An AppEvent is built from the source and passed on with the
                // FOREGROUND_BACKGROUND type.
                val appEvent = (payload as EventSource).build() as AppEvent
                val eventType = EventType.FOREGROUND_BACKGROUND
                appStartTrace.b.c(appEvent, eventType)
            }

            15 -> {
                val eventName = target as String
                val bundle = payload as Bundle
                // A new logger on the application context is created for every event. Errors are
                // reported to CrashGuard under EventRecorder.
                if (!CrashGuard.isDisabled(EventRecorder::class.java)) {
                    try {
                        val context = AppContextProvider.getApplicationContext()
                        EventLoggerImpl(context, null).logBundleEvent(bundle, eventName)
                        return
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(EventRecorder::class.java, throwable)
                    }
                }
            }

            16 -> {
                val timer = target as IndexingJob
                val indexingTask = payload as IndexingTask
                if (!CrashGuard.isDisabled(IndexingJob::class.java)) {
                    try {
                        try {
                            // Any earlier timer is cancelled and lastHash is cleared, so the new
                            // timer's first tick can never match an old hash. The task runs
                            // immediately and then every 1000 ms.
                            timer.timer?.cancel()
                            timer.lastHash = null
                            val timer2 = Timer()
                            timer2.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            timer.timer = timer2
                            return
                        } catch (e: Exception) {
                            Log.e(IndexingJob.TAG, "Error scheduling indexing job", e)
                            return
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(IndexingJob::class.java, throwable)
                    }
                }
            }

            17 -> {
                val text = target as String
                val indexingTask = payload as IndexingJob
                if (!CrashGuard.isDisabled(IndexingJob::class.java)) {
                    try {
                        // The MD5 hex digest of the text decides whether to re-index. A null
                        // digest always re-indexes, as does any digest differing from lastHash.
                        val hex: String? = DigestUtil.digest("MD5", text.toByteArray(CharsetDefaults.charset))
                        val contentValues = TokenInfo.DEFAULT_DATE
                        val encodedId = EnumEntriesFactory.currentToken()
                        // Re-index only when the content hash changed
                        if (hex == null || !hex.equals(indexingTask.lastHash)) {
                            val tag = IndexingJob.TAG
                            // The request is built from the text, the current token value and the
                            // application id, and the digest is passed with it.
                            indexingTask.updateIndex(
                                TextBindingAdapter.buildIndexRequest(
                                    text,
                                    encodedId,
                                    AppContextProvider.getApplicationId()
                                ),
                                hex
                            )
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handle(IndexingJob::class.java, throwable)
                    }
                }
            }

            18 -> {
                val playerState = target as PlayerState
                val updateMessage = payload as UpdateMessage
                // Each message acknowledges operationAcks pending operations, and the state is
                // applied only once the count reaches zero. For example, 3 pending minus 2 acks
                // leaves 1, so nothing is applied until a later message acks the last one.
                // Discontinuity and play-when-ready reasons are recorded even while deferred.
                playerState.pendingCount -= updateMessage.operationAcks
                val pendingCount = playerState.pendingCount
                if (updateMessage.positionDiscontinuity) {
                    playerState.lastSeq = updateMessage.discontinuityReason
                    playerState.hasPending = true
                }
                if (updateMessage.hasPlayWhenReadyChange) {
                    playerState.lastPos = updateMessage.playWhenReadyChangeReason
                }
                if (pendingCount == 0) {
                    val timeline = updateMessage.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!playerState.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        playerState.maskingIndex = -1
                        playerState.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The child timelines are assigned to media sources one per index, and
                        // Logger.check requires equal counts.
                        val nPeriods = Arrays.asList(*(timeline as TimelineHolder).timelines)
                        Logger.check(nPeriods.size == playerState.mediaSources.size)
                        for (index in nPeriods.indices) {
                            (playerState.mediaSources[index] as PeriodHolder).timeline = nPeriods[index]
                        }
                    }
                    var positionUs: Long
                    val sameTrackSelection: Boolean
                    // -9223372036854775807L marks an unset position
                    if (playerState.hasPending) {
                        // sameTrackSelection is true when a recorded discontinuity changed the
                        // period or start position. The position is then the start position plus
                        // the period's offset in its window; for example, 2,000,000 plus 500,000
                        // gives 2,500,000 µs. Ads or an empty timeline use the start position
                        // unchanged.
                        sameTrackSelection =
                            updateMessage.playbackInfo.periodId != playerState.playbackInfo.periodId ||
                                updateMessage.playbackInfo.startPositionUs != playerState.playbackInfo.positionUs
                        if (sameTrackSelection) {
                            if (!timeline.isEmpty() && !updateMessage.playbackInfo.periodId.isAd()) {
                                val playbackInfo = updateMessage.playbackInfo
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.startPositionUs
                                val period = playerState.period
                                timeline.fillPeriod(periodId.periodUid, period)
                                positionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = updateMessage.playbackInfo.startPositionUs
                            }
                        } else {
                            positionUs = -9223372036854775807L
                        }
                    } else {
                        sameTrackSelection = false
                        positionUs = -9223372036854775807L
                    }
                    // hasPending is cleared before updatePlayback, so the next batch starts
                    // without a recorded discontinuity.
                    playerState.hasPending = false
                    playerState.updatePlayback(updateMessage.playbackInfo, 1, playerState.lastPos, sameTrackSelection, playerState.lastSeq, positionUs, -1, false)
                }
            }

            19 -> deliverMessageExternally()

            20 -> {
                // Capture cases 20 to 23 run on the main thread and do their work only while the
                // request is not aborted.
                val captureRequest = (target as CaptureRequest).state
                MainThreadAssert.check()
                val aborted = captureRequest.aborted
                val imageProxy = payload as ImageHandle
                if (aborted) {
                    // An aborted request still closes the image it received, so the image is not
                    // left open.
                    imageProxy.close()
                } else {
                    android.support.v4.media.session.f_2.z(
                        "onImageCaptured() must be called before onFinalResult()",
                        (captureRequest.completer.future as ThreadFuture).isDone
                    )
                    // finish runs before the result is handed to the callback's executor.
                    captureRequest.finish()
                    val extendedCallback = captureRequest.callback
                    val callbackWrapper = extendedCallback as CallbackWrapper
                    callbackWrapper.executor.execute(CaptureResultTask(extendedCallback, imageProxy))
                }
            }

            21 -> {
                val captureRequest = (target as CaptureRequest).state
                MainThreadAssert.check()
                if (!captureRequest.aborted) {
                    android.support.v4.media.session.f_2.z(
                        "onImageCaptured() must be called before onFinalResult()",
                        (captureRequest.completer.future as ThreadFuture).isDone
                    )
                    captureRequest.finish()
                    val extendedCallback = captureRequest.callback
                    val callbackWrapper = extendedCallback as CallbackWrapper
                    // Selector 26 makes onImageSaved run on the callback's executor.
                    callbackWrapper.executor.execute(
                        TaskRunnable(extendedCallback, payload as ImageCapture.OutputFileResults, 26)
                    )
                }
            }

            22 -> {
                val captureRequest = (target as CaptureRequest).state
                MainThreadAssert.check()
                if (!captureRequest.aborted) {
                    val extendedCallback = captureRequest.callback
                    val callbackWrapper = extendedCallback as CallbackWrapper
                    // The postview bitmap goes to selector 25 on the callback executor. Unlike
                    // cases 20, 21 and 23, this does not finish the request.
                    callbackWrapper.executor.execute(TaskRunnable(extendedCallback, payload as Bitmap, 25))
                }
            }

            23 -> {
                val captureRequest = (target as CaptureRequest).state
                MainThreadAssert.check()
                if (!captureRequest.aborted) {
                    android.support.v4.media.session.f_2.z(
                        "onImageCaptured() must be called before onFinalResult()",
                        (captureRequest.completer.future as ThreadFuture).isDone
                    )
                    captureRequest.finish()
                    val imageCaptureException = payload as ImageCaptureException
                    MainThreadAssert.check()
                    val extendedCallback = captureRequest.callback
                    val callbackWrapper = extendedCallback as CallbackWrapper
                    // The error goes to selector 27, which calls onError on the callback's
                    // executor.
                    callbackWrapper.executor.execute(TaskRunnable(extendedCallback, imageCaptureException, 27))
                }
            }

            // The finished capture state is removed from the registry's active captures.
            24 -> (target as CaptureRegistry).activeCaptures.remove(payload as CaptureState)

            25 -> {
                // A missing user callback silently drops the bitmap, whereas selector 26 throws
                // NullPointerException and selector 27 throws IllegalStateException in the same
                // situation.
                val wrapper = (target as CallbackWrapper).userCallback
                if (wrapper != null) {
                    wrapper.onPostviewBitmapAvailable(payload as Bitmap)
                }
            }

            26 -> {
                val wrapper = (target as CallbackWrapper).userCallback
                Objects.requireNonNull(wrapper)
                val outputResults = payload as ImageCapture.OutputFileResults
                Objects.requireNonNull(outputResults)
                wrapper!!.onImageSaved(outputResults)
            }

            27 -> {
                val wrapper = (target as CallbackWrapper).userCallback
                    ?: throw IllegalStateException("One and only one callback is allowed.")
                wrapper.onError(payload as ImageCaptureException)
            }

            28 -> notifyPlayerEvent()

            else -> {
                // The event is posted to the dispatcher's handler as a DeliverMessageTask of type
                // 2. With no handler the event is dropped.
                val message = payload as SinkEvent
                val playerHolder = (target as ImagingHolder).owner as PlayerHolder
                val eventDispatcher = playerHolder.eventDispatcher
                val handler = eventDispatcher.handler
                if (handler != null) {
                    handler.post(DeliverMessageTask(eventDispatcher, message, 2))
                }
            }
        }
    }

    /**
     * Clears all four entry collections and the count under the registry lock, then resets the
     * lifecycle. When a handler thread exists, it shuts down a SessionCache executor and quits the
     * thread. Only after all this is taskResult completed with null, so a waiter sees release as
     * finished.
     */
    private fun releaseResources() {
        val controller = target as SessionController
        val taskResult = payload as TaskResult
        val repository = controller.repository
        val registry = repository.registry
        synchronized(registry.lock) {
            registry.activeEntries.clear()
            registry.pendingEntries.clear()
            registry.removedEntries.clear()
            registry.releasedEntries.clear()
            registry.entryCount = 0
        }
        repository.lifecycle.reset()
        if (controller.handlerThread != null) {
            val cameraManager = controller.executor
            if (cameraManager is SessionCache) {
                cameraManager.shutdown()
            }
            controller.handlerThread!!.quit()
        }
        taskResult.set(null)
    }

    /**
     * The empty synchronized block only waits until no other thread holds the message's monitor
     * before delivering. The message is marked processed in finally, even when the receiver
     * throws. A PlaybackException is logged and rethrown wrapped in a RuntimeException.
     */
    private fun deliverMessageExternally() {
        val playerMessage = payload as PlayerMessage
        val playerImpl = target as PlayerImpl
        try {
            synchronized(playerMessage) {
            }
            try {
                playerMessage.receiver.handleMessage(playerMessage.type, playerMessage.payload)
            } finally {
                playerMessage.markAsProcessed(true)
            }
        } catch (e: PlaybackException) {
            Logger.error(
                "ExoPlayerImplInternal",
                "Unexpected error delivering message on external thread.",
                e
            )
            throw RuntimeException(e)
        }
    }

    /**
     * As in deliverMessageExternally, the empty synchronized block only waits for the error
     * handler's monitor. It then sends analytics event 1013, timed for the period currently being
     * read.
     */
    private fun notifyPlayerEvent() {
        val playerInternal = target as PlayerInternal
        val errorHandler = payload as ErrorHandler
        synchronized(errorHandler) {
        }
        val listener = playerInternal.listener
        val sdkInt = Version.SDK_INT
        val analyticsCollector = listener.player.analyticsCollector
        analyticsCollector.sendEvent(
            analyticsCollector.eventTimeFor(analyticsCollector.periodTracker.readingPeriod as PeriodId),
            1013,
            AnalyticsEventTask(4)
        )
    }
}
