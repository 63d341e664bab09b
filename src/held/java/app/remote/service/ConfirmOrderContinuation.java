/*
 * Resumes a suspended UserRemoteDataSource.findUser call by re-entering findUser with null and
 * this object once the delivered value is in result.
 */
package app.remote.service;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class ConfirmOrderContinuation extends c_2 {
    public int label;
    public final UserRemoteDataSource outer;
    public Object result;

    public ConfirmOrderContinuation(UserRemoteDataSource userRemoteDataSource, c_2 continuation) {
        super(continuation);
        this.outer = userRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so label turns negative with its lower bits kept, e.g. 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object objFindUser = this.outer.findUser(null, this);
        return objFindUser == a_2.COROUTINE_SUSPENDED ? objFindUser : new j(objFindUser);
    }
}
