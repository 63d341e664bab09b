/*
 * A coroutine body that copies one progress value from a ProgressSource into a StateHolder. create
 * makes a fresh instance bound to the same source and holder, and invoke runs that instance once.
 * invokeSuspend then does the read and the write and returns Unit.
 */
package app.ui.compose;

import intrinsics.CoroutineSingletons;

import runtime.StateHolder;

import android.support.v4.media.session.f_2;

import app.coroutines2.SuspendLambda;
import app.density.ProgressSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ImageTranslationCoroutine extends SuspendLambda implements Function2 {
    public final ProgressSource $progressSource;
    public final StateHolder $progressState;

    public ImageTranslationCoroutine(ProgressSource progressSource, StateHolder stateHolder, Continuation continuation) {
        super(2, continuation);
        this.$progressSource = progressSource;
        this.$progressState = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageTranslationCoroutine(this.$progressSource, this.$progressState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke starts a new copy through create rather than reusing this one, and returns Unit
        // whatever the body yields.
        ImageTranslationCoroutine coroutine = (ImageTranslationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        // awaitProgress returns a Float directly here, so the body finishes in one pass and never
        // hands back COROUTINE_SUSPENDED.
        Float progress = this.$progressSource.awaitProgress(2);
        this.$progressState.setValue(progress);
        return Unit.INSTANCE;
    }
}
