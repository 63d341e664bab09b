/*
 * Resumption frame for AssetFetcher.fetchAsset: it keeps the label and the last result, and on
 * resume it calls fetchAsset again with nulls for both arguments and itself as the continuation.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import app.suspension.CoroutineSingletons;

public final class SessionAccessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AssetFetcher owner;

    public SessionAccessContinuation(AssetFetcher assetFetcher, Continuation continuation2) {
        super(continuation2);
        this.owner = assetFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks this entry as a resumption of the stored label.
        this.label |= Integer.MIN_VALUE;
        Object asset = this.owner.fetchAsset(null, null, this);
        // The suspension marker is passed through; any other value is boxed.
        return asset == CoroutineSingletons.COROUTINE_SUSPENDED ? asset : Results.box(asset);
    }
}
