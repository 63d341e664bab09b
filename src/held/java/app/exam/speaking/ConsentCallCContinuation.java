package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for evaluateAnswer on the read-aloud handler.
 */
public final class ConsentCallCContinuation extends c_2 {
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallCContinuation(ReadAloudHandler readAloudHandler, c_2 continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object evaluateAnswer = this.repository.evaluateAnswer(null, this);
        // Only a finished value is wrapped in j; the suspend marker goes back as is.
        return evaluateAnswer == a_2.COROUTINE_SUSPENDED ? evaluateAnswer : new j(evaluateAnswer);
    }
}
