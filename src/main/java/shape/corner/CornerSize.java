/*
 * Contract for turning a shape's bounds rectangle into the size of one corner.
 */
package shape.corner;

import android.graphics.RectF;

public interface CornerSize {
  public float getCornerSize(RectF bounds);
}
