/*
 * Resumption frame for AssetStore.listAssets: it records the result and label, then calls
 * listAssets again with itself as the continuation.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import app.suspension.CoroutineSingletons;

public final class ListAssetsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AssetStore owner;

    public ListAssetsContinuation(AssetStore assetStore, Continuation continuation2) {
        super(continuation2);
        this.owner = assetStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit separates a resumption from a first entry that has label 0.
        this.label |= Integer.MIN_VALUE;
        Object listAssets = this.owner.listAssets(this);
        // A suspension marker is returned unchanged; any other value is boxed.
        return listAssets == CoroutineSingletons.COROUTINE_SUSPENDED ? listAssets : Results.box(listAssets);
    }
}
