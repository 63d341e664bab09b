/*
 * Saves the resume state of CourseUseCase.execute; when resumed, it records the resume value and
 * re-enters execute with itself as the only argument.
 */
package exam.flow;

import app.flow.sittings.TestVariant;

public final class StateTransitionContinuation extends Mq.c_2 {
    public final CourseUseCase owner;
    public CourseUseCase machine;
    public Object state;
    public TestVariant type;
    public Object input;
    public Object result;
    public int label;

    public StateTransitionContinuation(CourseUseCase courseUseCase, Mq.c_2 continuation) {
        super(continuation);
        this.owner = courseUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object execute = this.owner.execute(this);
        // A suspension result goes back as is; a finished result is wrapped in Fq.j.
        return execute == Lq.a_2.COROUTINE_SUSPENDED ? execute : new Fq.j(execute);
    }
}
