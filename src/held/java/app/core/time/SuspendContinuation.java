/*
 * Continuation that calls ViolationReporter.reportViolation again with itself and null. It passes
 * suspension through and boxes a finished outcome in a Result.
 */
package app.core.time;

import app.coroutines2.Continuation2;
import intrinsics.CoroutineSingletons;
import results.Result;

public final class SuspendContinuation extends Continuation2 {
    public Object result;
    public final ViolationReporter reporter;
    public int label;

    public SuspendContinuation(ViolationReporter loopingMediaSource, Continuation2 continuation) {
        super(continuation);
        this.reporter = loopingMediaSource;
    }

    @Override // app.coroutines2.Continuation2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; a label of 1 becomes -2147483647 and the low bits keep 1.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.reporter.reportViolation(null, (Continuation2) this);
        // The suspension marker goes back to the caller unwrapped so that it suspends too; only a
        // completed value gets a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
