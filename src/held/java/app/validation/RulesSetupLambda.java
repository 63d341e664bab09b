/*
 * A suspend lambda that hands the captured certificate store view model to the screen as its
 * config, then commits the screen, returning Unit without suspending. The screen object is used as
 * a HeaderMultimap for setConfig and as an AppDataRegistry for commit. It must implement both, or
 * a ClassCastException is thrown. create passes the same screen and config to each new instance.
 */
package app.validation;

import app.certificates.CertificateStoreViewModel;
import app.compose.view.HeaderMultimap;
import app.screens.AppDataRegistry;
import app.screens.ScreenModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RulesSetupLambda extends SuspendLambda implements Function2 {
    public final ScreenModel screen;
    public final CertificateStoreViewModel config;

    public RulesSetupLambda(ScreenModel screen, CertificateStoreViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.config = viewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new RulesSetupLambda(screen, config, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((RulesSetupLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ScreenModel currentTest;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CertificateStoreViewModel confProvider = config;
        // The config is set before commit, so the committed state already includes it.
        ScreenModel currentTest2 = currentTest = screen;
        ((HeaderMultimap) currentTest).setConfig(confProvider);
        ((AppDataRegistry) currentTest2).commit();
        return Unit.INSTANCE;
    }
}
