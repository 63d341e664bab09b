/*
 * Keeps the suspended state of one submitResponse call, with a ResponseDTO slot, and resumes it.
 * result gets the resumed value, label gets its sign bit set, and owner.submitResponse is
 * re-entered with two nulls and this object. COROUTINE_SUSPENDED returns as is; anything else is
 * boxed by Results.box.
 */
package exam;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.valviren.kmp.exam.data.dtos.ResponseDTO;

/** Suspend state of {@code FeatureGroupException.submitResponse}. */
public final class SubmitResponseContinuation extends ContinuationImpl {
    public final FeatureGroupException owner; public int label; public Object result;
    public ResponseDTO response;
    public SubmitResponseContinuation(FeatureGroupException owner, ContinuationImpl cont) { super(cont); this.owner = owner; }
    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.submitResponse(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
