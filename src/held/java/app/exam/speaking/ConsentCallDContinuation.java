package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for retryAttempt on the read-aloud handler.
 */
public final class ConsentCallDContinuation extends c_2 {
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallDContinuation(ReadAloudHandler readAloudHandler, c_2 continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object retryAttempt = this.repository.retryAttempt(null, this);
        // Only a finished value is wrapped in j; the suspend marker goes back as is.
        return retryAttempt == a_2.COROUTINE_SUSPENDED ? retryAttempt : new j(retryAttempt);
    }
}
