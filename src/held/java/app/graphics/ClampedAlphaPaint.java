/*
 * Paint subclass whose behaviour depends on a mode fixed at construction. In mode 0, setAlpha
 * clamps to 0–255 and setTextLocales is ignored. Any other mode passes both calls straight to
 * Paint. The no-argument and PorterDuff constructors use mode 0, and the PorterDuff one also sets
 * an xfermode.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import j6.f_2;

public final class ClampedAlphaPaint extends Paint {
    public final int mode;

    private void applyTextLocales(LocaleList localeList) {
    }

    public ClampedAlphaPaint() {
        this.mode = 0;
    }

    public ClampedAlphaPaint(PorterDuff.Mode mode2) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode2));
    }

    public ClampedAlphaPaint(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override
    public void setAlpha(int i) {
        switch (this.mode) {
            case 0:
                // Before API 30 the alpha is written into the color's top byte directly.
                if (Build.VERSION.SDK_INT < 30) {
                    // Keeps the RGB bits and drops the old alpha. For example, alpha 300 clamps to
                    // 255 in bits 24–31, so a color of 0x123456 becomes 0xFF123456.
                    int color = getColor() & 16777215;
                    PointF pointF = f_2.a;
                    setColor(color | (Math.max(0, Math.min(255, i)) << 24));
                    return;
                }
                PointF pointF2 = f_2.a;
                super.setAlpha(Math.max(0, Math.min(255, i)));
                return;
            default:
                // Non-zero modes pass alpha through unclamped.
                super.setAlpha(i);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.mode) {
            case 0:
                // Mode 0 drops the call, so the paint keeps whatever locales it already had.
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }
}
