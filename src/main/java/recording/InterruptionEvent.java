/*
 * A data-free RecordingAttemptCompletedState shared as INSTANCE, whose toString prints
 * Interruption.
 */
package recording;

import analytics.RecordingAttemptCompletedState;

public final class InterruptionEvent extends RecordingAttemptCompletedState {
    public static final InterruptionEvent INSTANCE = new InterruptionEvent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterruptionEvent)) {
            return false;
        }
        // Equality depends only on type, so every InterruptionEvent is equal and shares the fixed
        // hash.
        return true;
    }

    @Override
    public int hashCode() {
        return 2027047608;
    }

    @Override
    public String toString() {
        return "Interruption";
    }
}
