package analytics;

/**
 * Why a recording attempt ended (the user stopped, time ran out, an error, ...), as the attempt
 * completed event reports it.
 */
public abstract class RecordingAttemptCompletedState {
}
