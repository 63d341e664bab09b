/*
 * Carries the paused state of B2BMinCoreSkillsConfigRepository.fetchConfig, keeping the resume
 * value and a step label. On resumption it re-enters fetchConfig with this frame.
 */
package app.payment;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStateContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final B2BMinCoreSkillsConfigRepository this$0;

    public FetchStateContinuation(B2BMinCoreSkillsConfigRepository b2BMinCoreSkillsConfigRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = b2BMinCoreSkillsConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.fetchConfig(this);
        // A COROUTINE_SUSPENDED return goes straight back up; any other value is passed through
        // Results.box.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Results.box(object);
    }
}
