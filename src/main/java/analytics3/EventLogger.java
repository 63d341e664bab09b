/*
 * Maps each analytics event type to a fixed event name string and forwards the event to the
 * repository's suspending logAnalytic call. The single log method is a coroutine body: it tests
 * the event against each known type in turn, uses the first match, and passes any suspension on to
 * its caller. The logger field is shared by every branch and must be an AnalyticsRepositoryImpl,
 * because each branch casts it to that class.
 */
package analytics3;

import app.core.crypto.Analytics;
import app.dashboard.repository.AnalyticsRepositoryImpl;

import analytics.event.EventBase;
import analytics.event.BannerDismissed;
import analytics.event.BannerDisplayed;
import analytics.event.AudioCaptured;
import analytics.event.ImageCaptured;
import analytics.event.MultipleFacesDetected;
import analytics.event.NoFaceDetected;
import analytics.event.FaceOrientation;
import analytics.event.PartialFaceDetected;
import analytics.event.FaceWidthDetected;
import analytics.event.ImageUploadFailure;
import analytics.event.AudioUploadFailure;
import analytics.event.EndOfFlowUploadRetryFailure;
import analytics.event.EndOfFlowUploadRetrySuccess;
import analytics.event.TalkingDetected;
import analytics.event.AudioUploadSuccess;
import analytics.event.ImageUploadSuccess;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventLogger {

    public final Analytics logger;

    public EventLogger(Analytics logger) {
        this.logger = logger;
    }

    /**
     * Called from a coroutine with its continuation; returns COROUTINE_SUSPENDED when logAnalytic
     * suspends and Unit otherwise, so callers never see logAnalytic's own non-suspended result.
     * For example, an ImageCaptured event is logged as CHT_CAPTURED_IMAGE, and if the repository
     * completes without suspending, the caller receives Unit.
     */
    public Object log(EventBase analyticsEvent, Continuation<? super Unit> continuation) {
        EventBase event = analyticsEvent;
        boolean isCapturedImage = event instanceof ImageCaptured;
        // Unit is fetched once and returned by every branch that finishes without suspending.
        Unit unit = Unit.INSTANCE;
        Analytics analytics = this.logger;
        if (isCapturedImage) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_CAPTURED_IMAGE", event, continuation);
            // Passing COROUTINE_SUSPENDED through unchanged tells the coroutine machinery to
            // resume this caller later through the continuation.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof ImageUploadSuccess) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_UPLOADED_IMAGE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof ImageUploadFailure) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FAILED_TO_UPLOAD", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // Face checks follow: orientation, multiple faces, no face, partial face and face width,
        // the last logged under a too-small name.
        if (event instanceof FaceOrientation) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_ORIENTATION", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof MultipleFacesDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_MULTIPLE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof NoFaceDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_NONE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof PartialFaceDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_PARTIAL", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FaceWidthDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_TOO_SMALL", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof TalkingDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_TALKING_DETECTED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // Banner events use a TST prefix, unlike the CHT prefix on every other event.
        if (event instanceof BannerDismissed) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("TST_BANNER_DISMISSED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof BannerDisplayed) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("TST_BANNER_DISPLAYED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // End-of-flow retry outcomes each get their own name, separate from the per-image upload
        // results above.
        if (event instanceof EndOfFlowUploadRetryFailure) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_RETRY_UPLOAD_ATTEMPT_FAILURE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof EndOfFlowUploadRetrySuccess) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_RETRY_UPLOAD_ATTEMPT_SUCCESS", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // Audio events get their own names, each ending in AUDIO.
        if (event instanceof AudioCaptured) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_CAPTURED_AUDIO", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof AudioUploadFailure) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FAILED_TO_UPLOAD_AUDIO", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // An event matching none of the sixteen types throws NoWhenBranchMatchedException without
        // logging, so each new EventBase subtype needs a branch added above this check. A null
        // event also lands here, since instanceof is false for null.
        if (!(event instanceof AudioUploadSuccess)) {
            throw new NoWhenBranchMatchedException();
        }
        // Reaching this point means the event is an AudioUploadSuccess.
        Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_UPLOADED_AUDIO", event, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
    }
}
