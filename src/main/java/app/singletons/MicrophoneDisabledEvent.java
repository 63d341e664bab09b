package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the microphone-disabled cancel dialog on it.
 * Written from its caller (`RalleTroObserver`).
 */
public final class MicrophoneDisabledEvent extends BannerEvent {
    public static final MicrophoneDisabledEvent INSTANCE = new MicrophoneDisabledEvent();
}
