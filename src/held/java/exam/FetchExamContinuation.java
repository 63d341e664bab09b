/*
 * Keeps the suspended state of one fetchExam call on FeatureGroupException and resumes it.
 * invokeSuspend saves the resumed value in result, sets the sign bit of label and calls
 * owner.fetchExam with a null first argument and itself. COROUTINE_SUSPENDED passes back
 * unchanged; any other outcome goes through Results.box.
 */
package exam;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state of {@code FeatureGroupException.fetchExam}. */
public final class FetchExamContinuation extends ContinuationImpl {
    public final FeatureGroupException owner; public int label; public Object result;
    public String token; public FeatureGroupException service;
    public FetchExamContinuation(FeatureGroupException owner, ContinuationImpl cont) { super(cont); this.owner = owner; }
    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.fetchExam(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
