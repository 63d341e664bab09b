/*
 * Turns flow events into the face video upload stream in two stages selected by idx. Stage 1 takes
 * the capture step bundle and emits CertificateStoreState.initial. It then listens for capture
 * results that are FaceUploadActivityResult values and hands each to a fresh stage 0 mapper. Stage
 * 0 navigates to the video screen for that upload, then merges liveness confirmations with
 * filtered retake events, all read from the same shared flowEvent stream.
 */
package app.capture.flow

import callbacks.FlowCallbacks
import events.LivenessResultHolder
import events.CaptureResultHolder
import events.RetakeEvent
import faceupload.FaceUploadActivityResult
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import transforms.EventTransforms
import verification.task.FaceVideoTask

// idx selects which of the two flows this instance builds
internal class FaceUploadEventMapper private constructor(
    private val idx: Int,
    private val dependencies: FaceCaptureFlowDependencies,
    private val faceVideoTask: FaceVideoTask,
    private val flowEvent: Observable<Any?>
) : Function1<Any?, Any?> {
    /**
     * Chooses stage 0; the two constructors differ only in the order of flowEvent and
     * faceVideoTask, so swapping arguments silently selects the other stage.
     */
    constructor(dependencies: FaceCaptureFlowDependencies, faceVideoTask: FaceVideoTask, flowEvent: Observable<Any?>) : this(0, dependencies, faceVideoTask, flowEvent)

    constructor(dependencies: FaceCaptureFlowDependencies, flowEvent: Observable<Any?>, faceVideoTask: FaceVideoTask) : this(1, dependencies, faceVideoTask, flowEvent)

    override fun invoke(t: Any?): Any? {
        return when (idx) {
            0 -> {
                val it = t as FaceUploadActivityResult
                // showVideoConfirmation is passed to the navigation task as its enableAudio
                // argument.
                val showVideoConfirmation = faceVideoTask.showVideoConfirmation
                val actionRunnable = FaceUploadNavigationTask(dependencies, it, showVideoConfirmation)
                // fromAction defers navigation to subscription time, and each new subscription
                // navigates again.
                val actionCompletable = Completable.fromAction(actionRunnable)
                val livenessEvent = flowEvent.filter(FetchCertificateContinuation.isLivenessResult)
                    .ofType(LivenessResultHolder::class.java)

                val livenessResultProperty = livenessEvent.map { holder -> LivenessResultProperty[holder] }
                // andThen starts listening for liveness results only after navigation has run, so
                // a result emitted earlier is not observed.
                val navigationCompletable = actionCompletable.andThen(livenessResultProperty)
                val onLivenessConfirmed = navigationCompletable
                    .flatMap(CallbackAdapter(FlowCallbacks(dependencies, faceVideoTask, 25), 14))

                // Retake events are subscribed as soon as merge subscribes, independent of
                // navigation; only those passing EventTransforms(23) are mapped by
                // EventTransforms(24).
                val onRetakeEvent = flowEvent.filter(FetchCertificateContinuation.isRetakeEvent)
                    .ofType(RetakeEvent::class.java)
                    .filter(EventTransforms(23))
                val onRetakeVideo = onRetakeEvent.map(EventTransforms(24))
                // Neither branch is limited with take, so the merged stream keeps emitting while
                // flowEvent does and completes only when both branches complete.
                Observable.merge(onLivenessConfirmed, onRetakeVideo)
            }

            else -> {
                val it = t as CaptureStepDataBundle
                // Observable.just emits one value and completes, which lets concat move on;
                // subscribers therefore see the initial state before any uploaded video.
                val sessionSubmitEvent = Observable.just(CertificateStoreState.initial)

                val captureResultEvent = flowEvent.filter(FetchCertificateContinuation.isCaptureResult)
                    .ofType(CaptureResultHolder::class.java)

                val captureResultProperty = captureResultEvent.map { holder -> CaptureResultProperty[holder] }
                // flatMap starts a separate stage 0 flow for each matching result, so two uploads
                // produce two navigations whose outputs interleave.
                val onVideoUploaded = captureResultProperty
                    .filter(FetchCertificateContinuation.isFaceUploadResult)
                    .ofType(FaceUploadActivityResult::class.java)
                    .flatMap(CallbackAdapter(FaceUploadEventMapper(dependencies, faceVideoTask, flowEvent), 15))

                Observable.concat(sessionSubmitEvent, onVideoUploaded)
            }
        }
    }
}
