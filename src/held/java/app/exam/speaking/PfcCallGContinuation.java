package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for loadStageG on the visual task loader.
 */
public final class PfcCallGContinuation extends c_2 {
    public int label;
    public Object result;
    public final GuidedVisualTaskLoader repository;

    public PfcCallGContinuation(GuidedVisualTaskLoader guidedVisualTaskLoader, c_2 continuation) {
        super(continuation);
        this.repository = guidedVisualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadStageG = this.repository.loadStageG(null, this);
        // A finished value is wrapped in j; the suspend marker is returned unwrapped.
        return loadStageG == a_2.COROUTINE_SUSPENDED ? loadStageG : new j(loadStageG);
    }
}
