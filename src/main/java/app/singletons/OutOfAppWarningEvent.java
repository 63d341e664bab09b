package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the out-of-app warning dialog on it, with its reason.
 * Written from its caller (`RalleTroObserver`).
 */
public final class OutOfAppWarningEvent extends BannerEvent {
    public final String invalidationReason;

    public OutOfAppWarningEvent(String invalidationReason) {
        this.invalidationReason = invalidationReason;
    }
}
