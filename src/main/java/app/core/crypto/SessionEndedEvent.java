/*
 * Stateless SittingEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class SessionEndedEvent extends SittingEvent {
    public static final SessionEndedEvent INSTANCE = new SessionEndedEvent();
}
