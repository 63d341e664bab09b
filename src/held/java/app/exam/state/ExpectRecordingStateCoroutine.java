/*
 * Continuation for expectRecordingState: resuming it saves the incoming value, sets the top bit of
 * label and calls the method again with two null arguments and this object.
 */
package app.exam.state;

// Suspend state for ExamStateSaver.expectRecordingState.
public final class ExpectRecordingStateCoroutine extends Mq.c_2 {
    public final ExamStateSaver examStateSaver;
    public Object result;
    public int label;

    public ExpectRecordingStateCoroutine(ExamStateSaver examStateSaver, Mq.c_2 continuation) {
        super(continuation);
        this.examStateSaver = examStateSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes here; whatever step number label held stays in its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.examStateSaver.expectRecordingState(null, null, this);
        // A suspension returns the COROUTINE_SUSPENDED marker directly, while a finished call
        // returns its outcome inside a new Fq.j.
        return outcome == Lq.a_2.COROUTINE_SUSPENDED ? outcome : new Fq.j(outcome);
    }
}
