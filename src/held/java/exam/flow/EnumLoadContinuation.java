package exam.flow;

import app.flow.sittings.FlowType;
import app.flow.sittings.TestVariant;

/**
 * State holder for a suspended resolveType call, keeping flowType and the TestVariant between
 * resumptions.
 */
public final class EnumLoadContinuation extends Mq.c_2 {
    public final AssessmentTypeResolver owner;
    public FlowType flowType;
    public AssessmentTypeResolver service;
    public TestVariant type;
    public Object result;
    public int label;

    public EnumLoadContinuation(AssessmentTypeResolver assessmentTypeResolver, Mq.c_2 continuation) {
        super(continuation);
        this.owner = assessmentTypeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object resolveType = this.owner.resolveType(null, null, this);
        // A suspension marker passes through unchanged; a resolved value is wrapped in Fq.j.
        return resolveType == Lq.a_2.COROUTINE_SUSPENDED ? resolveType : new Fq.j(resolveType);
    }
}
