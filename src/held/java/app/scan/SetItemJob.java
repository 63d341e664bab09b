/*
 * Coroutine body that publishes an Item to the view model's mutableUiState. create stores the Item
 * it receives in L$0 of a fresh instance, and invokeSuspend reads it back from there, so the item
 * has to arrive through create or invoke rather than the constructor. For example,
 * invoke(EmptyItem.INSTANCE, c) leaves the state holding EmptyItem.INSTANCE.
 */
package app.scan;

import android.support.v4.media.session.f_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetItemJob extends SuspendLambda implements Function2 {
    public Object L$0;
    public final GuidedTaskTextualViewModel $this_setItem;

    public SetItemJob(GuidedTaskTextualViewModel guidedTaskTextualViewModel, Continuation continuation) {
        super(2, continuation);
        this.$this_setItem = guidedTaskTextualViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetItemJob setItemJob = new SetItemJob(this.$this_setItem, continuation);
        setItemJob.L$0 = obj;
        return setItemJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Item, since any other type fails this cast with
        // ClassCastException.
        return ((SetItemJob) create((Item) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        this.$this_setItem.mutableUiState.setValue((Item) this.L$0);
        return Unit.INSTANCE;
    }
}
