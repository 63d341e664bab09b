/*
 * Carries SpeakingSection.resolveAppConfig across suspensions: invokeSuspend stores the resumed
 * value, flags label and calls resolveAppConfig with this object, returning COROUTINE_SUSPENDED as
 * is and wrapping any other result in a new Result.
 */
package app.core.flow;

import app.coroutines.Result;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.Continuation2;
import app.flow.sittings.TestVariant;

// Suspended state of SpeakingSection.resolveAppConfig.
public final class LookupContinuation extends Continuation2 {
    /**
     * owner, store and key are public, and nothing in this class writes them.
     */
    public SpeakingSection owner;
    public TestVariant store;
    public String key;
    public Object result;
    public int label;

    public final SpeakingSection this$0;

    public LookupContinuation(SpeakingSection speakingSection, Continuation2 continuation) {
        super(continuation);
        this.this$0 = speakingSection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objResolveAppConfig = this.this$0.resolveAppConfig(this);
        return objResolveAppConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? objResolveAppConfig : new Result(objResolveAppConfig);
    }
}
