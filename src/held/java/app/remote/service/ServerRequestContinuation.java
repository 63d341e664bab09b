/*
 * Resumes a suspended MockedSittingRemoteSource.scoreMockedSitting call, re-entering it with null
 * and this object after keeping the delivered value in result.
 */
package app.remote.service;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class ServerRequestContinuation extends c_2 {
    public int label;
    public final MockedSittingRemoteSource outer;
    public Object result;

    public ServerRequestContinuation(MockedSittingRemoteSource mockedSittingRemoteSource, c_2 continuation) {
        super(continuation);
        this.outer = mockedSittingRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objScoreMockedSitting = this.outer.scoreMockedSitting(null, this);
        // A suspension marker returned again is passed up untouched; a completed value is wrapped
        // in a new j.
        return objScoreMockedSitting == a_2.COROUTINE_SUSPENDED ? objScoreMockedSitting : new j(objScoreMockedSitting);
    }
}
