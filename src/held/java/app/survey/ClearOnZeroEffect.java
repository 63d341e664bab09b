/*
 * Coroutine body that checks an observed count once and, when it reads zero, cancels the stored
 * Brush handle and dismisses the ContentViewModel. invoke builds a fresh copy through create and
 * runs it at once. The body never suspends and always returns Unit.
 */
package app.survey;

import app.coroutines.CoroutineSingletons;
import app.coroutines2.SuspendLambda;
import app.runtime.StateHolder;
import app.session.Brush;
import app.text.StringFormatter;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.support.v4.media.session.ThrowOnFailure;

public final class ClearOnZeroEffect extends SuspendLambda implements Function2 {
    public final Brush launchHandle;
    public final StateHolder state;
    public final ViewModel viewModel;

    public ClearOnZeroEffect(StateHolder stateHolder, Brush brush, ContentViewModel contentViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = stateHolder;
        this.launchHandle = brush;
        this.viewModel = (ViewModel) contentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateHolder stateHolder = this.state;
        Brush brush = this.launchHandle;
        ViewModel viewModel = this.viewModel;
        return new ClearOnZeroEffect(stateHolder, brush, (ContentViewModel) viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((ClearOnZeroEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ThrowOnFailure.throwOnFailure(obj);
        // Only acts once the observed count has dropped to zero.
        if (((Number) state.getValue()).intValue() == 0) {
            StringFormatter.cancelHandle(launchHandle);
            ((ContentViewModel) viewModel).onDismiss();
        }
        return Unit.INSTANCE;
    }
}
