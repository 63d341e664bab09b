/*
 * Resumption frame for AssetStore.isAssetPresent: it keeps the step label and the last result, and
 * on resume it calls that method again with itself as the continuation.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import app.suspension.CoroutineSingletons;

public final class AssetPresenceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AssetStore owner;

    public AssetPresenceContinuation(AssetStore assetStore, Continuation continuation2) {
        super(continuation2);
        this.owner = assetStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this entry as a resumption of the stored label rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        Object isAssetPresent = this.owner.isAssetPresent(null, this);
        // The suspension marker passes through unchanged; any finished value is boxed first.
        return isAssetPresent == CoroutineSingletons.COROUTINE_SUSPENDED ? isAssetPresent : Results.box(isAssetPresent);
    }
}
