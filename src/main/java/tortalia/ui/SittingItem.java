/*
 * Holds one dialog entry: icon, content-description, title and button text resource ids, the
 * action run on a button click, and a MutableLiveData for visibility. Only titleRes is a boxed
 * Integer, so it alone can be null.
 */
package tortalia.ui;

import androidx.lifecycle.MutableLiveData;

public final class SittingItem {
    public final int buttonTextRes;
    public final int contentDescriptionRes;
    public final int iconRes;
    public final TortaLiaClickAction onButtonClick;
    public final MutableLiveData visible;
    public final Integer titleRes;

    public SittingItem(final int iconRes, final int contentDescriptionRes, final Integer titleRes, final int buttonTextRes, final TortaLiaClickAction onButtonClick, final MutableLiveData visible) {
        this.iconRes = iconRes;
        this.contentDescriptionRes = contentDescriptionRes;
        this.titleRes = titleRes;
        this.buttonTextRes = buttonTextRes;
        this.onButtonClick = onButtonClick;
        this.visible = visible;
    }
}
