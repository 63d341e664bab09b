/*
 * Represents a positive whole number of days as a PeriodUnit that compares by day count and prints
 * whole weeks as weeks.
 */
package period;

import kotlinx.serialization.Serializable;
import serializers.DayCountSerializer;

@Serializable(with = DayCountSerializer.class)
public final class DayCount extends PeriodUnit {
    public static final DayCountCompanion Companion = new DayCountCompanion();
    public final int days;

    public DayCount(int days) {
        this.days = days;
        // The field is assigned before the check, but a zero or negative count still fails
        // construction with IllegalArgumentException.
        if (days <= 0) {
            throw new IllegalArgumentException(("Unit duration must be positive, but was " + days + " days.").toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof DayCount) && this.days == ((DayCount) other).days;
    }

    @Override
    public int hashCode() {
        return this.days ^ 0x10000;
    }

    @Override
    public String toString() {
        // A multiple of seven prints as weeks: 14 days gives "2-WEEK", 7 gives "WEEK", and 10
        // gives "10-DAY".
        if (this.days % 7 == 0) {
            return formatUnit(this.days / 7, "WEEK");
        }
        return formatUnit(this.days, "DAY");
    }
}
