/*
 * Coroutine body that reacts to each emitted Pair of enabled flag and PlaybackStatus, as built by
 * PlaybackAction's default branch, and stops playback on the shared AudioPlayerState when the
 * player is disabled but not IDLE. create makes a fresh instance holding the emitted value in
 * latest, and invoke runs that new instance's body at once and returns Unit.
 */
package app.audio;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.f_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PlaybackStateCollector extends SuspendLambda implements Function2 {
    public final AudioPlayerState state;
    /**
     * Set only by create; invokeSuspend casts it to Pair, so it must hold one before the body
     * runs.
     */
    public Object latest;

    public PlaybackStateCollector(final AudioPlayerState state, final Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final PlaybackStateCollector playbackStateCollector = new PlaybackStateCollector(this.state, continuation);
        playbackStateCollector.latest = value;
        return (Continuation)playbackStateCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final PlaybackStateCollector playbackStateCollector = (PlaybackStateCollector)this.create((Object)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        playbackStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(o);
        final Pair pair = (Pair)this.latest;
        final boolean booleanValue = (boolean)pair.getFirst();
        final PlaybackStatus playbackStatus = (PlaybackStatus)pair.getSecond();
        // Example: (false, PLAYING) stops playback, while (false, IDLE) and (true, PAUSED) leave
        // it running as it is.
        if (!booleanValue && playbackStatus != PlaybackStatus.IDLE) {
            this.state.stopPlayback();
        }
        return Unit.INSTANCE;
    }
}
