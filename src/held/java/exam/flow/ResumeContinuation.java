/*
 * Saves the state of a suspended ExamSession.runExam call. invokeSuspend stores the resumed value,
 * flags the label and calls runExam again with this object, passing null so the stored fields
 * drive the call.
 */
package exam.flow;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExamSession examSession;

    public ResumeContinuation(ExamSession examSession, ContinuationImpl continuation) {
        super(continuation);
        this.examSession = examSession;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object outcome;
        this.result = object;
        // The sign bit marks a resume for runExam to detect.
        this.label |= Integer.MIN_VALUE;
        object = this.examSession.runExam(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            outcome = object;
        } else {
            // The suspend call returns a Result, so the finished value is boxed again
            outcome = Results.box(object);
        }
        return outcome;
    }
}
