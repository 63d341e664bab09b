/*
 * Keeps the suspended state of one loadQuestions call, including a question list, its iterator and
 * a MutableStateFlow, and resumes it. Unlike the sibling continuations, invokeSuspend stores the
 * resumed value in result2 and leaves result untouched. It then sets label's sign bit and
 * re-enters owner.loadQuestions with three nulls and itself. COROUTINE_SUSPENDED passes through;
 * any other outcome is boxed via Results.box.
 */
package exam;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Suspend state of {@code FeatureGroupException.loadQuestions}. */
public final class LoadQuestionsContinuation extends ContinuationImpl {
    public final FeatureGroupException owner; public int label; public Object result;
    public Object state; public Object result2; public String questionId; public Object answer;
    public MutableStateFlow stateFlow; public questions.Question currentQuestion; public List questions;
    public Iterator questionIterator; public String cursorToken;
    public LoadQuestionsContinuation(FeatureGroupException owner, ContinuationImpl cont) { super(cont); this.owner = owner; }
    @Override
    public final Object invokeSuspend(Object data) {
        this.result2 = data;
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.loadQuestions(null, null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Results.box(outcome);
    }
}
