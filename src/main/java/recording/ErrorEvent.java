/*
 * A data-free RecordingAttemptCompletedState shared as INSTANCE, whose toString prints Error.
 */
package recording;

import analytics.RecordingAttemptCompletedState;

public final class ErrorEvent extends RecordingAttemptCompletedState {
    public static final ErrorEvent INSTANCE = new ErrorEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEvent)) {
            return false;
        }
        // Any ErrorEvent equals any other, matching the fixed hash code, even if more than one is
        // created.
        return true;
    }

    @Override
    public int hashCode() {
        return -1106580107;
    }

    @Override
    public String toString() {
        return "Error";
    }
}
