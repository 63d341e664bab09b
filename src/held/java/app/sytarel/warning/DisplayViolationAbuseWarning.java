/*
 * Counterpart of DisplayOutOfAppWarning for violation abuse, with the same single long duration
 * and the same DelayBudget-based equals, hashCode and toString.
 */
package app.sytarel.warning;

import text.StringFormatter;
import time.DelayBudget;

public final class DisplayViolationAbuseWarning extends SytarelWarning {
    public final long duration;

    public DisplayViolationAbuseWarning(long duration) {
        this.duration = duration;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof admits only this exact type; an out-of-app warning
        // with the same duration is never equal to it.
        if (!(obj instanceof DisplayViolationAbuseWarning)) {
            return false;
        }
        return DelayBudget.isEqual(this.duration, ((DisplayViolationAbuseWarning) obj).duration);
    }

    public int hashCode() {
        return DelayBudget.hashOf(this.duration);
    }

    public String toString() {
        return StringFormatter.concat("DisplayViolationAbuseWarning(duration=", DelayBudget.asString(this.duration), ")");
    }
}
