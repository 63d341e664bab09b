/*
 * Holds the locals and the resume label for ChatViewModel.handleTimeout. On resume it stores the
 * result, sets the sign bit of label, and calls handleTimeout again with null arguments and this
 * object as the continuation.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation state for ChatViewModel.handleTimeout.
public final class ParamsContinuation extends ContinuationImpl {
    public String locale;
    public String answerText;
    public int label;
    public Object result;
    public ChatViewModel repository;
    public String questionId;

    public ParamsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.handleTimeout(null, null, null, null, this);
    }
}
