/*
 * Immutable value pairing a bitmap with its metadata and a size, which TypedLruCache's kind 0 uses
 * as the entry's weight.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapEntry {
    public final Bitmap bitmap;

    public final int size;

    public final Map metadata;

    public BitmapEntry(final Bitmap bitmap, final Map metadata, final int size) {
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.size = size;
    }
}
