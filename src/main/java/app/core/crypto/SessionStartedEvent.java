/*
 * Stateless SittingEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class SessionStartedEvent extends SittingEvent {
    public static final SessionStartedEvent INSTANCE = new SessionStartedEvent();
}
