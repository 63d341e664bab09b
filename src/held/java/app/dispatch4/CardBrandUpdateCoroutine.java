/*
 * Coroutine body that passes a visibility flag to the card number field's Q;
 * CardBrandFlowCollector runs it through withContext on the main dispatcher. create binds a fresh
 * copy with the same field and flag to a new continuation. invoke builds such a copy and runs its
 * body at once. invokeSuspend does the work and returns Unit without suspending.
 */
package app.dispatch4;

import com.stripe.android.view.CardNumberEditText;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CardBrandUpdateCoroutine extends SuspendLambda implements Function2 {
    public final CardNumberEditText editText;
    public final boolean visible;

    public CardBrandUpdateCoroutine(CardNumberEditText editText, boolean visible, Continuation continuation) {
        // Arity 2 matches Function2: a CoroutineScope and a Continuation, which invoke casts in
        // that order.
        super(2, continuation);
        this.editText = editText;
        this.visible = visible;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CardBrandUpdateCoroutine(this.editText, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast for create; the flag and field come from this instance.
        CardBrandUpdateCoroutine coroutine = (CardBrandUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);

        this.editText.Q.invoke(Boolean.valueOf(this.visible));
        return Unit.INSTANCE;
    }
}
