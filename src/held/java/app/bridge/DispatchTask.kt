/*
 * Defines a single Runnable that carries three untyped values and an integer kind, and performs
 * one small deferred action when run. The actions include network callback delivery, presenter and
 * cache updates, camera and audio callback setup, recorder encoder configuration, encoder stop
 * handling and analytics logging. Callers choose a kind, pack its arguments into receiver, input
 * and data, and hand the task to an executor. Every branch casts these fields without checks, so
 * the kind must match the argument types or run() throws ClassCastException. Any kind outside 0 to
 * 28, including negatives, runs the final branch.
 */
package app.bridge

import analytics.Analytics
import analytics.AnalyticsEventLogger
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.i1_2
import androidx.camera.video.VideoCapture
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.camera.view.v_2
import androidx.fragment.app.C0_2
import androidx.fragment.app.n_2
import androidx.fragment.app.r0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.k_2
import arms.ArmData
import audio.AudioAction
import audio.AudioCallback
import audio.AudioRecorder
import audio.NavigateBackEvent
import audio.ServiceContext
import audioplatform.AudioPlatform
import cache.CacheEntry
import cache.CacheStore
import app.cache.ValueKey
import callbacks.CallHolder
import callbacks.SessionCallback
import camera.CameraError
import camera.SurfaceRequest
import cameracore.CameraRequest
import cameracore.ConfigureRunnable
import cameracore.LensFacingInfo
import cameracore.RequestEntry
import cameracore.RequestKey
import cameracore.SessionEntry
import cameracore.SurfaceOutput
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.session.SessionManager
import compose.ComposeHelpers
import app.concurrent.SerialExecutor
import config.ConfigurationUpdater
import controller.ControllerState
import datamodel.ConfigHolder
import encoder.EncodeException
import encoder.EncoderHolder
import encoder.EncoderImpl
import encoder.EncoderInfo
import encoder.EncoderInfoBuilder
import encoder.EncoderKind
import encoder.EncoderState
import encoder.ErrorNotifier
import encoder.ExecutorMap
import encoder.PaymentProviderAdapter
import encoder.SurfaceEncoder
import encoderconfig.DefaultEncoderPlan
import encoderconfig.EncoderFactory
import errors.ErrorDetail
import errors.ErrorEvent
import errors.ErrorWrapper
import flags.FlagHolder
import app.payment2.AnalyticsLogger
import futureutil.FailedFuture
import futureutil.FutureUtil
import holder.CompanionFactory
import holder.FactoryEntry
import http.Callback
import http.CallbackCall
import http.Response
import items.ItemSource
import items.Items
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import layouts.IncludedLayouts
import personalization.Personalization
import predicates.DropWhilePredicate
import presenter.SessionPresenter
import sytarel.SytarelBuilder
import proctoringdata.CertificateStoreViewModel
import proctoringdata.ConfirmationType
import proctoringdata.CountrySelected
import proctoringdata.ExamSessionManager
import proctoringdata.SytarelConfig
import profile.ProfileFlags
import profile.ProfileKey
import providers.Provider
import quirks.QuirkRegistry
import recorder.OutputSpec
import recorder.ReadFromStoreAction
import recorder.Recorder
import recorder.RecorderState
import recorder.SessionResolver
import registry.AppDataRegistry
import registry.CertificateTabAdapter
import registry.ReadResult
import requests.LegacyRequestHandler
import requests.Request
import requests.RequestHandler
import sessions.SessionInfo
import tasks.TaskCall
import tasks.TaskContinuation
import threading.ExternalLinkOpener
import video.EncoderSession

