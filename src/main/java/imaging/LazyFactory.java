package imaging;

import android.widget.ImageView;

/**
 * Binding adapters for images.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    /**
     * Sets the image's content description from a string resource (a view state's
     * alertDescriptionRes); 0 clears it.
     */
    public static void setImageTint(ImageView view, int descriptionRes) {
        view.setContentDescription(descriptionRes == 0 ? null : view.getContext().getString(descriptionRes));
    }
}
