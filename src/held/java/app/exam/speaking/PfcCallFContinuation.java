package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for loadStageF on the visual task loader.
 */
public final class PfcCallFContinuation extends c_2 {
    public int label;
    public Object result;
    public final GuidedVisualTaskLoader repository;

    public PfcCallFContinuation(GuidedVisualTaskLoader guidedVisualTaskLoader, c_2 continuation) {
        super(continuation);
        this.repository = guidedVisualTaskLoader;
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
