/*
 * Stateless SittingEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class SessionResumedEvent extends SittingEvent {
    public static final SessionResumedEvent INSTANCE = new SessionResumedEvent();
}
