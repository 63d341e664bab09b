package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the violation-abuse cancel dialog on it.
 * Written from its caller (`RalleTroObserver`).
 */
public final class ViolationAbuseCancelEvent extends BannerEvent {
    public static final ViolationAbuseCancelEvent INSTANCE = new ViolationAbuseCancelEvent();
}
