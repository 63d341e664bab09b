/*
 * A data-free RecordingAttemptCompletedState shared as INSTANCE, whose toString prints UserStops.
 */
package recording;

import analytics.RecordingAttemptCompletedState;

public final class UserStopsEvent extends RecordingAttemptCompletedState {
    public static final UserStopsEvent INSTANCE = new UserStopsEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserStopsEvent)) {
            return false;
        }
        // Equality depends only on type, so every UserStopsEvent is equal and shares the fixed
        // hash.
        return true;
    }

    @Override
    public int hashCode() {
        return -1152098157;
    }

    @Override
    public String toString() {
        return "UserStops";
    }
}
