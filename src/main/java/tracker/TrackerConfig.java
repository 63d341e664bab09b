/*
 * Bundles the tracker's three threshold objects; every other setting is a constant that appears
 * only in equals, hashCode and toString. DEFAULT wires in fresh default thresholds. Each threshold
 * class equals any instance of itself, so any two configs with non-null thresholds are equal and
 * share a hash.
 */
package tracker;

public final class TrackerConfig {
    public static final TrackerConfigCompanion Companion = new TrackerConfigCompanion();
    public final InvalidDirectionConfig invalidDirectionThreshold;
    public final RotationRateConfig rotationRateThreshold;
    public final ValidTiltConfig validTiltThreshold;
    /**
     * Built from new threshold instances, so it equals any config built the same way.
     */
    public static final TrackerConfig DEFAULT =
            new TrackerConfig(new InvalidDirectionConfig(), new RotationRateConfig(), new ValidTiltConfig());

    public TrackerConfig(InvalidDirectionConfig invalidDirectionThreshold, RotationRateConfig rotationRateThreshold, ValidTiltConfig validTiltThreshold) {
        this.invalidDirectionThreshold = invalidDirectionThreshold;
        this.rotationRateThreshold = rotationRateThreshold;
        this.validTiltThreshold = validTiltThreshold;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackerConfig)) {
            return false;
        }
        TrackerConfig other = (TrackerConfig) o;
        // The constant comparisons never fail, so equality comes down to the three threshold
        // fields. Those fields must be non-null, since they are dereferenced here.
        if (Double.compare(5.0, 5.0) != 0) {
            return false;
        }
        if (!invalidDirectionThreshold.equals(other.invalidDirectionThreshold)) {
            return false;
        }
        if (!rotationRateThreshold.equals(other.rotationRateThreshold)) {
            return false;
        }
        if (!validTiltThreshold.equals(other.validTiltThreshold)) {
            return false;
        }
        if (Double.compare(30.0, 30.0) != 0) {
            return false;
        }
        if (Double.compare(1.0, 1.0) != 0) {
            return false;
        }
        return Double.compare(3.0, 3.0) == 0;
    }

    @Override
    public final int hashCode() {
        long tiltThresholdBits = Double.doubleToLongBits(5.0);
        // Folds the tilt constant and the threshold hashes together with the multiply-by-31
        // scheme, starting from a fixed seed.
        int result = (invalidDirectionThreshold.hashCode()
                + ((28892 + (int) (tiltThresholdBits ^ tiltThresholdBits >>> 32)) * 31 + 1) * 31) * 31;
        int result1 = (rotationRateThreshold.hashCode() + result) * 31;
        int result2 = (validTiltThreshold.hashCode() + result1) * 31;
        long maxTrackingBits = Double.doubleToLongBits(30.0);
        long minMilestoneBits = Double.doubleToLongBits(1.0);
        long gracePeriodBits = Double.doubleToLongBits(3.0);
        // The last three double constants are mixed in the order toString lists them.
        return ((result2 + (int) (maxTrackingBits ^ maxTrackingBits >>> 32)) * 31
                + (int) (minMilestoneBits ^ minMilestoneBits >>> 32)) * 31
                + (int) (gracePeriodBits >>> 32 ^ gracePeriodBits);
    }

    @Override
    public final String toString() {
        return "TrackerConfig(sensorCheckFrequency=30, motionCheckFrequency=2, calibrationTiltThreshold=5.0, calibrationTiltWindowSizeSeconds=1, invalidDirectionThreshold="
                + invalidDirectionThreshold + ", rotationRateThreshold=" + rotationRateThreshold + ", validTiltThreshold=" + validTiltThreshold
                + ", maxTrackingSeconds=30.0, minMilestoneSeconds=1.0, hintGracePeriodSeconds=3.0)";
    }
}
