package app.chunk;

import app.coroutines2.Continuation2;

import app.outcome.Result;

import app.suspension.CoroutineSingletons;

public final class SessionAccessContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AssetFetcher owner;

    public SessionAccessContinuation(AssetFetcher assetFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.owner = assetFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this as a resumed call, so fetchAsset reuses this frame
        // instead of allocating another.
        this.label |= Integer.MIN_VALUE;
        Object asset = this.owner.fetchAsset(null, null, this);
        // A suspend marker passes through unchanged; any other value is wrapped in Result.
        return asset == CoroutineSingletons.COROUTINE_SUSPENDED ? asset : new Result(asset);
    }
}
