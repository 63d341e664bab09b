/*
 * A data-free RecordingAttemptCompletedState shared as INSTANCE, whose toString prints
 * RecordingTimeReached.
 */
package recording;

import analytics.RecordingAttemptCompletedState;

public final class RecordingTimeReachedEvent extends RecordingAttemptCompletedState {
    public static final RecordingTimeReachedEvent INSTANCE = new RecordingTimeReachedEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingTimeReachedEvent)) {
            return false;
        }
        // Any instance of this type equals any other, which keeps equals consistent with the fixed
        // hash code.
        return true;
    }

    @Override
    public int hashCode() {
        return 1006764039;
    }

    @Override
    public String toString() {
        return "RecordingTimeReached";
    }
}
