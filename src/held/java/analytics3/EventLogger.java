package analytics3;

import app.core.crypto.Analytics;
import app.dashboard.repository.AnalyticsRepositoryImpl;

import events.AnalyticsEvent;
import events.BannerDismissed;
import analytics.event.BannerDisplayed;
import events.CapturedAudio;
import events.CapturedImage;
import events.FaceMultiple;
import events.FaceNone;
import analytics.event.FaceOrientation;
import events.FacePartial;
import events.FaceTooSmall;
import events.FailedToUpload;
import events.FailedToUploadAudio;
import events.RetryUploadAttemptFailure;
import events.RetryUploadAttemptSuccess;
import analytics.event.TalkingDetected;
import events.UploadedAudio;
import events.UploadedImage;

import errors.NoWhenBranchException;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps each analytics event type to a fixed event name and forwards it to the analytics repository
 * as a suspending call.
 */
public final class EventLogger {

    public final Analytics logger;

    public EventLogger(Analytics logger) {
        this.logger = logger;
    }

    /**
     * Suspending entry point: returns COROUTINE_SUSPENDED when logging suspends, otherwise Unit.
     * Each event type maps to exactly one name; an unmatched type throws NoWhenBranchException.
     */
    public Object log(AnalyticsEvent analyticsEvent, Continuation<? super Unit> continuation) {
        AnalyticsEvent event = analyticsEvent;
        boolean isCapturedImage = event instanceof CapturedImage;
        Unit unit = Unit.INSTANCE;
        // The logger is cast to AnalyticsRepositoryImpl on every branch, so any other Analytics
        // implementation fails with ClassCastException on the first event.
        Analytics analytics = this.logger;
        if (isCapturedImage) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_CAPTURED_IMAGE", event, continuation);
            // Passing COROUTINE_SUSPENDED through unchanged lets the caller resume later; any
            // completed result is replaced by Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof UploadedImage) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_UPLOADED_IMAGE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FailedToUpload) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FAILED_TO_UPLOAD", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FaceOrientation) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_ORIENTATION", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FaceMultiple) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_MULTIPLE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FaceNone) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_NONE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FacePartial) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_PARTIAL", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FaceTooSmall) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FACE_TOO_SMALL", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof TalkingDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_TALKING_DETECTED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // Banner events use the TST_ prefix, while every other event uses CHT_.
        if (event instanceof BannerDismissed) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("TST_BANNER_DISMISSED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof BannerDisplayed) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("TST_BANNER_DISPLAYED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof RetryUploadAttemptFailure) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_RETRY_UPLOAD_ATTEMPT_FAILURE", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof RetryUploadAttemptSuccess) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_RETRY_UPLOAD_ATTEMPT_SUCCESS", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof CapturedAudio) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_CAPTURED_AUDIO", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        if (event instanceof FailedToUploadAudio) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_FAILED_TO_UPLOAD_AUDIO", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
        // UploadedAudio is the final accepted type, so checking it last makes any new event
        // subclass fail loudly instead of being dropped silently.
        if (!(event instanceof UploadedAudio)) {
            throw new NoWhenBranchException();
        }
        Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CHT_UPLOADED_AUDIO", event, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
    }
}
