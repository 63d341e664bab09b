/*
 * Threshold type with no fields, whose equality and hash come only from constants, so all
 * instances are equal and hash alike.
 */
package tracker;

/**
 * Valid tilt thresholds; all values are fixed constants
 * (maxTilt=20.0, warningThreshold=0.5, failTiltWindowSizeSeconds=4).
 */
public final class ValidTiltConfig {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValidTiltConfig)) {
            return false;
        }
        // Both comparisons check a constant against itself, so only the instanceof test decides.
        if (Double.compare(20.0, 20.0) != 0) {
            return false;
        }
        return Double.compare(0.5, 0.5) == 0;
    }

    @Override
    public final int hashCode() {
        long maxTiltBits = Double.doubleToLongBits(20.0);
        long warningThresholdBits = Double.doubleToLongBits(0.5);
        // The int window size 4 enters only the hash, added at the end; equals checks just the two
        // doubles.
        return ((int) (maxTiltBits ^ maxTiltBits >>> 32) * 31
                + (int) (warningThresholdBits >>> 32 ^ warningThresholdBits)) * 31 + 4;
    }

    @Override
    public final String toString() {
        return "ValidTiltConfig(maxTilt=20.0, warningThreshold=0.5, failTiltWindowSizeSeconds=4)";
    }
}
