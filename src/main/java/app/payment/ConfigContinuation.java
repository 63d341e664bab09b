/*
 * Holds the paused state of MinCoreSkillsScoreRepository.fetchMinCoreSkillsScore, keeping the
 * resume value and a step label. On resumption it calls that method again with this frame.
 */
package app.payment;

import app.coroutines.Results;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final MinCoreSkillsScoreRepository this$0;

    public ConfigContinuation(MinCoreSkillsScoreRepository minCoreSkillsScoreRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = minCoreSkillsScoreRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.this$0.fetchMinCoreSkillsScore(this);
        // The suspension marker passes up unchanged; any finished value is passed through
        // Results.box before it is returned.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Results.box(object);
    }
}
