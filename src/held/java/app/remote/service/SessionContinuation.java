/*
 * Resumes a suspended HeaderMultimap.load call, which takes only this object, once the delivered
 * value is stored in result.
 */
package app.remote.service;

import app.compose.view.HeaderMultimap;
import Fq.j;
import Lq.a_2;
import Mq.c_2;

public final class SessionContinuation extends c_2 {
    public int label;
    public final HeaderMultimap outer;
    public Object result;

    public SessionContinuation(HeaderMultimap headerMultimap, c_2 continuation) {
        super(continuation);
        this.outer = headerMultimap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLoad = this.outer.load(this);
        // Only a return other than COROUTINE_SUSPENDED is wrapped in a new j.
        return objLoad == a_2.COROUTINE_SUSPENDED ? objLoad : new j(objLoad);
    }
}
