/*
 * Coroutine body that resumes paused playback when autoResume is set. It starts the player, starts
 * a countdown timer for the remaining audio, and marks the state PLAYING. invoke creates a fresh
 * instance and runs invokeSuspend directly, always returning Unit, and the body never suspends.
 */
package app.listening;

import android.media.MediaPlayer;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResumePlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerViewModel viewModel;
    public final boolean autoResume;
    public ResumePlaybackCoroutine(final AudioPlayerViewModel viewModel, final boolean autoResume, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.autoResume = autoResume;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new ResumePlaybackCoroutine(this.viewModel, this.autoResume, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        final ResumePlaybackCoroutine coroutine = (ResumePlaybackCoroutine) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before any playback change.
        ResultKt.throwOnFailure(o);
        final AudioPlayerViewModel viewModel = this.viewModel;
        // Only a PAUSED state combined with autoResume true leads anywhere. IDLE or PLAYING, or
        // autoResume false, leaves everything unchanged.
        if (viewModel.getPlaybackState().getValue() == PlaybackState.PAUSED && this.autoResume) {
            final MediaPlayer mediaPlayer = viewModel.getMediaPlayer();
            // Without a player, the state stays PAUSED and no timer is made.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                // The timer covers only what is left to play: a duration of 90000 ms at position
                // 30000 gives a 60000 ms countdown.
                long n = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
                viewModel.setCountDownTimer(new PlaybackCountdownTimer(n, viewModel).start());
                // The state changes to PLAYING only after the player and the timer have started.
                viewModel.getPlaybackState().setValue(PlaybackState.PLAYING);
            }
        }
        return Unit.INSTANCE;
    }
}
