/*
 * Suspended-call state for StoredDataMerger.mergeStoredData. Its slots hold a SittingEvent, two
 * collections and an iterator. Resuming records the incoming result, sets the label's sign bit and
 * calls mergeStoredData again with this object.
 */
package app.storage5;

import app.coroutines2.Continuation2;
import app.core.crypto.SittingEvent;
import results.Result;
import intrinsics.CoroutineSingletons;

import java.util.Collection;
import java.util.Iterator;

public final class ConnectCollectContinuation extends Continuation2 {
    /**
     * Being fields, these four slots keep their values between the first call and a later resume.
     */
    public SittingEvent L$0;
    public Collection L$1;
    public Iterator L$2;
    public Collection L$3;
    public Object result;
    public int label;
    public final StoredDataMerger this$0;

    public ConnectCollectContinuation(StoredDataMerger connectAiCollector, Continuation2 cf) {
        super(cf);
        this.this$0 = connectAiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object objMergeStoredData = this.this$0.mergeStoredData(null, this);
        // The suspension marker is passed back unchanged; any other value is wrapped in a new
        // Result.
        return objMergeStoredData == CoroutineSingletons.COROUTINE_SUSPENDED ? objMergeStoredData : new Result(objMergeStoredData);
    }
}
