package engine;

import app.coroutines.Result;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.Continuation2;

import kotlinx.coroutines.flow.StateFlow;

// Suspended state of SytarelEngine.start.
public final class StateFlowContinuation extends Continuation2 {
    /**
     * Owner and flow are kept so start can continue with the same state flow after resuming.
     */
    public SytarelEngine owner;
    public StateFlow flow;
    public Object result;
    public int label;

    public final SytarelEngine this$0;

    public StateFlowContinuation(SytarelEngine sytarelEngine, Continuation2 continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so start reuses this frame.
        this.label |= Integer.MIN_VALUE;
        Object objStart = this.this$0.start(null, this);
        // Wraps a finished value in Result and passes the suspended marker through.
        return objStart == CoroutineSingletons.COROUTINE_SUSPENDED ? objStart : new Result(objStart);
    }
}
