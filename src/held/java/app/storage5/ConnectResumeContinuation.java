/*
 * Suspended-call state for StoredDataFetcher.fetch: on resume it records the result, marks the
 * label and calls fetch again with itself. A suspension marker is returned as is; any finished
 * value comes back wrapped in Result.
 */
package app.storage5;

import app.coroutines2.Continuation2;
import results.Result;
import intrinsics.CoroutineSingletons;

public final class ConnectResumeContinuation extends Continuation2 {
    public final StoredDataFetcher this$0;
    public Object result;
    public int label;

    public ConnectResumeContinuation(StoredDataFetcher storedDataResolver, Continuation2 cf) {
        super(cf);
        this.this$0 = storedDataResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object objFetch = this.this$0.fetch(this);
        return objFetch == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetch : new Result(objFetch);
    }
}
