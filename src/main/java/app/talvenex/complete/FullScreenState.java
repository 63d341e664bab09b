/*
 * Value holder for an image translation that its only constructor fixes at 0.0f. As a result every
 * instance compares equal, hashes alike and prints as FullScreenState(imageTranslation=0.0).
 */
package app.talvenex.complete;

public final class FullScreenState {
    public final float imageTranslation;

    public FullScreenState() {
        this.imageTranslation = 0.0f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // floatToIntBits in hashCode.
        return (obj instanceof FullScreenState) && Float.compare(this.imageTranslation, ((FullScreenState) obj).imageTranslation) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.imageTranslation);
    }

    public final String toString() {
        return "FullScreenState(imageTranslation=" + this.imageTranslation + ")";
    }
}
