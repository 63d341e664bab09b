/*
 * Stateless SittingEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class SessionTimeoutEvent extends SittingEvent {
    public static final SessionTimeoutEvent INSTANCE = new SessionTimeoutEvent();
}
