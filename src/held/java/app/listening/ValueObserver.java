package app.listening;

import androidx.lifecycle.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 reacts to playback state changes; any other mode reacts to attempt count changes.
 */
public final class ValueObserver implements Function1 {
    public final int mode;
    public final AudioPlayerViewModel callback;
    public final a0_2 viewModel;

    public ValueObserver(AudioPlayerViewModel audioPlayerViewModel, a0_2 mediatorLiveData, int i) {
        this.mode = i;
        this.callback = audioPlayerViewModel;
        this.viewModel = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object element) {
        switch (mode) {
            case 0: {
                PlaybackState playbackState = (PlaybackState) element;
                Integer attempts = (Integer) callback.remainingPlayAttempts.d();
                // The button is updated only once both values are set; otherwise the change is
                // ignored.
                if (attempts != null && playbackState != null) {
                    AudioPlayerViewModel.updateButtonState(viewModel, playbackState, attempts);
                }
                break;
            }
            default: {
                Integer attempts = (Integer) element;
                PlaybackState playbackState2 = (PlaybackState) callback.playbackState.d();
                if (attempts != null && playbackState2 != null) {
                    AudioPlayerViewModel.updateButtonState(viewModel, playbackState2, attempts);
                }
                break;
            }
        }
        return Unit.a;
    }
}
