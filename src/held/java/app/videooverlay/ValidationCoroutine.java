/*
 * Suspend lambda that reads two boolean states and reports the result to $adapter as an
 * EnableRecordingComponent. That component is true only when both states are false. Each invoke
 * creates a fresh instance with the same adapter and states and runs the body once, without
 * suspending. The component is built anew on every run, so the adapter sees the states as they are
 * at that moment.
 */
package app.videooverlay;

import S0.X_2;

import recording.EnableRecordingComponent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ValidationCoroutine extends SuspendLambda implements Function2 {
    public final Function1 $adapter;
    public final X_2 $webView;
    public final X_2 challenge;

    /**
     * Arity 2 matches invoke's scope and continuation arguments.
     */
    public ValidationCoroutine(Function1 $adapter, X_2 $webView, X_2 challenge, Continuation continuation) {
        super(2, continuation);
        this.$adapter = $adapter;
        this.$webView = $webView;
        this.challenge = challenge;
    }

    /**
     * Carries all three captured values into the new instance, so runs started through create see
     * the same states.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        X_2 stateHolder = this.challenge;
        return new ValidationCoroutine(this.$adapter, this.$webView, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The instance from create does the work. invoke returns Unit regardless of its outcome.
        ValidationCoroutine validationCoroutine = (ValidationCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        validationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.f_2.R(obj);
        // Unboxing to boolean throws a NullPointerException if the state holds null. The check
        // below short-circuits, so challenge is not read when this is true. For example, false and
        // false give true, and any true gives false.
        boolean webViewShown = (Boolean) this.$webView.getValue();
        Function1 adapter = this.$adapter;
        // enabled only when neither state is set
        if (!webViewShown && !(Boolean) this.challenge.getValue()) {
            adapter.invoke(new EnableRecordingComponent(true));
        } else {
            adapter.invoke(new EnableRecordingComponent(false));
        }
        return Unit.INSTANCE;
    }
}
