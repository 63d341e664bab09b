/*
 * Resumes a suspended UserRemoteDataSource.createUser call, re-entering it with null for both
 * arguments and this object as the last one.
 */
package app.remote.service;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class CreateOrderContinuation extends c_2 {
    public int label;
    public final UserRemoteDataSource outer;
    public Object result;

    public CreateOrderContinuation(UserRemoteDataSource userRemoteDataSource, c_2 continuation) {
        super(continuation);
        this.outer = userRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objCreateUser = this.outer.createUser(null, null, this);
        // Unless the call suspends again, its return value is wrapped in a new j before going back
        // up.
        return objCreateUser == a_2.COROUTINE_SUSPENDED ? objCreateUser : new j(objCreateUser);
    }
}
