/*
 * Resumes a suspended UserFetchRepository.fetchForCurrentUser call, which takes only this object,
 * and wraps any result other than COROUTINE_SUSPENDED in a new j.
 */
package app.remote.service;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class ResultWrappingContinuation extends c_2 {
    public int label;
    public final UserFetchRepository outer;
    public UserFetchRepository repository;
    public Object result;

    public ResultWrappingContinuation(UserFetchRepository userFetchRepository, c_2 continuation) {
        super(continuation);
        this.outer = userFetchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label turns negative here while its lower bits stay as they were, so 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object objFetchForCurrentUser = this.outer.fetchForCurrentUser(this);
        return objFetchForCurrentUser == a_2.COROUTINE_SUSPENDED ? objFetchForCurrentUser : new j(objFetchForCurrentUser);
    }
}
