/*
 * Common base of LoadingState and NotAllowedState, with one NavigateBackEvent created at class
 * load.
 */
package app.audio;

public abstract class PlaybackState {
    public static final NavigateBackEvent Companion;

    static {
        Companion = new NavigateBackEvent();
    }
}
