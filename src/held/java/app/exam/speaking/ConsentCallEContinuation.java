package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for completeExam on the read-aloud handler.
 */
public final class ConsentCallEContinuation extends c_2 {
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallEContinuation(ReadAloudHandler readAloudHandler, c_2 continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object completeExam = this.repository.completeExam(null, this);
        // Only a finished value is wrapped in j; the suspend marker goes back as is.
        return completeExam == a_2.COROUTINE_SUSPENDED ? completeExam : new j(completeExam);
    }
}
