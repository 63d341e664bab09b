package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the out-of-app cancel dialog on it.
 * Written from its caller (`RalleTroObserver`).
 */
public final class OutOfAppCancelEvent extends BannerEvent {
    public static final OutOfAppCancelEvent INSTANCE = new OutOfAppCancelEvent();
}
