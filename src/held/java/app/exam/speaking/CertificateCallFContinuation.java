package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for loadStageF on the textual task loader.
 */
public final class CertificateCallFContinuation extends c_2 {
    public int label;
    public Object result;
    public final GuidedTextualTaskLoader repository;

    public CertificateCallFContinuation(GuidedTextualTaskLoader guidedTextualTaskLoader, c_2 continuation) {
        super(continuation);
        this.repository = guidedTextualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStageF = this.repository.loadStageF(null, this);
        // A finished value is wrapped in j; the suspend marker is returned unwrapped.
        return loadStageF == a_2.COROUTINE_SUSPENDED ? loadStageF : new j(loadStageF);
    }
}
