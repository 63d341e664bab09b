/*
 * Common base type for playback events, marked with the EventMarker interface.
 */
package app.listening;

import app.event.EventMarker;

public abstract class PlaybackEvent implements EventMarker {
    public PlaybackEvent() {
    }
}
