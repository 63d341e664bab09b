package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for loadTextualTask; loader is kept across suspension.
 */
public final class CertificateCallHContinuation extends c_2 {
    public GuidedTextualTaskLoader loader;
    public int label;
    public Object result;
    public final GuidedTextualTaskLoader repository;

    public CertificateCallHContinuation(GuidedTextualTaskLoader guidedTextualTaskLoader, c_2 continuation) {
        super(continuation);
        this.repository = guidedTextualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because on resume the callee reads its state from this frame.
        Object loadTextualTask = this.repository.loadTextualTask(null, null, null, null, this);
        return loadTextualTask == a_2.COROUTINE_SUSPENDED ? loadTextualTask : new j(loadTextualTask);
    }
}