class DispatchTask(@JvmField val receiver: Any?, @JvmField val input: Any?, @JvmField val data: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * The code argument is discarded. Target, message and cause are stored with kind 27, so run()
     * later wraps message and cause in an EncodeException and passes it to target.onError.
     */
    constructor(target: PaymentProviderAdapter?, code: Int, message: String?, cause: Throwable?) : this(target, message, cause, 27)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Removes data from the monitor's request collection. The listener is used only in the
            // log line.
            0 -> {
                val monitor = receiver as AvatarViewModel
                val listener = input as RequestListener?
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + monitor)
                monitor.requests.remove(data as k_2?)
            }
            // The cancel flag is read when the task runs, not when it was created. A call canceled
            // after the response arrived but before delivery reaches onFailure with
            // IOException("Canceled") instead of onResponse.
            1 -> {
                val call = (receiver as CallHolder).call as CallbackCall
                val canceled = call.delegate.isCanceled()
                val callback = input as Callback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, data as Response?)
                }
            }
            // Forwards the stored throwable to onFailure as it is, with no cancel check.
            2 -> {
                val call = (receiver as CallHolder).call as CallbackCall
                (input as Callback).onFailure(call, data as Throwable?)
            }
            // Copies the source's current items into the presenter state and refreshes it against
            // a registry snapshot.
            3 -> {
                val adapter = receiver as CertificateTabAdapter
                val items = (input as ItemSource).currentItems()
                val presenter = adapter.presenter
                val registry = presenter.registry
                val state = presenter.state
                // Items are copied, so later changes to the source do not reach the state.
                state.items = Items.copyOf(items)
                // With an empty list, first and reading keep their previous values and only items
                // is replaced.
                if (!items.isEmpty()) {
                    state.first = items.get(0) as ValueKey?
                    state.reading = data as ValueKey
                }
                // current is computed only once. Later runs keep the existing value even when the
                // items changed.
                if (state.current == null) {
                    state.current = ControllerState.findCurrent(registry, state.items as Items?, state.first as ValueKey?, state.config as ConfigHolder?)
                }
                // Refresh runs last, so it sees the items, first, reading and current set above.
                state.refresh((registry as AppDataRegistry).snapshot())
            }
            4 -> {
                val presenter = ((receiver as DropWhilePredicate).result as ReadResult).presenter as SessionPresenter
                val pair = input as Pair<*, *>
                // pair.first must be a non-null Int, or the cast throws before onSessionError is
                // reached.
                presenter.onSessionError(pair.first as Int, pair.second as ValueKey?, data as Exception?)
            }
            5 -> {
                val sessionInfo = data as SessionInfo?
                SessionManager.b(receiver as SessionManager?, input as Context?, sessionInfo)
            }
            6 -> {
                // A non-null error takes priority and the result list is then never delivered.
                // With no error, the result is passed on even when data is null.
                val error = receiver as CameraError?
                val cameraRequest = input as CameraRequest
                if (error != null) {
                    cameraRequest.callback.onError(error)
                } else {
                    cameraRequest.callback.onResult(data as List<*>?)
                }
            }
            7 -> {
                // Looks for the first LensFacingInfo whose key equals data and hands the observer
                // to its live data. A null key matches only an info whose key() is also null.
                val infos = receiver as ArrayList<*>
                val observer = input as Observer<Any?>?
                val key = data as String?
                try {
                    var found: Any? = null
                    // The loop stops at the first match, so later entries with the same key are
                    // ignored. With no match, or when liveData() is null, nothing else happens.
                    for (element in infos) {
                        if ((element as LensFacingInfo).key() == key) {
                            found = element
                            break
                        }
                    }
                    val info = found as LensFacingInfo?
                    if (info != null) {
                        val liveData = info.liveData() as LiveData<Any?>?
                        if (liveData != null) {
                            liveData.k(observer)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            // Kinds 8, 9 and 10 follow the same pattern: a fresh config builder, one field set on
            // its instance, then dispatch with the confirmation type. Only the field differs:
            // country, certificate store or exam session.
            8 -> {
                val builder = receiver as SytarelBuilder
                val configBuilder = SytarelConfig.newBuilder()
                // copyOnWrite runs before instance is read, so the setter writes into the instance
                // the builder holds after that call.
                configBuilder.copyOnWrite()
                val countrySelected = input as CountrySelected?
                SytarelConfig.setCountrySelected(configBuilder.instance as SytarelConfig?, countrySelected)
                builder.dispatch(configBuilder, data as ConfirmationType?)
            }
            9 -> {
                val builder = receiver as SytarelBuilder
                val configBuilder = SytarelConfig.newBuilder()
                configBuilder.copyOnWrite()
                val certificateStoreViewModel = input as CertificateStoreViewModel?
                SytarelConfig.setCertificateStore(configBuilder.instance as SytarelConfig?, certificateStoreViewModel)
                builder.dispatch(configBuilder, data as ConfirmationType?)
            }
            10 -> {
                val builder = receiver as SytarelBuilder
                val configBuilder = SytarelConfig.newBuilder()
                configBuilder.copyOnWrite()
                val examSessionManager = input as ExamSessionManager?
                SytarelConfig.setExamSession(configBuilder.instance as SytarelConfig?, examSessionManager)
                builder.dispatch(configBuilder, data as ConfirmationType?)
            }
            11 -> {
                // Passes the entry's index and key, together with the error, to the factory's
                // onSessionError.
                val entry = receiver as FactoryEntry
                val index = entry.index
                val error = data as Exception?
                (input as CompanionFactory).onSessionError(index, entry.key, error)
            }
            12 -> {
                // Logs one personalization assignment event for an arm, plus a second event
                // carrying only the choice id.
                val personalization = receiver as Personalization
                val armKey = input as String?
                val armData = data as ArmData
                val wrapper = personalization.wrapper
                val analytics = (wrapper.provider as Provider<*>).get() as Analytics?
                if (analytics != null && armData.metadata.length() >= 1 && armData.values.length() >= 1) {
                    val experimentConfig = armData.metadata.optJSONObject(armKey)
                    if (experimentConfig != null) {
                        val choiceId = experimentConfig.optString("choiceId")
                        // An arm whose config has no choiceId, or an empty one, is skipped.
                        if (!choiceId.isEmpty()) {
                            val assignments = wrapper.assignments as MutableMap<Any?, Any?>
                            // Each arm is logged only once per choice
                            synchronized(assignments) {
                                if (choiceId == assignments[armKey]) {
                                    return
                                }
                                assignments[armKey] = choiceId
                            }
                            val bundle = Bundle()
                            bundle.putString("arm_key", armKey)
                            bundle.putString("arm_value", armData.values.optString(armKey))
                            bundle.putString("personalization_id", experimentConfig.optString("personalizationId"))
                            // armIndex defaults to -1 when the config lacks it.
                            bundle.putInt("arm_index", experimentConfig.optInt("armIndex", -1))
                            bundle.putString("group", experimentConfig.optString("group"))
                            val logger = analytics as AnalyticsEventLogger
                            logger.logEvent("fp", "personalization_assignment", bundle)
                            val idBundle = Bundle()
                            idBundle.putString("_fpid", choiceId)
                            logger.logEvent("fp", "_fpc", idBundle)
                        }
                    }
                }
            }
            13 -> {
                // Delivers the entry to the store under the node's index and key.
                val node = receiver as CacheNode
                val index = node.index
                val entry = data as CacheEntry?
                (input as CacheStore).deliver(index, node.key as ValueKey?, entry)
            }
            14 -> {
                // Exactly one of the two runnables runs: input while the profile flag is active,
                // data otherwise.
                if ((receiver as ProfileFlags).active) {
                    (input as Runnable).run()
                } else {
                    (data as Runnable).run()
                }
            }
            15 -> {
                (receiver as IncludedLayouts).bind(input as ProfileKey?, data as Map.Entry<*, *>?)
            }
            16 -> {
                // Same choice as kind 14, driven by FlagHolder.enabled.
                if ((receiver as FlagHolder).enabled) {
                    (input as Runnable).run()
                } else {
                    (data as Runnable).run()
                }
            }
            17 -> {
                // Starts the task from taskCall and chains a continuation on the given executor,
                // built around the completion source.
                val taskCall = receiver as TaskCall
                val executor = input as Executor?
                val completionSource = data as TaskCompletionSource<Any?>?
                try {
                    (taskCall.call() as Task<Any?>).continueWith(executor!!, TaskContinuation(completionSource, 2))
                } catch (e: Exception) {
                    // A synchronous exception from call() or continueWith ends the completion
                    // source with that exception, so anything waiting on its task still gets a
                    // result.
                    completionSource!!.setException(e)
                }
            }
            18 -> {
                // The success completion runs only when processResponse returns normally. An
                // ErrorEvent completes the request with a null bundle and the event instead.
                val requestHandler = receiver as RequestHandler
                val request = input as Request
                val bundle = data as Bundle?
                try {
                    requestHandler.processResponse(request, bundle)
                    requestHandler.complete(request, bundle, null)
                } catch (errorEvent: ErrorEvent) {
                    requestHandler.complete(request, null, errorEvent)
                }
            }
            19 -> {
                // Same flow as kind 18 for the legacy handler. An ErrorWrapper supplies type,
                // message and a stringified code, while a plain ErrorEvent has only its message,
                // so type and code are passed as null.
                val requestHandler = receiver as LegacyRequestHandler
                val request = input as Request
                val bundle = data as Bundle?
                try {
                    requestHandler.processResponse(request, bundle)
                    requestHandler.onSuccess(request, bundle)
                } catch (wrapper: ErrorWrapper) {
                    val errorDetail: ErrorDetail = wrapper.detail
                    requestHandler.onError(request, errorDetail.type, errorDetail.message(), errorDetail.code.toString())
                } catch (errorEvent: ErrorEvent) {
                    requestHandler.onError(request, null, errorEvent.message, null as String?)
                }
            }
            20 -> {
                val container = receiver as ViewGroup
                val endViewTransitionAnimator = data as androidx.fragment.app.f_2
                // The container's view transition for input ends first, before the follow-up call
                // made through data's nested fields.
                container.endViewTransition(input as View?)
                endViewTransitionAnimator.c.a.c(endViewTransitionAnimator)
            }
            21 -> {
                val effect = data as n_2
                val entering = (receiver as C0_2).c
                val exiting = (input as C0_2).c
                r0_2.a(entering, exiting, effect.o, effect.n)
            }
            22 -> {
                // Starts a new encoder session for a surface request, unless the request is
                // already serviced or the recorder's current session already serves this same
                // request. In either of those cases it falls through to the warning.
                val updater = receiver as ConfigurationUpdater
                val request = input as SurfaceRequest
                val output = data as SurfaceOutput?
                if (!request.isServiced()) {
                    val currentSession = (updater.recorder as Recorder).encoderSession
                    val ordinal = (currentSession.state as RecorderState).ordinal
                    // A session already set up for this very request is left as it is
                    val sameRequest = when (ordinal) {
                        0, 2, 4 -> false
                        // The comparison uses identity, so a separate but equal request object
                        // counts as a different request.
                        1, 3 -> (currentSession.request as SurfaceRequest?) === request
                        else -> throw IllegalStateException("State " + (currentSession.state as RecorderState) + " is not handled")
                    }
                    if (!sameRequest) {
                        val recorder = updater.recorder as Recorder
                        // The new session takes the recorder's encoder factory and both executors.
                        val newSession = EncoderSession(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor)
                        val outputSpec = Recorder.resolveSpec((updater.recorder as Recorder).latestSpec) as OutputSpec
                        val dynamicRange = request.dynamicRange
                        val plan = EncoderFactory.resolve(dynamicRange, outputSpec, (updater.recorder as Recorder).capabilities)
                        val videoSettings = outputSpec.videoSettings
                        val resolution = request.resolution
                        val frameRate = request.frameRate
                        val profile = plan.profile
                        // A plan that carries a profile goes through the first constructor, which
                        // also receives that profile. A plan without one uses DefaultEncoderPlan.
                        val encoderPlan = if (profile != null) {
                            i1_2(plan.mimeType, output, videoSettings, resolution, profile, dynamicRange, frameRate, 7)
                        } else {
                            DefaultEncoderPlan(plan.mimeType, output, videoSettings, resolution, dynamicRange, frameRate)
                        }
                        var encoderInfo = encoderPlan.get() as EncoderInfo
                        val useDefaultDataSpace = (updater.recorder as Recorder).useDefaultDataSpace
                        // The data space is rewritten only when all three hold: it is unspecified,
                        // the recorder flag is set, and the quirk is registered.
                        if (encoderInfo.dataSpace == EncoderKind.UNSPECIFIED) {
                            // Affected devices get an explicit data space in place of the unspecified one
                            val quirk = QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                            if (useDefaultDataSpace && quirk != null) {
                                val fallback = EncoderKind.DEFAULT
                                // Every field is copied, including the old data space, and
                                // dataSpace is then overwritten last. The result differs from the
                                // original only in data space.
                                val builder = EncoderInfoBuilder()
                                builder.mimeType = encoderInfo.mimeType
                                builder.profile = encoderInfo.profile
                                builder.inputTimebase = encoderInfo.inputTimebase
                                builder.resolution = encoderInfo.resolution
                                builder.colorFormat = encoderInfo.colorFormat
                                builder.dataSpace = encoderInfo.dataSpace
                                builder.captureFrameRate = encoderInfo.captureFrameRate
                                builder.encodeFrameRate = encoderInfo.encodeFrameRate
                                builder.keyFrameInterval = encoderInfo.keyFrameInterval
                                builder.bitrate = encoderInfo.bitrate
                                builder.dataSpace = fallback
                                encoderInfo = builder.build()
                            }
                        }
                        (updater.recorder as Recorder).encoderConfig = encoderInfo
                        val future: ListenableFuture<*>
                        // Configuration is allowed only while the new session's state has ordinal
                        // 0. Any other state produces a failed future carrying an
                        // IllegalStateException instead of throwing.
                        if ((newSession.state as RecorderState).ordinal != 0) {
                            val error = IllegalStateException("configure() shouldn't be called in " + (newSession.state as RecorderState))
                            future = FailedFuture(error, 1)
                        } else {
                            // The state moves to INITIALIZING and the request is recorded on the
                            // session before the release and configure futures are created.
                            newSession.state = RecorderState.INITIALIZING
                            newSession.request = request
                            ComposeHelpers.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession)
                            newSession.releasedFuture = AnalyticsLogger.getFuture(SessionResolver(newSession, 0))
                            newSession.readyToReleaseFuture = AnalyticsLogger.getFuture(SessionResolver(newSession, 1))
                            val configureFuture = AnalyticsLogger.getFuture(ConfigureRunnable(newSession, request, encoderInfo, 5))
                            // The session's own callback is attached to the raw configure future
                            // and runs on the session's serial executor.
                            FutureUtil.addCallback(configureFuture, SessionCallback(newSession), newSession.sequentialExecutor as SerialExecutor)
                            future = FutureUtil.nonCancellationPropagating(configureFuture)
                        }
                        val target = updater.recorder as Recorder
                        // The recorder switches to the new session whether configuration succeeded
                        // or failed. The callback added next, on the recorder's sequential
                        // executor, receives the outcome.
                        target.encoderSession = newSession
                        FutureUtil.addCallback(future, v_2(updater, newSession, 7), target.sequentialExecutor)
                        // Returning here skips the warning below, which is reserved for ignored
                        // requests.
                        return
                    }
                }
                // Reached when the request was already serviced or the current session already
                // holds this exact request.
                ComposeHelpers.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + (updater.recorder as Recorder).encoderSession + " has been configured with a persistent in-progress recording.")
            }
            23 -> {
                VideoCapture.E_3
                android.support.v4.media.session.f_2.z("Surface update cancellation should only occur on main thread.", ExternalLinkOpener.isMainThread())
                (receiver as AtomicBoolean).set(true)
                val action = data as ReadFromStoreAction?
                val entry: SessionEntry = input as RequestEntry
                (entry.captureConfig.callbacks as ArrayList<Any?>).remove(action)
                entry.stateCallbacks.remove(action)
            }
            24 -> {
                // Installs the recording callback and its executor, but only while the recorder's
                // state has ordinal 0.
                val audioRecorder = receiver as AudioRecorder
                val ordinal = audioRecorder.state.ordinal
                if (ordinal != 0) {
                    // Ordinals 1 and 2 throw AssertionError. Any higher ordinal leaves the
                    // callback unchanged without an error.
                    if (ordinal == 1 || ordinal == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    audioRecorder.callbackExecutor = input as SerialExecutor?
                    audioRecorder.callback = data as v_2?
                }
            }
            25 -> {
                // Installs the stream callback and executor, then re-registers the platform
                // recording callback with the new executor.
                val stream = (receiver as NavigateBackEvent).stream
                val serviceContext = input as ServiceContext?
                val executor = data as SerialExecutor?
                android.support.v4.media.session.f_2.z("AudioStream can not be started when setCallback.", !stream.started.get())
                // The release check runs after the started check, and both run before any field
                // changes.
                stream.checkNotReleased()
                stream.callback = serviceContext
                stream.callbackExecutor = executor
                // Only on API 29 and above is a platform recording callback registered.
                if (Build.VERSION.SDK_INT >= 29) {
                    val previous = stream.recordingCallback
                    // Any earlier registration is removed first, so the callback stays registered
                    // under one executor at a time.
                    if (previous != null) {
                        AudioPlatform.unregisterCallback(stream.audioRecord, previous)
                    }
                    // The AudioCallback is created only on the first run. Later runs unregister
                    // the existing object and register it again with the new executor.
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = AudioCallback(stream)
                    }
                    AudioPlatform.registerCallback(stream.audioRecord, executor, stream.recordingCallback)
                }
            }
            26 -> {
                // Stops or flushes the codec after input ends, then moves the encoder to its next
                // state.
                val encoder = receiver as EncoderImpl
                val returned = input as ArrayList<*>
                val onStopped = data as Runnable
                // In the ERROR state the codec is left untouched, but onStopped and the state
                // handling below still run.
                if (encoder.state != EncoderState.ERROR) {
                    if (!returned.isEmpty()) {
                        ComposeHelpers.debug(encoder.tag, "encoded data and input buffers are returned")
                    }
                    // Surface input may be flushed instead of stopped unless the device quirk forbids it
                    if (encoder.encoderInput !is SurfaceEncoder || encoder.sourceStoppedSignalled || QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) != null) {
                        ComposeHelpers.debug(encoder.tag, "mMediaCodec.stop()")
                        encoder.mediaCodec.stop()
                    } else {
                        if (encoder.shouldStopCodec) {
                            ComposeHelpers.debug(encoder.tag, "mMediaCodec.stop()")
                            encoder.mediaCodec.stop()
                        } else {
                            ComposeHelpers.debug(encoder.tag, "mMediaCodec.flush()")
                            encoder.mediaCodec.flush()
                        }
                        // flushed is set on both surface-input paths, including the one that calls
                        // stop().
                        encoder.flushed = true
                    }
                }
                onStopped.run()
                // The state is read after onStopped runs, so any change that onStopped makes
                // decides the branch.
                val previousState = encoder.state
                if (previousState == EncoderState.PENDING_RELEASE) {
                    encoder.releaseInternal()
                } else {
                    // A flushed codec skips reset, so it can be started again while keeping its
                    // configuration.
                    if (!encoder.flushed) {
                        encoder.reset()
                    }
                    encoder.setState(EncoderState.CONFIGURED)
                    // A start requested during the stop is honored now. PENDING_START_PAUSED also
                    // pauses again right after the start.
                    if (previousState == EncoderState.PENDING_START || previousState == EncoderState.PENDING_START_PAUSED) {
                        encoder.start()
                        if (previousState == EncoderState.PENDING_START_PAUSED) {
                            encoder.pause()
                        }
                    }
                }
            }
            27 -> {
                // Wraps the message and cause from the secondary constructor and reports them to
                // the adapter.
                val encodeException = EncodeException(input as String?, data as Throwable?)
                val paymentProviderAdapter = receiver as PaymentProviderAdapter
                paymentProviderAdapter.onError(encodeException)
            }
            28 -> {
                val executorMap = receiver as ExecutorMap
                val executors = executorMap.executors
                val requestKey = input as RequestKey
                val executor = data as Executor
                // put replaces any executor already registered under the same key. The AudioAction
                // is then posted with that key and the map's observer on the same executor.
                executors.put(requestKey, executor)
                executor.execute(AudioAction(requestKey, executorMap.observer, 8))
            }
            else -> {
                // Posts an error notification for the encoder to the caller's executor.
                val executor = input as Executor
                val callback = data as PaymentProviderAdapter?
                val encoder = (receiver as EncoderHolder).encoder
                // An encoder already in ERROR gets no notification.
                if (encoder.state == EncoderState.ERROR) {
                    return
                }
                try {
                    // A null callback throws NullPointerException here. Only
                    // RejectedExecutionException is caught below.
                    Objects.requireNonNull(callback)
                    executor.execute(ErrorNotifier(callback, 1))
                } catch (e: RejectedExecutionException) {
                    // A rejected post is logged and not rethrown, so the run ends normally.
                    ComposeHelpers.error(encoder.tag, "Unable to post to the supplied executor.", e)
                }
            }
        }
    }
}
