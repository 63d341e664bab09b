/*
 * Holds a view and a mode, and reacts when a drawable animation reports back. Modes 0 and 1 treat
 * the view as a BaseProgressIndicator, and any other mode treats it as a MaterialCheckBox.
 * applyTint does one of three things: returns the indicator to determinate progress, restores its
 * post-hide visibility, or tints the drawable with the checkbox's icon tint list.
 * applyTintForState tints by the checked state, in mode 2 only.
 */
package indicator;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.drawable.DrawableCallback;

/**
 * Drawable animation callback; the mode selects which view and reaction it serves.
 */
public final class TintHelper {

    public DrawableCallback tintCache;
    public final int mode;
    public final View view;

    /**
     * The view's type must match mode, since each branch casts it without a check.
     */
    public TintHelper(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    public final void applyTint(Drawable drawable) {
        switch (mode) {
            case 0:
                BaseProgressIndicator progressBar = (BaseProgressIndicator) view;
                progressBar.setIndeterminate(false);
                // Replays the stored progress and its animated flag once indeterminate mode is
                // off.
                progressBar.setProgressCompat(progressBar.storedProgress, progressBar.storedProgressAnimated);
                return;
            case 1:
                BaseProgressIndicator progressBar1 = (BaseProgressIndicator) view;
                // Visibility is left alone while an indeterminate mode change is pending.
                if (!progressBar1.isIndeterminateModeChangeRequested) {
                    progressBar1.setVisibility(progressBar1.visibilityAfterHide);
                }
                return;
            default:
                // A null tint list leaves the drawable untouched.
                ColorStateList colorStateList = ((MaterialCheckBox) view).buttonIconTintList;
                if (colorStateList != null) { DrawableCompat.setTintList(drawable, colorStateList); }
        }
    }

    public void applyTintForState(Drawable drawable) {
        switch (mode) {
            case 2:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) view;
                ColorStateList colorStateList = materialCheckBox.buttonIconTintList;
                if (colorStateList != null) {
                    // Picks the color for the current checked state, falling back to the list's
                    // default color when no state matches.
                    DrawableCompat.setTint(drawable, colorStateList.getColorForState(materialCheckBox.currentStateChecked, colorStateList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onDrawableSet(Drawable drawable) {
    }
}
