/*
 * Dimension given as a positive pixel count, with equality, hash and text all taken from that
 * single int.
 */
package app.display;

public final class PixelDimension extends a.b_2 {
    public final int pixels;

    /**
     * A count of zero or below throws IllegalArgumentException, so no caller ever holds an
     * instance with a non-positive count; for example, 0 throws while 48 is kept.
     */
    public PixelDimension(int pixels) {
        this.pixels = pixels;
        if (pixels <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelDimension)) {
            return false;
        }
        if (this.pixels != ((PixelDimension) obj).pixels) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The hash is the pixel count itself, so equal dimensions always hash alike.
        return this.pixels;
    }

    @Override
    public final String toString() {
        // Prints only the number, for example "48", with no unit.
        return String.valueOf(this.pixels);
    }
}
