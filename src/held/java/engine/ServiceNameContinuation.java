/*
 * Carries SytarelEngine.stopServices across suspensions: invokeSuspend saves the resumed value,
 * flags label and calls stopServices with a null argument and this object, handing back
 * COROUTINE_SUSPENDED as is and boxing any other value with Results.box.
 */
package engine;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Suspended state of SytarelEngine.stopServices.
public final class ServiceNameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * name and owner are public, and nothing in this class writes them.
     */
    public String name;
    public SytarelEngine owner;

    public final SytarelEngine this$0;

    public ServiceNameContinuation(SytarelEngine sytarelEngine, Continuation continuation) {
        super(continuation);
        this.this$0 = sytarelEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objStopServices = this.this$0.stopServices(null, this);
        return objStopServices == CoroutineSingletons.COROUTINE_SUSPENDED ? objStopServices : Results.box(objStopServices);
    }
}
