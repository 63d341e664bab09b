/*
 * CountDownTimer that ticks once a second and writes the remaining time as "mm:ss" into the view
 * model's status message. When it finishes, it consumes one play attempt.
 */
package app.listening;

import android.os.CountDownTimer;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class PlaybackCountdownTimer extends CountDownTimer {
    public final AudioPlayerViewModel viewModel;

    public PlaybackCountdownTimer(final long n, final AudioPlayerViewModel viewModel) {
        super(n, 1000L);
        this.viewModel = viewModel;
    }

    public void onFinish() {
        this.viewModel.consumePlayAttempt();
    }

    public void onTick(long remaining) {
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
        // Seconds are what is left after whole minutes are taken out: 125000 ms gives 2 minutes
        // and 125 - 120 = 5 seconds, shown as "02:05".
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(minutes);
        final Object[] argObjects = { minutes, seconds };
        final String format = String.format("%02d:%02d", Arrays.copyOf(argObjects, 2));
        viewModel.getStatusMessage().setValue(format);
    }
}
