package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for startSession; on completion the result is wrapped in j.
 */
public final class ConsentCallAContinuation extends c_2 {
    public int label;
    public Object result;
    public final ReadAloudHandler repository;

    public ConsentCallAContinuation(ReadAloudHandler readAloudHandler, c_2 continuation) {
        super(continuation);
        this.repository = readAloudHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object startSession = this.repository.startSession(null, this);
        // The suspend marker is passed up unwrapped so suspension still works.
        return startSession == a_2.COROUTINE_SUSPENDED ? startSession : new j(startSession);
    }
}
