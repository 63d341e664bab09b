/*
 * Turns exam events into analytics calls. handle tests the event's concrete type against a fixed
 * chain of instanceof checks, picks the matching TST_ event name, and hands the name and the event
 * to logAnalytic as a suspending call. The Analytics field is cast to AnalyticsRepositoryImpl at
 * every call, so any other Analytics implementation fails with ClassCastException on the first
 * event that matches. Events that match no branch are not logged, and Unit returns at once.
 */
package app.exam.events;

import kotlin.coroutines.Continuation;

import api.mapping.MapConvertible;

import app.core.crypto.Analytics;
import app.dashboard.repository.AnalyticsRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TestEventLogger implements TestEventHandler {
    /**
     * Injected sink, reached only through the AnalyticsRepositoryImpl cast in handle.
     */
    public final Analytics analytics;

    public TestEventLogger(Analytics analytics) {
        this.analytics = analytics;
    }

    /**
     * Suspending handler: the continuation is passed straight through, so logAnalytic suspends on
     * this caller's behalf. The result is either the COROUTINE_SUSPENDED marker, forwarded so the
     * caller suspends, or Unit once logging has finished without suspending.
     */
    @Override
    public Object handle(final MapConvertible mapConvertible, Continuation continuation) {
        Object result;
        // The first instanceof that matches wins, so if one event type extended another and was
        // listed after its parent, it would be logged under the parent's name.
        if (mapConvertible instanceof ExamRecordingUploadSkip) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORDING_UPLOAD_SKIP", mapConvertible, continuation);
            // A value that logAnalytic returns without suspending is discarded; each branch
            // answers only Unit or the suspension marker.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamItemTimedOut) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_ITEM_TIMED_OUT", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof SpeakingExamRecordAttemptStarted) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORD_UI_ATTEMPT_STARTED", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof SpeakingExamRecordAttemptCompleted) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORD_UI_ATTEMPT_COMPLETED", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof SpeakingExamRecordError) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORD_ERROR", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof SpeakingExamRecordTryAgain) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORD_UI_TRY_AGAIN", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamPlayAudio) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_PLAY_AUDIO", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamPlayVideo) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_PLAY_VIDEO", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamPlayError) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_PLAY_ERROR", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamRecordingUploadAttempt) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORDING_UPLOAD_ATTEMPT", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamRecordingUploadResult) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RECORDING_UPLOAD_RESULT", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamStart) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_START", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamTerminated) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_TERMINATED", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamEnd) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_END", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamEndFailure) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_END_FAILURE", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof AnswerCollected) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_ANSWER", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamScreenViewEvent) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_SCREEN_VIEW", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ResponseSubmission) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RESPONSE_SUBMISSION", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ResponseSubmissionResult) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_RESPONSE_SUBMISSION_RESULT", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamInputBoxSubmit) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_UI_INPUT_BOX_SUBMIT", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (mapConvertible instanceof ExamInputBoxSelected) {
            result = ((AnalyticsRepositoryImpl) this.analytics).logAnalytic("TST_UI_INPUT_BOX_SELECTED", mapConvertible, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }
}
