/*
 * Immutable value pairing a minimum face width percentage with an analysis duration. Equality,
 * hashing and text all cover both fields, and the duration goes through b_2 each time.
 */
package app.face;

import ls.b_2;

public final class FaceSizeParams {

    public final float minFaceWidthPercentage;

    // Encoded duration value
    public final long analysisDuration;

    public FaceSizeParams(float minFaceWidthPercentage, long analysisDuration) {
        this.minFaceWidthPercentage = minFaceWidthPercentage;
        this.analysisDuration = analysisDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceSizeParams)) {
            return false;
        }
        FaceSizeParams faceSizeParams = (FaceSizeParams) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, so those two
        // widths give unequal objects.
        return Float.compare(this.minFaceWidthPercentage, faceSizeParams.minFaceWidthPercentage) == 0 && b_2.d(this.analysisDuration, faceSizeParams.analysisDuration);
    }

    @Override
    public final int hashCode() {
        // floatToIntBits gives NaN one bit pattern and 0.0f and -0.0f different ones, which keeps
        // the hash consistent with equals.
        return b_2.h(this.analysisDuration) + (Float.floatToIntBits(this.minFaceWidthPercentage) * 31);
    }

    @Override
    public final String toString() {
        return "FaceSizeParams(minFaceWidthPercentage=" + this.minFaceWidthPercentage + ", analysisDuration=" + b_2.o(this.analysisDuration) + ")";
    }
}
