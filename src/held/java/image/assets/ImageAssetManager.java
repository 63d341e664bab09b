/*
 * Keeps an image asset folder path and a map of ImageAssets, and swaps bitmaps into those assets
 * under one lock shared by every instance.
 */
package image.assets;

import imagemodel.ImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public final class ImageAssetManager {
    public final Context context;
    public final HashMap imageAssets;
    public final String imageAssetsFolder;
    public static final Object LOCK = new Object();

    public ImageAssetManager(final Drawable.Callback callback, final String imageAssetsFolder, final HashMap imageAssets) {
        // Appends a slash to a non-empty folder lacking one, so "images" becomes "images/", while
        // "images/", an empty string or null stay as given.
        if (!TextUtils.isEmpty(imageAssetsFolder) && imageAssetsFolder.charAt(imageAssetsFolder.length() - 1) != '/') {
            this.imageAssetsFolder = imageAssetsFolder.concat("/");
        }
        else {
            this.imageAssetsFolder = imageAssetsFolder;
        }
        this.imageAssets = imageAssets;
        // The context stays null unless the callback is a View, in which case that view's
        // application context is kept.
        if (!(callback instanceof View)) {
            this.context = null;
        }
        else {
            this.context = ((View)callback).getContext().getApplicationContext();
        }
    }

    public final void updateBitmap(final String s, final Bitmap bitmap) {
        synchronized (ImageAssetManager.LOCK) {
            ((ImageAsset) this.imageAssets.get(s)).bitmap = bitmap;
        }
    }
}
