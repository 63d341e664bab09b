/*
 * Function1 observer that recomputes button state whenever either input changes. Mode 0 receives a
 * PlaybackState and reads the remaining attempts from the view model; every other mode receives
 * the attempts and reads the playback state. Both paths call
 * AudioPlayerViewModel.updateButtonState on the MediatorLiveData, and both return Unit.
 */
package app.listening;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueObserver implements Function1 {
    public final int mode;
    public final AudioPlayerViewModel callback;
    public final MediatorLiveData viewModel;

    public ValueObserver(AudioPlayerViewModel audioPlayerViewModel, MediatorLiveData mediatorLiveData, int i) {
        this.mode = i;
        this.callback = audioPlayerViewModel;
        this.viewModel = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object element) {
        switch (mode) {
            case 0: {
                PlaybackState playbackState = (PlaybackState) element;
                Integer attempts = (Integer) callback.getRemainingPlayAttempts().getValue();
                // The update is skipped until both values are non-null, so a state with no
                // attempts value yet changes nothing.
                if (attempts != null && playbackState != null) {
                    AudioPlayerViewModel.updateButtonState(viewModel, playbackState, attempts);
                }
                break;
            }
            default: {
                Integer attempts = (Integer) element;
                PlaybackState playbackState2 = (PlaybackState) callback.getPlaybackState().getValue();
                // The same guard as mode 0: both the incoming attempts and the stored playback
                // state must be present before the update runs.
                if (attempts != null && playbackState2 != null) {
                    AudioPlayerViewModel.updateButtonState(viewModel, playbackState2, attempts);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
