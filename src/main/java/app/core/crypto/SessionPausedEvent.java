/*
 * Stateless SittingEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class SessionPausedEvent extends SittingEvent {
    public static final SessionPausedEvent INSTANCE = new SessionPausedEvent();
}
