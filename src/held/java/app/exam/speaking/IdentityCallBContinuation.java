package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for submitAnswer on the listen-and-repeat handler.
 */
public final class IdentityCallBContinuation extends c_2 {
    public int label;
    public Object result;
    public final IxdeVanHandler repository;

    public IdentityCallBContinuation(IxdeVanHandler ixdeVanHandler, c_2 continuation) {
        super(continuation);
        this.repository = ixdeVanHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object submitAnswer = this.repository.submitAnswer(null, this);
        // A finished value is wrapped in j; the suspend marker is returned unwrapped.
        return submitAnswer == a_2.COROUTINE_SUSPENDED ? submitAnswer : new j(submitAnswer);
    }
}
