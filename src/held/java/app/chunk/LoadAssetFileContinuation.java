/*
 * Resumption frame for AssetStore.loadAssetFile: it keeps the label and the last result, and on
 * resume it calls loadAssetFile again with itself as the continuation.
 */
package app.chunk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import app.suspension.CoroutineSingletons;

public final class LoadAssetFileContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AssetStore owner;

    public LoadAssetFileContinuation(AssetStore assetStore, Continuation continuation2) {
        super(continuation2);
        this.owner = assetStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this entry as a resumption of the stored label.
        this.label |= Integer.MIN_VALUE;
        Object loadAssetFile = this.owner.loadAssetFile(null, this);
        // The suspension marker goes back unchanged; a finished value is boxed.
        return loadAssetFile == CoroutineSingletons.COROUTINE_SUSPENDED ? loadAssetFile : Results.box(loadAssetFile);
    }
}
