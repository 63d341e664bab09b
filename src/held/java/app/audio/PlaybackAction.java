/*
 * Runs one of three actions over a shared AudioPlayerState, chosen by switchId: 0 starts playback,
 * 1 maps the current status to a PlaybackState, and any other id returns a Pair of the enabled
 * flag and the playing status. That Pair has the shape PlaybackStateCollector reads when it
 * decides whether to stop playback. Each call reads the state's observable values at that moment,
 * so nothing is cached between calls.
 */
package app.audio;

import app.compose.view.HeaderMultimap;

import media.AppDataRegistry;

import errors.NoWhenBranchException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackAction implements Function0 {
    public final int switchId;
    public final AudioPlayerState state;

    public PlaybackAction(final AudioPlayerState state, final int switchId) {
        this.switchId = switchId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int switchId = this.switchId;
        final AudioPlayerState audioPlayerState = this.state;
        Object s = null;
        switch (switchId)
        {
            default: {
                s = new Pair((Object)audioPlayerState.enabledState.getValue(), (PlaybackStatus) audioPlayerState.playingState.getValue());
                break;
            }
            case 1: {
                switch ((PlaybackStatus) audioPlayerState.playingState.getValue()) {
                    case IDLE: {
                        PlaybackState s2;
                        // A zero current position or a disabled player gives NotAllowedState; for
                        // example position 3 while enabled gives LoadingState(3), while position 0
                        // gives NotAllowedState(0).
                        if (audioPlayerState.getCurrentPosition() != 0 && (Boolean) audioPlayerState.enabledState.getValue()) {
                            s2 = new LoadingState(audioPlayerState.getCurrentPosition());
                        }
                        else {
                            s2 = new NotAllowedState(audioPlayerState.getCurrentPosition());
                        }
                        s = s2;
                        break;
                    }
                    case PLAYING:
                    case PAUSED: {
                        s = new PlayingState((String)audioPlayerState.timeText.getValue());
                        break;
                    }
                    default: {
                        throw new NoWhenBranchException();
                    }
                }
                break;
            }
            case 0: {
                // Unless the status is IDLE and playback is enabled, this branch only returns
                // Unit, so repeated calls while playing or paused change nothing.
                if ((PlaybackStatus) audioPlayerState.playingState.getValue() == PlaybackStatus.IDLE && (Boolean) audioPlayerState.enabledState.getValue()) {
                    final HeaderMultimap basePlayer = audioPlayerState.player;
                    if (basePlayer != null) {
                        basePlayer.seekToPosition(5, 0L);
                    }
                    final AppDataRegistry playerImpl = audioPlayerState.player;
                    if (playerImpl != null) {
                        playerImpl.verifyThread();
                        // The focus result c is passed on unchanged, and n is 1 only when c is 1,
                        // otherwise 2.
                        final int c = playerImpl.audioFocusManager.updateAudioFocus(playerImpl.getPlaybackState(), true);
                        int n;
                        if (c == 1) {
                            n = 1;
                        }
                        else {
                            n = 2;
                        }
                        playerImpl.updatePlayWhenReady(c, n, true);
                    }
                    audioPlayerState.playingState.setValue(PlaybackStatus.PLAYING);
                    // Each start lowers the stored position by one, e.g. from 3 to 2, after the
                    // status has already been set to PLAYING and before onReady runs.
                    audioPlayerState.positionState.setValue(audioPlayerState.getCurrentPosition() - 1);
                    audioPlayerState.onReady.invoke();
                }
                s = Unit.INSTANCE;
                break;
            }
        }
        return s;
    }
}
