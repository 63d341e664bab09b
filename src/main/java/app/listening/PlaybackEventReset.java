package app.listening;

/**
 * Stateless PlaybackEvent subtype with one shared INSTANCE for reuse.
 */
public final class PlaybackEventReset extends PlaybackEvent {
    public static final PlaybackEventReset INSTANCE = new PlaybackEventReset();
}
