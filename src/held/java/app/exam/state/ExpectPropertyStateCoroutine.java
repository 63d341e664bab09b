/*
 * Continuation for expectPropertyState that records the resume value, marks label and re-enters
 * the method, passing null for the first argument and itself as the continuation.
 */
package app.exam.state;

// Suspend state for ExamStateSaver.expectPropertyState.
public final class ExpectPropertyStateCoroutine extends Mq.c_2 {
    public final ExamStateSaver examStateSaver;
    public Object result;
    public int label;

    public ExpectPropertyStateCoroutine(ExamStateSaver examStateSaver, Mq.c_2 continuation) {
        super(continuation);
        this.examStateSaver = examStateSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE turns on the top bit and leaves the existing step bits in
        // label intact.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.examStateSaver.expectPropertyState(null, this);
        // If the call suspended, its marker is returned as is; otherwise the outcome is wrapped in
        // a new Fq.j.
        return outcome == Lq.a_2.COROUTINE_SUSPENDED ? outcome : new Fq.j(outcome);
    }
}
