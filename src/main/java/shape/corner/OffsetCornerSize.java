/*
 * CornerSize that adds a fixed offset to another CornerSize and clamps the sum at zero. The
 * constructor folds nested offsets into one, so base is never itself an OffsetCornerSize, and
 * chains with the same base and the same total offset compare equal.
 */
package shape.corner;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
  public final CornerSize base;
  public final float offset;

  public OffsetCornerSize(float f, CornerSize cornerSize) {
    float f2 = f;
    // Flatten nested offsets into a single offset on the innermost size
    for (CornerSize cornerSize2 = cornerSize; cornerSize2 instanceof OffsetCornerSize; cornerSize2 = ((OffsetCornerSize)cornerSize2).base) {
      // For new OffsetCornerSize(2, new OffsetCornerSize(3, s)), the loop adds 3 to give offset 5
      // with base s.
      f2 += ((OffsetCornerSize)cornerSize).offset;
      cornerSize = ((OffsetCornerSize)cornerSize).base;
    }
    this.base = cornerSize;
    this.offset = f2;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    // Negative sums clamp to zero: base 10 with offset -12 gives 0. Base must not be null here or
    // in equals.
    return Math.max(0.0f, this.base.getCornerSize(rectF) + this.offset);
  }

  @Override
  public final boolean equals(Object object) {
    boolean bl = true;
    if (this == object) {
      return true;
    }
    if (!(object instanceof OffsetCornerSize)) {
      return false;
    }
    object = (OffsetCornerSize)object;
    if (!this.base.equals(((OffsetCornerSize)object).base) || this.offset != ((OffsetCornerSize)object).offset) {
      bl = false;
    }
    return bl;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{this.base, Float.valueOf(this.offset)});
  }
}
