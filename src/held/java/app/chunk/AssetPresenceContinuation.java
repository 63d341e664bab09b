package app.chunk;

import app.coroutines2.Continuation2;

import app.outcome.Result;

import app.suspension.CoroutineSingletons;

public final class AssetPresenceContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final AssetStore owner;

    public AssetPresenceContinuation(AssetStore assetStore, Continuation2 continuation2) {
        super(continuation2);
        this.owner = assetStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-entry flag; isAssetPresent resumes from the saved state, so passing null here is
        // expected.
        this.label |= Integer.MIN_VALUE;
        Object isAssetPresent = this.owner.isAssetPresent(null, this);
        // Completed values are wrapped in Result; the suspend marker passes through unchanged.
        return isAssetPresent == CoroutineSingletons.COROUTINE_SUSPENDED ? isAssetPresent : new Result(isAssetPresent);
    }
}
