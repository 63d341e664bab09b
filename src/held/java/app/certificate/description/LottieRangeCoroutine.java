/*
 * Coroutine body that limits a Lottie animation view to the frames between two named markers,
 * resets its speed and calls removeAllListeners on view.e.b, finishing without ever suspending.
 * create copies the captured view and marker names into a fresh instance bound to a new
 * continuation, and invoke runs that copy with Unit.
 */
package app.certificate.description;

import android.support.v4.media.session.f_2;

import app.coroutines2.SuspendLambda;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import intrinsics.CoroutineSingletons;

public final class LottieRangeCoroutine extends SuspendLambda implements Function2 {
    public final LottieAnimationView $view;
    public final String endMarker;
    public final String startMarker;

    public LottieRangeCoroutine(LottieAnimationView lottieAnimationView, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$view = lottieAnimationView;
        this.startMarker = str;
        this.endMarker = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LottieAnimationView lottieAnimationView = this.$view;
        String str = this.startMarker;
        return new LottieRangeCoroutine(lottieAnimationView, str, this.endMarker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LottieRangeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        this.$view.setMinAndMaxFrame(this.startMarker, this.endMarker, false);
        // A speed of 1.0 plays forward at the normal rate, undoing any negative or scaled speed
        // set earlier.
        this.$view.setSpeed(1.0f);
        this.$view.e.b.removeAllListeners();
        return Unit.INSTANCE;
    }
}
