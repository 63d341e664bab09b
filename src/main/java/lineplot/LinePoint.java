/*
 * Immutable pair of x and y floats with value equality.
 */
package lineplot;

public final class LinePoint {
    public final float positionX;
    public final float positionY;

    public LinePoint(float f, float f2) {
        this.positionX = f;
        this.positionY = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinePoint)) {
            return false;
        }
        LinePoint linePoint = (LinePoint) obj;
        // Float.compare makes NaN equal NaN and keeps 0.0f and -0.0f distinct.
        return Float.compare(this.positionX, linePoint.positionX) == 0 && Float.compare(this.positionY, linePoint.positionY) == 0;
    }

    public final int hashCode() {
        // Combines the raw bits as x times 31 plus y, which agrees with equals because
        // floatToIntBits also unifies NaN and separates signed zeros.
        return Float.floatToIntBits(this.positionY) + (Float.floatToIntBits(this.positionX) * 31);
    }

    public final String toString() {
        return "LinePoint(positionX=" + this.positionX + ", positionY=" + this.positionY + ')';
    }
}
