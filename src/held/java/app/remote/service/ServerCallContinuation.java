package app.remote.service;

import Mq.c_2;

/**
 * Resumption object for LorbeNorRemoteSource.consumeLead.
 */
public final class ServerCallContinuation extends c_2 {
    public int label;
    public final LorbeNorRemoteSource outer;
    public Object result;

    public ServerCallContinuation(LorbeNorRemoteSource lorbeNorRemoteSource, c_2 continuation) {
        super(continuation);
        this.outer = lorbeNorRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters consumeLead with null for all three other arguments.
        return this.outer.consumeLead(null, null, null, this);
    }
}
