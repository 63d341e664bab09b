/*
 * Draws a corner into the given DropWhilePredicate. It starts at (0, f*f2) with angles 180 and 90
 * and adds a straight line to (f*f2, 0), since sin 90° is 1 and sin 0° is 0; for f 8 and f2 0.5,
 * the line runs from (0, 4) to (4, 0).
 */
package shape.corner;

import android.support.v4.media.session.f_2;

public final class RoundedCornerTreatment extends f_2 {
  @Override
  public final void K(DropWhilePredicate dropWhilePredicate, float f, float f2) {
    dropWhilePredicate.start(0.0f, f * f2, 180.0f, 90.0f);
    double d = Math.sin(Math.toRadians(90.0f));
    double d2 = f2;
    double d3 = f;
    dropWhilePredicate.lineTo((float)(d * d2 * d3), (float)(Math.sin(Math.toRadians(0.0f)) * d2 * d3));
  }
}
