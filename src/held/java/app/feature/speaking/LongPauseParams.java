/*
 * Value holder for a minimum pause duration kept as a long. Equality, hashing and printing all go
 * through DelayBudget helpers rather than plain long operations, so two instances are equal
 * exactly when DelayBudget.isEqual accepts their durations, and toString shows the duration in
 * DelayBudget.format form.
 */
package app.feature.speaking;

import durations.DelayBudget;

import text.StringFormatter;

public final class LongPauseParams {
    public final long minDuration;

    public LongPauseParams(long v) {
        this.minDuration = v;
    }

    @Override
    public final boolean equals(Object object0) {
        if (this == object0) {
            return true;
        }
        if (!(object0 instanceof LongPauseParams)) {
            return false;
        }
        LongPauseParams other = (LongPauseParams) object0;
        if (!DelayBudget.isEqual(minDuration, other.minDuration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return DelayBudget.hashOf(minDuration);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("CorrectViolationLongPauseParams(minDuration=", DelayBudget.format(minDuration), ")");
    }
}
