package imaging;

import android.widget.ImageView;

/**
 * Binding adapters for images.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    /**
     * Sets the image's content description from a string resource, which the view states hand in
     * beside the image (their second constructor argument); 0 clears it.
     */
    public static void setImageTint(ImageView view, int descriptionRes) {
        view.setContentDescription(descriptionRes == 0 ? null : view.getContext().getString(descriptionRes));
    }
}
