package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for evaluateAnswer on the listen-and-repeat handler.
 */
public final class IdentityCallEContinuation extends c_2 {
    public int label;
    public Object result;
    public final IxdeVanHandler repository;

    public IdentityCallEContinuation(IxdeVanHandler ixdeVanHandler, c_2 continuation) {
        super(continuation);
        this.repository = ixdeVanHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object evaluateAnswer = this.repository.evaluateAnswer(null, this);
        // A finished value is wrapped in j; the suspend marker is returned unwrapped.
        return evaluateAnswer == a_2.COROUTINE_SUSPENDED ? evaluateAnswer : new j(evaluateAnswer);
    }
}
