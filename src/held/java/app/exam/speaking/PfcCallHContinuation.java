package app.exam.speaking;

import Fq.j;
import Lq.a_2;
import Mq.c_2;

/**
 * Resume frame for loadVisualTask; loader is kept across suspension.
 */
public final class PfcCallHContinuation extends c_2 {
    public GuidedVisualTaskLoader loader;
    public int label;
    public Object result;
    public final GuidedVisualTaskLoader repository;

    public PfcCallHContinuation(GuidedVisualTaskLoader guidedVisualTaskLoader, c_2 continuation) {
        super(continuation);
        this.repository = guidedVisualTaskLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because on resume the callee reads its state from this frame.
        Object loadVisualTask = this.repository.loadVisualTask(null, null, null, null, this);
        return loadVisualTask == a_2.COROUTINE_SUSPENDED ? loadVisualTask : new j(loadVisualTask);
    }
}
