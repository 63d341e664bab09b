/*
 * Runs a two-argument coroutine lambda that casts the captured screen model to two other types,
 * binding the captured view model through one and refreshing through the other. create copies both
 * captured values into a new instance for a given continuation, and invoke builds that instance
 * and runs its body with Unit.
 */
package app.scan;

import app.compose.view.HeaderMultimap;

import certstore.CertificateStoreViewModel;

import screens.AppDataRegistry;
import screens.ScreenModel;

import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that binds the certificate store view model to the screen model and then
 * refreshes it.
 */
public final class ApplyDataJob extends SuspendLambda implements Function2 {
    /**
     * Must implement both HeaderMultimap and AppDataRegistry, or the casts in invokeSuspend throw
     * ClassCastException.
     */
    public final ScreenModel $this_applyData;
    public final CertificateStoreViewModel $viewModel;

    public ApplyDataJob(ScreenModel screenModel, CertificateStoreViewModel certificateStoreViewModel, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.$this_applyData = screenModel;
        this.$viewModel = certificateStoreViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyDataJob(this.$this_applyData, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but otherwise unused.
        return ((ApplyDataJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Nothing suspends here; the whole body runs in one step.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        ((HeaderMultimap) this.$this_applyData).bind(this.$viewModel);
        ((AppDataRegistry) this.$this_applyData).refresh();
        // Returning Unit rather than the suspended marker reports that the body completed.
        return Unit.INSTANCE;
    }
}
