/*
 * Mutable pair of float width and height; the no-argument form is 1 by 1 and prints as 1.0x1.0.
 */
package app.animation2;

public final class FloatSize {

    public float width;
    public float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public FloatSize() {
        this(1, 1);
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
