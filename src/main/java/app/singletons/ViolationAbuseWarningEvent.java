package app.singletons;

/**
 * A proctoring banner event: the in-progress screen opens the violation-abuse warning dialog on it, with its reason.
 * Written from its caller (`RalleTroObserver`).
 */
public final class ViolationAbuseWarningEvent extends BannerEvent {
    public final String invalidationReason;

    public ViolationAbuseWarningEvent(String invalidationReason) {
        this.invalidationReason = invalidationReason;
    }
}
