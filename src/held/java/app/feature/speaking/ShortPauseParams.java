/*
 * Value holder wrapping a TimestampSet duration range. equals and hashCode delegate to the range,
 * so two instances match exactly when their ranges are equal, and toString prints the range under
 * the CorrectViolationShortPauseParams label. A null range makes equals and hashCode throw
 * NullPointerException.
 */
package app.feature.speaking;

import ranges.TimestampSet;

public final class ShortPauseParams {
    public final TimestampSet durationRange;

    public ShortPauseParams(TimestampSet durationRange) {
        this.durationRange = durationRange;
    }

    @Override
    public final boolean equals(Object object0) {
        if (this == object0) {
            return true;
        }
        if (!(object0 instanceof ShortPauseParams)) {
            return false;
        }
        ShortPauseParams other = (ShortPauseParams) object0;
        if (!durationRange.equals(other.durationRange)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return durationRange.hashCode();
    }

    @Override
    public final String toString() {
        return "CorrectViolationShortPauseParams(durationRange=" + durationRange + ")";
    }
}
