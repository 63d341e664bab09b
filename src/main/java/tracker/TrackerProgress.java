/*
 * Immutable pair of progress and tilt offset with value equality; the constructor takes progress
 * first. equals uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0. hashCode hashes
 * the same bits, which keeps the two consistent.
 */
package tracker;

public final class TrackerProgress {
    public final double tiltOffset;
    public final double progress;

    public TrackerProgress(double progress, double tiltOffset) {
        this.progress = progress;
        this.tiltOffset = tiltOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackerProgress)) {
            return false;
        }
        TrackerProgress other = (TrackerProgress) obj;
        if (Double.compare(this.progress, other.progress) != 0) {
            return false;
        }
        return Double.compare(this.tiltOffset, other.tiltOffset) == 0;
    }

    @Override
    public final int hashCode() {
        long bits1 = Double.doubleToLongBits(progress);
        int bitwise = (int) ((bits1 >>> 32) ^ bits1);
        long bits2 = Double.doubleToLongBits(tiltOffset);
        // Standard 31-multiplier combine, in which each double folds its high and low 32 bits with
        // XOR.
        return bitwise * 31 + ((int) ((bits2 >>> 32) ^ bits2));
    }

    @Override
    public final String toString() {
        double progress = this.progress;
        double tiltOffset = this.tiltOffset;
        return "TrackerProgress(progress=" + progress + ", tiltOffset=" + tiltOffset + ")";
    }
}
