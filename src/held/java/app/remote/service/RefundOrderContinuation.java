/*
 * Resumes a suspended UserRemoteDataSource.updateUser call by storing the delivered value and
 * calling updateUser again with null and itself.
 */
package app.remote.service;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class RefundOrderContinuation extends c_2 {
    public int label;
    public final UserRemoteDataSource outer;
    public Object result;

    public RefundOrderContinuation(UserRemoteDataSource userRemoteDataSource, c_2 continuation) {
        super(continuation);
        this.outer = userRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits of label, so 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object objUpdateUser = this.outer.updateUser(null, this);
        return objUpdateUser == a_2.COROUTINE_SUSPENDED ? objUpdateUser : new j(objUpdateUser);
    }
}
