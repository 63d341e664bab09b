/*
 * Immutable height, width and rotation of an image; equality, hashing and text all use the three
 * ints, so equal triples compare and hash alike.
 */
package app.image;

public final class ImageParameters {
    public final int height;
    public final int width;
    public final int rotation;

    public ImageParameters(int height, int width, int rotation) {
        this.height = height;
        this.width = width;
        this.rotation = rotation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageParameters)) return false;
        ImageParameters other = (ImageParameters) o;
        if (height != other.height) return false;
        if (width != other.width) return false;
        return rotation == other.rotation;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, so height 2, width 3, rotation 4 gives
        // (2*31+3)*31+4 = 2019; large values simply wrap on overflow.
        int result = height;
        result = result * 31 + width;
        result = result * 31 + rotation;
        return result;
    }

    @Override
    public final String toString() {
        // For height 480, width 640, rotation 90 this yields ImageParameters(height=480,
        // width=640, rotation=90).
        StringBuilder builder = new StringBuilder("ImageParameters(height=").append(height).append(", width=").append(width).append(", rotation=");
        return builder.append(rotation).append(")").toString();
    }
}
