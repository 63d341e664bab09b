/*
 * Threshold type with no fields. Its equals and hashCode use only constants, so any two instances
 * are equal and share one hash.
 */
package tracker;

/**
 * Invalid direction thresholds; both values are fixed constants (warn=10.0, fail=30.0).
 */
public final class InvalidDirectionConfig {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvalidDirectionConfig)) {
            return false;
        }
        // Each comparison checks a constant against itself and always passes, so only the type
        // check decides.
        if (Double.compare(10.0, 10.0) != 0) {
            return false;
        }
        return Double.compare(30.0, 30.0) == 0;
    }

    @Override
    public final int hashCode() {
        long warnBits = Double.doubleToLongBits(10.0);
        long failBits = Double.doubleToLongBits(30.0);
        // The high and low 32 bits of each double are XORed, then combined with the multiply-by-31
        // scheme.
        return (int) (warnBits ^ warnBits >>> 32) * 31
                + (int) (failBits >>> 32 ^ failBits);
    }

    @Override
    public final String toString() {
        return "InvalidDirectionConfig(warn=10.0, fail=30.0)";
    }
}
