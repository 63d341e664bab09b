/*
 * Android Paint carrying mutable colors and positions arrays, both null until assigned.
 */
package lineplot;

import android.graphics.Paint;

public final class LinePlotPaint extends Paint {
    public int[] colors;
    public float[] positions;

    public LinePlotPaint(int i) {
        super(i);
    }
}
