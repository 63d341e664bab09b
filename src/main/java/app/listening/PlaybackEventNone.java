/*
 * Stateless PlaybackEvent subtype that is shared through a single INSTANCE.
 */
package app.listening;

public final class PlaybackEventNone extends PlaybackEvent {
    public static final PlaybackEventNone INSTANCE = new PlaybackEventNone();
}
