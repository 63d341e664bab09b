/*
 * Value event that carries whether an assessment session succeeded; equality, hashing and the
 * string form all depend only on that one flag.
 */
package app.core.crypto;

public final class AssessmentSessionFinished extends SittingEvent {
    public final boolean isSuccessful;

    public AssessmentSessionFinished(boolean z) {
        this.isSuccessful = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AssessmentSessionFinished)) {
            return false;
        }
        return this.isSuccessful == ((AssessmentSessionFinished) obj).isSuccessful;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 match Boolean.hashCode for true and false, so any two equal events give
        // the same hash.
        return this.isSuccessful ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "AssessmentSessionFinished(isSuccessful=" + this.isSuccessful + ")";
    }
}
