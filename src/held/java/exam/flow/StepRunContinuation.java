/*
 * Resumes SectionSyncUseCase.produceStep by saving the resume value and calling produceStep again
 * with this continuation.
 */
package exam.flow;

public final class StepRunContinuation extends Mq.c_2 {
    public final SectionSyncUseCase owner;
    public Object result;
    public int label;

    public StepRunContinuation(SectionSyncUseCase sectionSyncUseCase, Mq.c_2 continuation) {
        super(continuation);
        this.owner = sectionSyncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits intact; for example, 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object produceStep = this.owner.produceStep(this);
        // Returns the suspension value unwrapped and any other value inside a new Fq.j.
        return produceStep == Lq.a_2.COROUTINE_SUSPENDED ? produceStep : new Fq.j(produceStep);
    }
}
