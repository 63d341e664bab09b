/*
 * Continuation for UserDetailsViewModel.fetchUserDetails: on resume it records the result, sets
 * the top bit of label to mark a resumption and calls fetchUserDetails again with the owner and
 * itself.
 */
package app.connect.flow;

import app.coroutines2.Continuation2;

public final class StateContinuation extends Continuation2 {
    public UserDetailsViewModel savedViewModel;
    public int label;
    public final UserDetailsViewModel owner;
    public Object result;

    public StateContinuation(UserDetailsViewModel userDetailsViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = userDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UserDetailsViewModel.fetchUserDetails(this.owner, this);
    }
}
