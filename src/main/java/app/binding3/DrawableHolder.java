/*
 * Wraps one Drawable in a final field that is fixed at construction.
 */
package app.binding3;

import android.graphics.drawable.Drawable;

public final class DrawableHolder {
    public final Drawable drawable;

    public DrawableHolder(Drawable drawable, int initialWidth, int initialHeight) {
        this.drawable = drawable;
    }
}
