/*
 * Suspend lambda that receives a seconds count and writes it to the reporter's saved-state handle.
 * create binds the count into a fresh instance, and invoke runs that instance once with Unit. It
 * never suspends and always returns Unit.
 */
package recording;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SecondsRecordedReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public int seconds;
    public final AudioRecorderViewModel reporter;

    public SecondsRecordedReporter(AudioRecorderViewModel audioRecViewModel, Continuation continuation) {
        super(2, continuation);
        this.reporter = audioRecViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SecondsRecordedReporter secondsRecordedReporter = new SecondsRecordedReporter(this.reporter, continuation);
        // Any Number is narrowed with intValue, so 12.9 becomes 12. invoke narrows and boxes the
        // value before create narrows it again, which gives the same result.
        secondsRecordedReporter.seconds = ((Number) obj).intValue();
        return secondsRecordedReporter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondsRecordedReporter) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the saved state is written.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.seconds;
        // Written on every emission under SECONDS_RECORDED, so the last value wins.
        reporter.getSavedStateHandle().set("SECONDS_RECORDED", Integer.valueOf(i));

        return Unit.INSTANCE;
    }

}
