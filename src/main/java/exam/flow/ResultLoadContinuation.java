package exam.flow;

/**
 * Resumes AssessmentTypeResolver.loadAssessmentType by saving the resume value and re-entering
 * that method with this continuation.
 */
public final class ResultLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AssessmentTypeResolver owner;
    public Object result;
    public int label;

    public ResultLoadContinuation(AssessmentTypeResolver assessmentTypeResolver, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = assessmentTypeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set: a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // The method's return value goes back unwrapped.
        return this.owner.loadAssessmentType(null, this);
    }
}
