/*
 * Continuation that resumes ConnectViewModel.awaitLoadingComplete: invokeSuspend stores the
 * result, sets the top bit of label and calls that method again with itself.
 */
package app.connect2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectStateContinuation extends ContinuationImpl {
    public ConnectStateContinuation(ConnectViewModel connectViewModel, ContinuationImpl completion) {
        super(completion);
        this.connectViewModel = connectViewModel;
    }

    /**
     * Not assigned anywhere in this class, so it stays null unless set from outside.
     */
    public ConnectViewModel stateTransition;
    public Object result;
    public int label;
    public final ConnectViewModel connectViewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object objAwaitLoadingComplete = connectViewModel.awaitLoadingComplete(this);
        return objAwaitLoadingComplete;
    }
}
