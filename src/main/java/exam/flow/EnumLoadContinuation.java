/*
 * Holds the resume state of AssessmentTypeResolver.resolveType and re-enters it with two nulls and
 * this object when resumed. The completion it links to must be a ContinuationImpl, narrower than
 * the plain Continuation the sibling ResultLoadContinuation accepts.
 */
package exam.flow;

import app.flow.sittings.FlowType;
import app.flow.sittings.TestVariant;

public final class EnumLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AssessmentTypeResolver owner;
    public FlowType flowType;
    public AssessmentTypeResolver service;
    public TestVariant type;
    public Object result;
    public int label;

    public EnumLoadContinuation(AssessmentTypeResolver assessmentTypeResolver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = assessmentTypeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits unchanged, so a label of 2 becomes -2147483646
        // and still carries 2 in its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object resolveType = this.owner.resolveType(null, null, this);
        // A suspension marker passes through unchanged; a resolved value is wrapped in Result.
        return resolveType == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? resolveType : app.coroutines.Results.box(resolveType);
    }
}
