package app.exam.state;

// Suspend state for ExamStateSaver.saveExamState.
public final class SaveExamStateCoroutine extends Mq.c_2 {
    public final ExamStateSaver examStateSaver;
    public Object result;
    public int label;
    public ExamStateSaver saver;

    public SaveExamStateCoroutine(ExamStateSaver examStateSaver, Mq.c_2 continuation) {
        super(continuation);
        this.examStateSaver = examStateSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resumption, so saveExamState continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        Object saveExamState = this.examStateSaver.saveExamState(this);
        // A real result is wrapped in Fq.j; the suspension marker passes through unwrapped.
        return saveExamState == Lq.a_2.COROUTINE_SUSPENDED ? saveExamState : new Fq.j(saveExamState);
    }
}
