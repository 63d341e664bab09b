/*
 * CornerSize that returns the same stored size whatever bounds it is given; equality and hash code
 * depend only on that size.
 */
package shape.corner;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
  public final float size;

  public AbsoluteCornerSize(float f) {
    this.size = f;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    // The bounds are never read, so a size of 12 stays 12 even on a rectangle narrower than 24.
    return this.size;
  }

  @Override
  public final boolean equals(Object object) {
    boolean bl = true;
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbsoluteCornerSize)) {
      return false;
    }
    object = (AbsoluteCornerSize)object;
    if (this.size != ((AbsoluteCornerSize)object).size) {
      bl = false;
    }
    return bl;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
  }
}
