/*
 * Suspend block that reacts to a new Content value for the owning UserDetailsViewModel. invoke
 * casts the value, makes a fresh instance through create that holds it, and runs invokeSuspend at
 * once. invokeSuspend may restart loading, then publishes a copy of the Content whose toggle
 * reflects whether the profiling form is valid. The view model's mutableState is the only shared
 * state written.
 */
package app.connect.flow;

import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO;

import app.connect2.ToggleState;
import app.coroutines2.SuspendBlock;
import app.intrinsics.SuspendMarker;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfilingStateUpdater extends SuspendBlock implements Function2 {
    public final UserDetailsViewModel owner;
    public Object value;

    public ProfilingStateUpdater(UserDetailsViewModel userDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = userDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so the value held by one run is never seen by another.
        ProfilingStateUpdater profilingStateUpdater = new ProfilingStateUpdater(this.owner, continuation);
        profilingStateUpdater.value = obj;
        return profilingStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfilingStateUpdater) create((Content) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        f_2.R(obj);
        Content content = (Content) this.value;
        UserDetailsViewModel userDetailsViewModel = this.owner;
        // Example: with an email set and a form of 0 or 1 fields, loading restarts; with 2 fields
        // it does not. A null email skips the restart whatever the size.
        if (userDetailsViewModel.email != null && ((ProfilingFormDTO) content.profilingForm).fields.size() <= 1) {
            userDetailsViewModel.restartLoading();
        }
        boolean allFieldsValid = ((ProfilingFormDTO) content.profilingForm).allFieldsValid();
        // Retry loop: reads the current state and swaps in the copy only if the state has not
        // changed meanwhile. The copy is built from the received content, not from the value just
        // read, so any concurrent write is replaced rather than merged.
        do {
            mutableStateFlow = userDetailsViewModel.mutableState;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, Content.copyWith(content, null, allFieldsValid ? ToggleState.ENABLED : ToggleState.DISABLED, 15)));
        return Unit.INSTANCE;
    }
}
