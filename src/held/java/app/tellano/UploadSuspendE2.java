/*
 * Continuation frame for the provider's getJourneyId_IoAF18A, re-entered with just this frame on
 * resume.
 */
package app.tellano;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.io.Serializable;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UploadSuspendE2 extends ContinuationImpl {
    public Object result;
    public JourneyIdProvider savedProvider;
    public final JourneyIdProvider provider;
    public int label;

    public UploadSuspendE2(JourneyIdProvider journeyIdProvider, Continuation continuationImpl) {
        super(continuationImpl);
        this.provider = journeyIdProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 1 becomes -2147483647 once the sign bit is set.
        this.label |= Integer.MIN_VALUE;
        // Typed Serializable here; the check below compares it by reference with the suspension
        // marker.
        Serializable journeyId_IoAF18A = this.provider.getJourneyId_IoAF18A(this);
        // Not suspended means the value goes through Results.box.
        return journeyId_IoAF18A == CoroutineSingletons.COROUTINE_SUSPENDED ? journeyId_IoAF18A : Results.box(journeyId_IoAF18A);
    }
}
