/*
 * Draws a triangular point on an edge into the given DropWhilePredicate: the path goes from a left
 * foot up to an apex at x f2 and back down to a right foot.
 */
package shape.corner;

public final class TriangleEdgeTreatment
extends EdgeTreatment {
    public final float cutSize;

    public TriangleEdgeTreatment(float f) {
        super(0);
        this.cutSize = f - 0.001f;
    }

    @Override
    public final void addEdgePath(float f, float f2, float f3, DropWhilePredicate dropWhilePredicate) {
        // Because halfWidth² is half of size², height equals halfWidth; for size 2 both are about
        // 1.414, so the apex sits at y -0.828 and the feet sit at y 0.586.
        double size = this.cutSize;
        float halfWidth = (float)(Math.sqrt(2.0) * size / 2.0);
        float height = (float)Math.sqrt(Math.pow(size, 2.0) - Math.pow(halfWidth, 2.0));
        dropWhilePredicate.start(f2 - halfWidth, (float) -(Math.sqrt(2.0) * size - size) + height, 270.0f, 0.0f);
        dropWhilePredicate.lineTo(f2, (float) -(Math.sqrt(2.0) * size - size));
        dropWhilePredicate.lineTo(f2 + halfWidth, (float) -(Math.sqrt(2.0) * size - size) + height);
    }
}
