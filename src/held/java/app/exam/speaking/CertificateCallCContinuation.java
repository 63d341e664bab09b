package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for loadStageC on the textual task loader.
 */
public final class CertificateCallCContinuation extends c_2 {
    public int label;
    public Object result;
    public final GuidedTextualTaskLoader repository;

    public CertificateCallCContinuation(GuidedTextualTaskLoader guidedTextualTaskLoader, c_2 continuation) {
        super(continuation);
        this.repository = guidedTextualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStageC = this.repository.loadStageC(null, this);
        // A finished value is wrapped in j; the suspend marker is returned unwrapped.
        return loadStageC == a_2.COROUTINE_SUSPENDED ? loadStageC : new j(loadStageC);
    }
}
