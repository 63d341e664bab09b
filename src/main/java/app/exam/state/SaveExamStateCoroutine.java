/*
 * Continuation for saveExamState: when resumed it stores the value passed in, flags label and
 * calls saveExamState again with only itself as argument.
 */
package app.exam.state;

// Suspend state for ExamStateSaver.saveExamState.
public final class SaveExamStateCoroutine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ExamStateSaver examStateSaver;
    public Object result;
    public int label;
    public ExamStateSaver saver;

    public SaveExamStateCoroutine(ExamStateSaver examStateSaver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.examStateSaver = examStateSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping the step bits below it unchanged.
        this.label |= Integer.MIN_VALUE;
        // The method is re-entered through this same object and not through a new continuation.
        Object saveExamState = this.examStateSaver.saveExamState(this);
        // A real result is wrapped in Result; the suspension marker passes through unwrapped.
        return saveExamState == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? saveExamState : app.coroutines.Results.box(saveExamState);
    }
}
