package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for runReadAloud; handler holds state kept across suspension.
 */
public final class ConsentCallFContinuation extends c_2 {
    public ReadAloudHandler handler;
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallFContinuation(ReadAloudHandler readAloudHandler, c_2 continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because on resume the callee reads its state from this frame.
        Object runReadAloud = this.repository.runReadAloud(null, null, null, null, this);
        return runReadAloud == a_2.COROUTINE_SUSPENDED ? runReadAloud : new j(runReadAloud);
    }
}
