/*
 * Continuation frame for the repository's updateProfile; each resume calls updateProfile again
 * with null arguments and this frame.
 */
package app.feature.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import app.coroutines.Results;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StoreCallSuspendC extends ContinuationImpl {
    public final ConnectCodeRepository repository;
    public Object result;
    public int label;

    public StoreCallSuspendC(ConnectCodeRepository connectCodeRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = connectCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Top bit set, lower state bits kept: label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object updateProfile = this.repository.updateProfile(null, null, this);
        // Suspension marker returned directly; other results go through Results.box.
        return updateProfile == CoroutineSingletons.COROUTINE_SUSPENDED ? updateProfile : Results.box(updateProfile);
    }
}
