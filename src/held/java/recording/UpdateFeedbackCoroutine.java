/*
 * Runs as a coroutine body that maps the AttemptState read from statusState onto three Compose
 * states: the message text, the feedback text and an integer delay. Five strings and five
 * MutableState holders are captured at construction; create copies all of them into a fresh
 * instance, invoke chains create with invokeSuspend, and invokeSuspend sets the states in one pass
 * without suspending. triesState is only read, and only for AVAILABLE_TRIES.
 */
package recording;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateFeedbackCoroutine extends SuspendLambda implements Function2 {
    public final String noMessageText;
    public final String availableTriesText;
    public final String oneTryLeftText;
    public final String noTriesText;
    public final String processingText;
    public final MutableState statusState;
    public final MutableState messageState;
    public final MutableState feedbackState;
    public final MutableState delayState;
    public final MutableState triesState;

    public UpdateFeedbackCoroutine(String noMessageText, String availableTriesText, String oneTryLeftText,
                                   String noTriesText, String processingText, MutableState statusState, MutableState messageState, MutableState feedbackState,
                                   MutableState delayState, MutableState triesState, Continuation continuation) {

        super(2, continuation);

        this.noMessageText = noMessageText;
        this.availableTriesText = availableTriesText;
        this.oneTryLeftText = oneTryLeftText;
        this.noTriesText = noTriesText;
        this.processingText = processingText;
        this.statusState = statusState;
        this.messageState = messageState;
        this.feedbackState = feedbackState;
        this.delayState = delayState;
        this.triesState = triesState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState statusState = this.statusState;
        MutableState messageState = this.messageState;
        MutableState feedbackState = this.feedbackState;
        return new UpdateFeedbackCoroutine(noMessageText, availableTriesText, oneTryLeftText, noTriesText, processingText, statusState, messageState, feedbackState, delayState, triesState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateFeedbackCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, the usual first step of a Kotlin coroutine
        // body.
        ResultKt.throwOnFailure(result);
        State statusState = this.statusState;
        AttemptState attemptState = ((RecordingComponentState) statusState.getValue()).recordingState;
        // The switch works on raw ordinals, so it depends on AttemptState's declaration order: 0
        // NO_MESSAGE, 1 DISABLED, 2 AVAILABLE_TRIES, 3 ONE_TRY_LEFT, 4 NO_TRIES. Reordering the
        // enum remaps these cases.
        int ordinal = attemptState.ordinal();

        MutableState delayState = this.delayState;
        MutableState feedbackState = this.feedbackState;
        MutableState messageState = this.messageState;

        switch (ordinal) {
            case 0:
                // NO_MESSAGE shows the fixed text, clears the feedback to an empty string and sets
                // the delay to 14.
                messageState.setValue(this.noMessageText);
                feedbackState.setValue("");
                delayState.setValue(14);
                return Unit.INSTANCE;

            case 1:
                // DISABLED leaves all three states as they were.
                return Unit.INSTANCE;

            case 2:
                // This message comes from the state's UI data rather than from a captured string.
                messageState.setValue(((RecordingComponentState) statusState.getValue()).recordingUiData.message);
                // Example: tries 1 gives oneTryLeftText, 2 gives availableTriesText, and 0 or 3
                // gives noTriesText.
                int tries = ((Number) this.triesState.getValue()).intValue();
                String fallbackText = this.noTriesText;

                // One try left, two tries available, otherwise no tries.
                Object feedbackText = tries != 1 ? tries != 2 ? fallbackText : this.availableTriesText : this.oneTryLeftText;
                feedbackState.setValue(feedbackText);
                delayState.setValue(14);
                break;

            case 3:
                messageState.setValue(this.processingText);
                feedbackState.setValue(this.oneTryLeftText);
                // ONE_TRY_LEFT and NO_TRIES both show processingText with delay 0 and differ only
                // in the feedback text.
                delayState.setValue(0);
                break;

            case 4:
                messageState.setValue(this.processingText);
                feedbackState.setValue(this.noTriesText);
                delayState.setValue(0);

            // Case 4 runs on into default, which only returns; RECORDING, PROCESSING and any later
            // constant reach here and change nothing.
            default:
                return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
