/*
 * Resumes a suspended clearConnectCodeData call on source through the ContinuationImpl base: the
 * resume value is stored, label gets its sign bit, and the method is re-entered with only this
 * continuation.
 */
package app.connectcode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.Results;

public final class TaskContinuation extends ContinuationImpl {
    public final ConnectCodeRepository source;
    public Object result;
    public int label;

    public TaskContinuation(ConnectCodeRepository connectCodeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objClearConnectCodeData = this.source.clearConnectCodeData(this);
        // Suspension passes through as the marker; any other value is boxed by Results.box before
        // returning.
        return objClearConnectCodeData == CoroutineSingletons.COROUTINE_SUSPENDED ? objClearConnectCodeData : Results.box(objClearConnectCodeData);
    }
}
