/*
 * Resume state for CacheInitializer.initCache. Each resume stores the incoming value in input,
 * marks label, and calls initCache again with this object. A COROUTINE_SUSPENDED reply is returned
 * as is, and any finished result is returned through Results.box.
 */
package sollerix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.flow.sittings.TestVariant;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Results;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public final CacheInitializer this$0;

    /**
     * stage and mode are never written here; they are public slots the suspend function can fill
     * to carry a CacheInitializer and a TestVariant across a suspension.
     */
    public CacheInitializer stage;
    public TestVariant mode;
    public Object input;

    public FetchContinuation(CacheInitializer cacheInitializer, Continuation continuation2) {
        super(continuation2);
        this.this$0 = cacheInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sign bit marks a resumed call so the suspend function restores its saved state.
        this.label |= Integer.MIN_VALUE;
        Object initCache = this.this$0.initCache(this);
        if (initCache == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return initCache;
        }
        return Results.box(initCache);
    }
}
