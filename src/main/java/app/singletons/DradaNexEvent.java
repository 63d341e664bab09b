package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the camera-violation correction screen on it.
 * Written from its caller (`RalleTroObserver`).
 */
public final class DradaNexEvent extends BannerEvent {
    public static final DradaNexEvent INSTANCE = new DradaNexEvent();
}
