/*
 * Threshold type with no fields. equals and hashCode work only on three constants, so every
 * instance equals every other and all share one hash. toString lists the constants by name.
 */
package tracker;

/**
 * Rotation rate thresholds; all values are fixed constants (tooSlow=15.0, tooFast=45.0, limit=90.0).
 */
public final class RotationRateConfig {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RotationRateConfig)) {
            return false;
        }
        // Each check compares a constant with itself, so none can fail; only the instanceof test
        // matters.
        if (Double.compare(15.0, 15.0) != 0) {
            return false;
        }
        if (Double.compare(45.0, 45.0) != 0) {
            return false;
        }
        return Double.compare(90.0, 90.0) == 0;
    }

    @Override
    public final int hashCode() {
        long tooSlowBits = Double.doubleToLongBits(15.0);
        long tooFastBits = Double.doubleToLongBits(45.0);
        long limitBits = Double.doubleToLongBits(90.0);
        // Each double folds its high and low 32 bits with XOR, and the results are chained by
        // multiplying by 31.
        return ((int) (tooSlowBits ^ tooSlowBits >>> 32) * 31
                + (int) (tooFastBits ^ tooFastBits >>> 32)) * 31
                + (int) (limitBits >>> 32 ^ limitBits);
    }

    @Override
    public final String toString() {
        return "RotationRateConfig(tooSlow=15.0, tooFast=45.0, limit=90.0)";
    }
}
