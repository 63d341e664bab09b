/*
 * Builds a new AudioPlayerState for an Integer argument, passing on the context, source id,
 * attempt limit, store and both callbacks. It then seeds the state's position with the argument
 * and its attempted flag with whether that argument is below maxAttempts.
 */
package app.audio;

import recomposer.ChatMessageState;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaybackViewModelFactory implements Function1 {
    public final Context context;
    public final Function0 onRelease;
    public final Function1 onStateChanged;
    public final String sourceId;
    public final int maxAttempts;
    public final ChatMessageState store;

    public PlaybackViewModelFactory(final Context context, final String sourceId, final int maxAttempts, final ChatMessageState store, final Function0 onRelease, final Function1 onStateChanged) {
        this.context = context;
        this.sourceId = sourceId;
        this.maxAttempts = maxAttempts;
        this.store = store;
        this.onRelease = onRelease;
        this.onStateChanged = onStateChanged;
    }

    @Override
    public final Object invoke(final Object value) {
        // The argument must be a non-null Integer, because the next line unboxes it.
        final Integer integer = (Integer) value;
        final int intValue = integer;
        final Function0 function0 = this.onRelease;
        final Function1 function2 = this.onStateChanged;
        final AudioPlayerState audioPlayerState = new AudioPlayerState(this.context, this.sourceId, this.maxAttempts, this.store, function0, function2);
        audioPlayerState.positionState.setValue(integer);
        // Strictly below: with maxAttempts 3, an argument of 2 gives true and 3 gives false.
        audioPlayerState.attemptedState.setValue(intValue < this.maxAttempts);
        return audioPlayerState;
    }
}
