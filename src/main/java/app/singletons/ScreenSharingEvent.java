package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the screen-sharing cancel dialog on it.
 * Written from its caller (`RalleTroObserver`).
 */
public final class ScreenSharingEvent extends BannerEvent {
    public static final ScreenSharingEvent INSTANCE = new ScreenSharingEvent();
}
