/*
 * Resumes ExamStateProvider.resolveFlow; the super call links this frame to the caller's
 * continuation, and resuming re-enters resolveFlow with this object.
 */
package exam.flow;

public final class ChoiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ExamStateProvider owner;
    public ExamStateProvider choice;
    public Object result;
    public int label;

    public ChoiceContinuation(ExamStateProvider examStateProvider, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = examStateProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // The value from resolveFlow is returned to the resumer without wrapping.
        return this.owner.resolveFlow(this);
    }
}
