/*
 * Stateless RecordingEvent subtype, used through one shared instance.
 */
package recording;

public final class IdleRecordingState extends RecordingEvent {

    public static final IdleRecordingState instance = new IdleRecordingState();

}
