/*
 * A SytarelWarning variant carrying a long duration. Equality, hashing and text all go through
 * DelayBudget helpers on that long, so two warnings match only when DelayBudget.isEqual says their
 * durations do.
 */
package app.sytarel.warning;

import text.StringFormatter;
import time.DelayBudget;

public final class DisplayOutOfAppWarning extends SytarelWarning {
    public final long duration;

    public DisplayOutOfAppWarning(long duration) {
        this.duration = duration;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayOutOfAppWarning)) {
            return false;
        }
        return DelayBudget.isEqual(this.duration, ((DisplayOutOfAppWarning) obj).duration);
    }

    /**
     * Must stay paired with equals: both rely on DelayBudget, so equal durations have to hash
     * alike.
     */
    public int hashCode() {
        return DelayBudget.hashOf(this.duration);
    }

    public String toString() {
        return StringFormatter.concat("DisplayOutOfAppWarning(duration=", DelayBudget.asString(this.duration), ")");
    }
}
