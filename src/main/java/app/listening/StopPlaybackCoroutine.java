/*
 * Coroutine body that stops playback when its boolean argument is false. If audio is playing, it
 * pauses, rewinds to the start, cancels and clears the countdown timer, and sets the state to
 * IDLE. For any state other than IDLE it then consumes one play attempt. invoke passes its first
 * argument into create and runs invokeSuspend directly, and the body never suspends.
 */
package app.listening;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import kotlin.ResultKt;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StopPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;

    public final AudioPlayerViewModel viewModel;

    public StopPlaybackCoroutine(final AudioPlayerViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        final StopPlaybackCoroutine stopPlaybackCoroutine = new StopPlaybackCoroutine(this.viewModel, continuation);
        // The first invoke argument is unboxed into enabled, so it must be a non-null Boolean.
        stopPlaybackCoroutine.enabled = (boolean) o;
        return stopPlaybackCoroutine;
    }

    public final Object invoke(final Object o, final Object o2) {
        final StopPlaybackCoroutine coroutine = (StopPlaybackCoroutine) this.create(o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // A true value makes the whole body a no-op.
        if (!enabled) {
            final AudioPlayerViewModel viewModel = this.viewModel;
            // An IDLE state is left untouched and costs no play attempt.
            if (viewModel.getPlaybackState().getValue() != PlaybackState.IDLE) {
                final LiveData<PlaybackState> playbackState = viewModel.getPlaybackState();
                // Only PLAYING gets the pause, rewind and timer cleanup. A PAUSED state skips
                // straight to consuming an attempt.
                if (playbackState.getValue() == PlaybackState.PLAYING) {
                    final MediaPlayer mediaPlayer = viewModel.getMediaPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    final MediaPlayer mediaPlayer2 = viewModel.getMediaPlayer();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.seekTo(0);
                    }
                    final CountDownTimer countDownTimer = viewModel.getCountDownTimer();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The timer reference is cleared even when it was already null, so a later
                    // resume starts from a clean slot.
                    viewModel.setCountDownTimer(null);
                    viewModel.getPlaybackState().setValue(PlaybackState.IDLE);
                }
                // Runs for both PLAYING and PAUSED, so stopping a paused player still uses up an
                // attempt.
                viewModel.consumePlayAttempt();
            }
        }
        return Unit.INSTANCE;
    }
}
