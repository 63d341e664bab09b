package engine;

import app.coroutines.Result;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.Continuation2;

// Suspended state of SytarelEngine.stopServices.
public final class ServiceNameContinuation extends Continuation2 {
    public Object result;
    public int label;
    /**
     * Name and owner keep the current service across suspensions inside stopServices.
     */
    public String name;
    public SytarelEngine owner;

    public final SytarelEngine this$0;

    public ServiceNameContinuation(SytarelEngine sytarelEngine, Continuation2 continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so stopServices reuses this frame.
        this.label |= Integer.MIN_VALUE;
        Object objStopServices = this.this$0.stopServices(null, this);
        // Wraps a finished value in Result and passes the suspended marker through.
        return objStopServices == CoroutineSingletons.COROUTINE_SUSPENDED ? objStopServices : new Result(objStopServices);
    }
}
