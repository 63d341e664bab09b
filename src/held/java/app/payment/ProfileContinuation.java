/*
 * Carries the paused state of LearnTooltipConfigRepository.fetchConfig, holding the resume value
 * and a step label. On resumption it calls fetchConfig again with this frame.
 */
package app.payment;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final LearnTooltipConfigRepository this$0;

    public ProfileContinuation(LearnTooltipConfigRepository learnTooltipConfigRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = learnTooltipConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.fetchConfig(this);
        // The suspension marker passes up unwrapped; a fetched value is boxed in a kotlin Result.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return new Result(object);
    }
}
