/*
 * Keeps the state of a suspended StartupCheckRepository.checkStartup call, holding the lead id and
 * the resumed value, and calls checkStartup again when resumed.
 */
package app.certificate5;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LeadContinuation extends ContinuationImpl {
    public Object holder;
    public String leadId;
    public Object result;
    public int label;
    public final StartupCheckRepository service;

    public LeadContinuation(StartupCheckRepository service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks a resumption. The marker passes back if the call
        // suspends again, and otherwise the value is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        object = this.service.checkStartup(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
