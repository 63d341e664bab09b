/*
 * Continuation frame for the creator's createAttempt_IoAF18A, which takes only the frame, so on
 * resume that method is called with nothing but this object.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.valviren.kmp.tellano.domain.models.JourneyData;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class JourneySuspendE extends ContinuationImpl {
    public Object result;
    /**
     * savedAttempt, savedResult and journeyData are never set in this class; they stay null unless
     * other code fills them.
     */
    public Object savedAttempt;
    public Object savedResult;
    public final TellaNoAttemptCreator creator;
    public JourneyData journeyData;
    public int label;

    public JourneySuspendE(TellaNoAttemptCreator tellaNoAttemptCreator, Continuation continuationImpl) {
        super(continuationImpl);
        this.creator = tellaNoAttemptCreator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 0 becomes Integer.MIN_VALUE here, flagging a resumed call.
        this.label |= Integer.MIN_VALUE;
        Object createAttempt_IoAF18A = this.creator.createAttempt_IoAF18A(this);
        // Returns the suspension marker untouched or the boxed value.
        return createAttempt_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? createAttempt_IoAF18A : Results.box(createAttempt_IoAF18A);
    }
}
