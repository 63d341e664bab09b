package app.connectcode;

import app.coroutines.CoroutineSingletons;
import app.coroutines2.Continuation2;
import app.results.Result;

/**
 * Resumption frame for clearConnectCodeData.
 */
public final class TaskContinuation extends Continuation2 {
    public final ConnectCodeRepository source;
    public Object result;
    public int label;

    public TaskContinuation(ConnectCodeRepository connectCodeRepository, Continuation2 continuation) {
        super(continuation);
        this.source = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the repository call this frame is resuming rather than starting.
        this.label |= Integer.MIN_VALUE;
        Object objClearConnectCodeData = this.source.clearConnectCodeData(this);
        // A suspend marker passes through unchanged; any other value is wrapped in Result for the
        // caller.
        return objClearConnectCodeData == CoroutineSingletons.COROUTINE_SUSPENDED ? objClearConnectCodeData : new Result(objClearConnectCodeData);
    }
}
