/*
 * CornerSize capped by its bounds: the stored size is used unless half the shorter side of the
 * rectangle is smaller. Equality and hash use the stored size alone.
 */
package shape.corner;

import android.graphics.RectF;

import java.util.Arrays;

public final class MaxCornerSize implements CornerSize {
  public final float size;

  public MaxCornerSize(float f) {
    this.size = f;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    // For size 20 on a 30 by 100 rectangle this gives min(20, min(15, 50)) = 15; on a 100 by 100
    // rectangle it stays 20.
    return Math.min(this.size, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
  }

  @Override
  public final boolean equals(Object object) {
    boolean bl = true;
    if (this == object) {
      return true;
    }
    if (!(object instanceof MaxCornerSize)) {
      return false;
    }
    object = (MaxCornerSize)object;
    if (this.size != ((MaxCornerSize)object).size) {
      bl = false;
    }
    return bl;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
  }
}
