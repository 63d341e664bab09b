/*
 * A data-free RecordingAttemptCompletedState shared as INSTANCE, whose toString prints
 * TimeExpired.
 */
package recording;

import analytics.RecordingAttemptCompletedState;

public final class TimeExpiredEvent extends RecordingAttemptCompletedState {
    public static final TimeExpiredEvent INSTANCE = new TimeExpiredEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeExpiredEvent)) {
            return false;
        }
        // Equality depends only on type, so every TimeExpiredEvent is equal and shares the fixed
        // hash.
        return true;
    }

    @Override
    public int hashCode() {
        return -1778994875;
    }

    @Override
    public String toString() {
        return "TimeExpired";
    }
}
