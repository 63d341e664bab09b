/*
 * Carries FlagChecker.checkFlag across suspensions: invokeSuspend stores the resumed value, sets
 * the top bit of label, calls checkFlag with this object and returns COROUTINE_SUSPENDED unchanged
 * or any other value wrapped in a new Result.
 */
package app.core.flow;

import app.coroutines.Result;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.Continuation2;

// Suspended state of FlagChecker.checkFlag.
public final class StateContinuation extends Continuation2 {
    public Object result;
    public int label;

    public final FlagChecker this$0;

    public StateContinuation(FlagChecker flagChecker, Continuation2 continuation) {
        super(continuation);
        this.this$0 = flagChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objCheckFlag = this.this$0.checkFlag(this);
        return objCheckFlag == CoroutineSingletons.COROUTINE_SUSPENDED ? objCheckFlag : new Result(objCheckFlag);
    }
}
