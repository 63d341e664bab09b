package engine;

import app.coroutines2.Continuation2;

// Suspended state of SytarelEngine.startMonitors.
public final class ServiceStateContinuation extends Continuation2 {
    public Object result;
    public int label;

    public final SytarelEngine this$0;

    public ServiceStateContinuation(SytarelEngine sytarelEngine, Continuation2 continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so startMonitors continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        // The result is returned unwrapped, including the suspended marker.
        return this.this$0.startMonitors(null, this);
    }
}
