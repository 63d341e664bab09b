/*
 * Abstract result exposing a Drawable from a() and an ImageRequest from b().
 */
package T5;

import android.graphics.drawable.Drawable;

public abstract class j {
    public abstract Drawable a();

    public abstract coil.request.ImageRequest b();
}
