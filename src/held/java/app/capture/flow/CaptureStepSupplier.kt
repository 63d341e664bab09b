/*
 * Builds one of two values on demand, through Rx's Supplier: a stream that yields a capture step
 * once its permissions are in place, or an on-device validation result. With idx 0 the three
 * stored values are a CaptureFlowController, the step's CaptureStepDataBundle and the flow's event
 * stream. Any other idx treats them as validation type, transformer and detection frame. The
 * constructor fixes their meaning, so a wrong pairing of idx and arguments fails only when get()
 * casts, with a ClassCastException.
 */
package app.capture.flow

import events.CaptureStepHolder
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationTransformer
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

// idx selects what the three stored values are and what get() produces
internal class CaptureStepSupplier(
    private val owner: Any?,
    private val flowResult: Any?,
    private val captureBundle: Any?,
    private val idx: Int
) : Supplier<Any?> {

    override fun get(): Any? {
        return when (idx) {
            0 -> {
                val flowController = owner as CaptureFlowController
                val captureStep = flowResult as CaptureStepDataBundle
                val flowEvent = captureBundle as Observable<Any?>
                val permissionsFlowHelper = flowController.permissionsManager
                val captureStepType = captureStep.captureType
                val hasPermission = permissionsFlowHelper.hasPermissionsForCaptureType(captureStepType)

                // Permission already held: the step is emitted at once and the stream completes
                // without touching flowEvent.
                if (hasPermission) {
                    Observable.just(captureStep)
                } else {
                    // Otherwise the NavigationActionRunnable built with 3 runs first, wrapped as a
                    // Completable so it executes at subscription time, not here.
                    val updateScreenSettings = NavigationActionRunnable(flowController, captureStep, 3)
                    val updateScreenSettingsEvent = Completable.fromAction(updateScreenSettings)

                    // Waits for events on the flow that pass isCaptureStep and are
                    // CaptureStepHolder instances; ofType drops every other event type.
                    val onPermissionsResultEvent = flowEvent.filter(FetchCertificateContinuation.isCaptureStep)
                        .ofType(CaptureStepHolder::class.java)

                    // take(1) completes the stream after the first such bundle and disposes the
                    // subscription to flowEvent, so later capture-step events are not seen here.
                    val onPermissionsResult = onPermissionsResultEvent
                        .map { holder -> CaptureStepDataBundleProperty[holder] }
                        .take(1L)

                    val capturePermissionTask = ActionFunction(flowController, 0)

                    val onTransaction = CallbackAdapter(capturePermissionTask, 18)
                    // doOnNext hands the bundle to the CallbackAdapter wrapping
                    // ActionFunction(flowController, 0) as a side effect; the bundle itself passes
                    // through unchanged.
                    val disposeOnComplete = onPermissionsResult.doOnNext(onTransaction)

                    // andThen subscribes to the event stream only after the navigation action
                    // completes, so events emitted while it runs are not observed; if the action
                    // throws, the error ends the stream and no event is awaited.
                    updateScreenSettingsEvent.andThen(disposeOnComplete)
                }
            }

            else -> {
                // Any idx other than 0 lands here; the result is whatever
                // OnDeviceValidationTransformer.a returns for these three values, not an
                // Observable.
                val onDeviceValidationType = owner as OnDeviceValidationType
                val selectedOptions = flowResult as OnDeviceValidationTransformer
                val t = captureBundle as DocumentDetectionFrame
                OnDeviceValidationTransformer.a(onDeviceValidationType, selectedOptions, t)
            }
        }
    }
}
