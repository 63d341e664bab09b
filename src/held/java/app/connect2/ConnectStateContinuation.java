package app.connect2;

import app.coroutines2.Continuation2;

/**
 * Suspend state for awaitLoadingComplete; stateTransition keeps the view model across the
 * suspension.
 */
public final class ConnectStateContinuation extends Continuation2 {
    public ConnectStateContinuation(ConnectViewModel connectViewModel, Continuation2 completion) {
        super(completion);
        this.connectViewModel = connectViewModel;
    }

    public ConnectViewModel stateTransition;
    public Object result;
    public int label;
    public final ConnectViewModel connectViewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so awaitLoadingComplete continues from label rather than
        // restarting.
        this.label |= Integer.MIN_VALUE;
        Object objAwaitLoadingComplete = ConnectViewModel.awaitLoadingComplete(connectViewModel, this);
        return objAwaitLoadingComplete;
    }
}
