/*
 * Hands one response object to a presenter and then asks that presenter to prepare, all in a
 * single pass with no suspension point. invoke builds a fresh instance through create with the
 * same presenter and response, then runs invokeSuspend on it at once. Both steps reach the same
 * presenter object through casts to two other types.
 */
package ixdevan;

import android.support.v4.media.session.f_2;
import app.compose.view.HeaderMultimap;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import screen.AppDataRegistry;
import screen.ScreenModel;
import shared.CertificateStoreViewModel;

/**
 * Stores a response on the presenter and then calls prepare().
 */
public final class SaveResponseCoroutine extends SuspendLambda implements Function2 {
    public final ScreenModel presenter;
    public final CertificateStoreViewModel answer;

    public SaveResponseCoroutine(ScreenModel window,
                          CertificateStoreViewModel responseStr,
                          Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.presenter = window;
        this.answer = responseStr;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; each run gets its own instance carrying the same presenter
        // and response.
        return new SaveResponseCoroutine(presenter, answer, continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        CoroutineScope scope = (CoroutineScope) o1;
        Continuation completion = (Continuation) o2;
        SaveResponseCoroutine coroutine = (SaveResponseCoroutine) create(scope, completion);
        Unit unit = Unit.a;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendState) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(suspendState);

        CertificateStoreViewModel response = answer;
        // The presenter must also be a HeaderMultimap and an AppDataRegistry, or these casts
        // throw.
        HeaderMultimap target = (HeaderMultimap)presenter;
        // The item is set before prepare() so prepare() sees the new response.
        target.setItem(response);

        AppDataRegistry registry = (AppDataRegistry)presenter;
        registry.prepare();

        return Unit.a;
    }
}
