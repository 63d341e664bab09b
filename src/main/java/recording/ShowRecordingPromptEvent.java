/*
 * Wraps a RecordingLengthViolation, which may be null, as a ReadAloudIntent compared by that
 * value.
 */
package recording;

public final class ShowRecordingPromptEvent extends ReadAloudIntent {
    public final RecordingLengthViolation recordingViolation;

    public ShowRecordingPromptEvent(RecordingLengthViolation recordingLengthViolation) {
        this.recordingViolation = recordingLengthViolation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowRecordingPromptEvent)) {
            return false;
        }
        // Enum constants are unique, so == compares them fully, and two null violations count as
        // equal.
        return this.recordingViolation == ((ShowRecordingPromptEvent) obj).recordingViolation;
    }

    @Override
    public int hashCode() {
        RecordingLengthViolation recordingLengthViolation = this.recordingViolation;
        // A null violation hashes to 0, matching equals for the null case.
        return recordingLengthViolation == null ? 0 : recordingLengthViolation.hashCode();
    }

    @Override
    public String toString() {
        // A null violation prints as null inside the parentheses.
        return "OnShowRecordingPrompt(recordingViolation=" + this.recordingViolation + ")";
    }
}
