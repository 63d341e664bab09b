/*
 * One-shot coroutine body: if the integer in state is zero, it clears session through
 * StringFormatter and then calls finish on the view model; otherwise it does nothing. create
 * ignores its argument and copies the three captured values, and invoke runs the body at once and
 * returns Unit.
 */
package describeimage;

import state.StateHolder;

import androidx.lifecycle.ViewModel;

import app.session.Brush;

import formatting.StringFormatter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

public final class ExamStartCollector extends SuspendLambda implements Function2 {
    public final StateHolder state;
    public final Brush session;
    public final ViewModel viewModel;

    public ExamStartCollector(StateHolder state, Brush session, ExamStateHolder viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.session = session;
        // Stored as ViewModel, so the holder passed in must also be a ViewModel subclass or this
        // cast throws ClassCastException.
        this.viewModel = (ViewModel) viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExamStartCollector(state, session, (ExamStateHolder) viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ExamStartCollector collector = (ExamStartCollector) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(result);
        // getValue must yield a Number: null throws NullPointerException and other types
        // ClassCastException. Example: 0 clears and finishes, 3 leaves both untouched.
        if (((Number) state.getValue()).intValue() == 0) {
            StringFormatter.clear(session);
            ((ExamStateHolder) viewModel).finish();
        }
        return Unit.INSTANCE;
    }
}
