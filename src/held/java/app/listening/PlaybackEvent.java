package app.listening;

import parcel.EventMarker;

/**
 * Base of the playback event singletons.
 */
public abstract class PlaybackEvent implements EventMarker {
    public PlaybackEvent() {
    }
}
