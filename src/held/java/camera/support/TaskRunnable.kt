/*
 * Bundles one of several deferred actions into a single Runnable. The constructor fixes an owner,
 * three arguments and a kind code, and run() casts them to the types that kind expects, then does
 * that one action. The kinds start an image capture, predict an app event for a clicked view,
 * store a cache value, run a rule or policy handler and report to a TaskCompletion, release a
 * preview surface and clear matching state, dispatch an event to a transport backend, or forward
 * capture callbacks. Any kind code other than 0 to 9 falls through to the capture-failure forward.
 */
package camera.support

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import androidx.camera.core.ImageCapture
import androidx.camera.viewfinder.ViewfinderSurfaceRequest
import app.bridge.CallbackWrapper
import app.cache.CacheStore
import app.cache.CacheValue
import app.cache.ValueKey
import app.event.ErrorListener
import app.transport.TransportHandler
import backend.DefaultBackend
import capture.CaptureOutputOptions
import event.EventContext
import event.EventRecord
import logging.DebugLog
import model.ModelRunner
import model.ModelTask
import org.json.JSONObject
import policy.PolicyApplier
import request.RequestHandle
import rules.RuleApplier
import sdk.SdkState
import shared.DispatchTask
import shield.CrashShield
import store.EventStore
import suggest.ClickPredictor
import suggest.PredictionHistory
import suggest.ViewFeatures
import tasks.TaskCompletion
import java.util.Locale
import java.util.concurrent.Executor
import utility.AppInfo

/**
 * Runs one of several deferred tasks, selected by [kind], on the given arguments.
 */
class TaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
): Runnable {

    /**
     * Each call runs exactly one branch, using only the fields fixed at construction; arguments of
     * the wrong type for the kind fail with ClassCastException.
     */
    override fun run() {
        when(kind) {
            // Kind 0 passes arg1 as the output options, arg2 as the executor and arg3 as the third
            // argument to the owner's J call.
            0x00 -> {
                val defaults = ImageCapture.B
                (owner as ImageCapture).J(arg1 as CaptureOutputOptions, arg2 as Executor, arg3 as androidx.camera.core.a_2)
            }
            0x01 -> {
                // The view JSON may be null here; it only feeds the dense features.
                val viewData = owner as JSONObject?
                val pathId = arg3 as String?
                if (!CrashShield.isObjectCrashing(ClickPredictor::class.java)) {
                    try {
                        val buttonText = arg1 as String
                        val predictor = arg2 as ClickPredictor
                        try {
                            // Lower-casing with the default locale gives both feature builders the
                            // same form of the app name.
                            val appName = (AppInfo.getAppName(SdkState.getApplicationContext()) as String)
                                .lowercase(Locale.getDefault())
                            val denseFeatures = ViewFeatures.denseFeatures(appName, viewData)
                            val textFeature = ViewFeatures.textFeature(buttonText, predictor.screenName, appName)
                            // Without dense features no model runs and nothing is recorded for
                            // this path.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures), arrayOf(textFeature))
                                if (predictions != null) {
                                    // Only one feature row was supplied, so only the first
                                    // prediction is read.
                                    val predictedEvent = predictions[0]
                                    // The prediction is recorded against the path even when it is
                                    // "other"; only other values are applied to the view.
                                    PredictionHistory.addPrediction(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        val trackedViews = ClickPredictor.trackedViews
                                        ViewFeatures.applyPrediction(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failed prediction is ignored.
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(ClickPredictor::class.java, t)
                    }
                }
            }
            0x02 -> {
                // Kind 2 stores arg3 in the cache store arg1, keyed by the handle's id and the key
                // arg2.
                val ownerEx = owner as RequestHandle
                (arg1 as CacheStore).store(ownerEx.id, arg2 as ValueKey, arg3 as CacheValue)
            }
            0x03 -> {
                val h: TaskCompletion = arg3 as TaskCompletion
                val applier = owner as RuleApplier
                // On success the completion gets a null result, and a RuntimeException becomes its
                // exception. Other Throwables propagate out of run() without completing it.
                try {
                    applier.handler.process(arg1 as SytarelRuleSource,
                        arg2 as Map<String?, String?>)
                    h.setResult(null)
                } catch (e: RuntimeException) {
                    h.setException(e)
                }
            }
            0x04 -> {
                val h: TaskCompletion = arg3 as TaskCompletion
                val applier = owner as PolicyApplier
                // Same flow as kind 3, but the handler comes from a PolicyApplier owner.
                try {
                    applier.handler.process(arg1 as SytarelRuleSource,
                        arg2 as Map<String?, String?>)
                    h.setResult(null)
                } catch (e: RuntimeException) {
                    h.setException(e)
                }
            }
            0x05 -> {
                val view = owner as androidx.camera.view.x_2
                DebugLog.debug("TextureViewImpl", "Safe to release surface.")
                val listener = view.l
                // The listener is called once and then cleared, so a later release does not call
                // it again.
                if (listener != null) {
                    listener.a()
                    view.l = null
                }
                (arg1 as Surface).release()
                // The fields are cleared only if they still hold these same objects, by identity;
                // anything set after this task was built is kept.
                if (view.g === arg2 as androidx.work.k_2?) {
                    view.g = null
                }
                if (view.h === arg3 as PreviewSurfaceRequest?) {
                    view.h = null
                }
            }
            0x06 -> {
                val viewfinder = owner as androidx.camera.viewfinder.o_2
                com.bumptech.glide.d_2.m("TextureViewImpl", "Safe to release surface.")
                (arg1 as Surface).release()
                // Same identity check as kind 5, so newer state on the viewfinder survives.
                if (viewfinder.h === arg2 as androidx.work.k_2?) {
                    viewfinder.h = null
                }
                if (viewfinder.e === arg3 as ViewfinderSurfaceRequest?) {
                    viewfinder.e = null
                }
            }
            0x07 ->  {
                val context = arg1 as EventContext
                val backendName = context.backendName
                val j: ErrorListener = arg2 as ErrorListener
                val event = arg3 as EventRecord
                val handler = owner as TransportHandler
                val logger = TransportHandler.LOGGER
                try {
                    val backend = handler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // An unregistered backend is reported through the listener as
                        // IllegalArgumentException and is not thrown.
                        j.onComplete(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as DefaultBackend).decorate(event)
                        (handler.guard as EventStore).runCritical(DispatchTask(handler, context, decorated, 10))
                        j.onComplete(null)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or scheduling is logged and passed to
                    // the listener.
                    logger.warning("Error scheduling event " + e.message)
                    j.onComplete(e)
                }
            }
            // Kinds 8, 9 and the default all require the wrapper's callback to be a
            // CameraCaptureSession.CaptureCallback, and forward the three arguments unchanged.
            0x08 -> ((owner as CallbackWrapper).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as TotalCaptureResult)
            0x09 -> ((owner as CallbackWrapper).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureResult)
            else -> ((owner as CallbackWrapper).callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureFailure)
        }
    }
}
