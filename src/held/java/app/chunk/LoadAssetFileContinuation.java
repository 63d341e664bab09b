package app.chunk;

import app.coroutines2.Continuation2;

import app.outcome.Result;

import app.suspension.CoroutineSingletons;

public final class LoadAssetFileContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final AssetStore owner;

    public LoadAssetFileContinuation(AssetStore assetStore, Continuation2 continuation2) {
        super(continuation2);
        this.owner = assetStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-entry flag; the null argument is ignored on resume because the saved label drives
        // loadAssetFile.
        this.label |= Integer.MIN_VALUE;
        Object loadAssetFile = this.owner.loadAssetFile(null, this);
        // Completed values are wrapped in Result; the suspend marker passes through unchanged.
        return loadAssetFile == CoroutineSingletons.COROUTINE_SUSPENDED ? loadAssetFile : new Result(loadAssetFile);
    }
}
