/*
 * Reads a view's BaseProgressIndicator styled attributes into public fields used by indicator
 * drawing. The constructor checks the theme and obtains the TypedArray. It then fills thickness,
 * corner radius, show and hide behaviors, gap size and colors, and recycles the array. validate
 * can be called afterwards to reject a negative gap size.
 */
package indicator;

import ui.ErrorMessage;

import loader.ViewBindingAdapters;

import guide.GuideItem;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.R;

public abstract class ProgressIndicatorSpec {

    public int trackThickness;
    public int trackCornerRadius;
    public int showAnimationBehavior;
    public int hideAnimationBehavior;
    public int indicatorTrackGapSize;

    public int[] indicatorColors = new int[0];
    public int trackColor;

    /**
     * i and i2 are the default style attribute and the default style resource passed to
     * obtainStyledAttributes.
     */
    public ProgressIndicatorSpec(Context context, AttributeSet attributeSet, int i, int i2) {
        Resources resources = context.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
        int[] iArr = R.styleable.BaseProgressIndicator;
        int[] iArr2 = new int[0];
        ErrorMessage.checkCompatibleTheme(context, attributeSet, i, i2);
        ErrorMessage.checkTextAppearance(context, attributeSet, iArr, i, i2, iArr2);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, iArr, i, i2);
        this.trackThickness = ViewBindingAdapters.getDimensionPixelSize(context, obtainStyledAttributes, R.styleable.BaseProgressIndicator_trackThickness, dimensionPixelSize);
        // Corner radius is clamped to half the thickness: thickness 4 with radius 10 gives 2.
        this.trackCornerRadius = Math.min(ViewBindingAdapters.getDimensionPixelSize(context, obtainStyledAttributes, R.styleable.BaseProgressIndicator_trackCornerRadius, 0), this.trackThickness / 2);
        // Both behaviors default to 0 when the attribute is absent.
        this.showAnimationBehavior = obtainStyledAttributes.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        this.hideAnimationBehavior = obtainStyledAttributes.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
        this.indicatorTrackGapSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BaseProgressIndicator_indicatorTrackGapSize, 0);

        int i4 = R.styleable.BaseProgressIndicator_indicatorColor;
        // Colors come from colorPrimary when unset, from a single color value, or from a
        // referenced int array. Each path leaves at least one color, which colorIndex wrapping and
        // the trackColor default rely on.
        if (!obtainStyledAttributes.hasValue(i4)) {
            this.indicatorColors = new int[]{GuideItem.getColor(context, R.attr.colorPrimary, -1)};
        } else if (obtainStyledAttributes.peekValue(i4).type != TypedValue.TYPE_REFERENCE) {
            this.indicatorColors = new int[]{obtainStyledAttributes.getColor(i4, -1)};
        } else {
            this.indicatorColors = context.getResources().getIntArray(obtainStyledAttributes.getResourceId(i4, -1));
            if (this.indicatorColors.length == 0) {
                throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
        int i5 = R.styleable.BaseProgressIndicator_trackColor;

        // if no specific color -> use default resolved colors and add disabled alpha
        if (obtainStyledAttributes.hasValue(i5)) {
            this.trackColor = obtainStyledAttributes.getColor(i5, -1);
        } else {
            // The first indicator color is reused with the theme's disabledAlpha, which defaults
            // to 0.2; 0.2*255 gives alpha 51.
            this.trackColor = this.indicatorColors[0];

            TypedArray d = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float alpha = d.getFloat(0, 0.2f);
            d.recycle();

            this.trackColor = GuideItem.withAlpha(this.trackColor, (int) (alpha * 255f));
        }
        obtainStyledAttributes.recycle();
    }

    public void validate() {
        if (this.indicatorTrackGapSize < 0) {
            throw new IllegalArgumentException("indicatorTrackGapSize must be >= 0.");
        }
    }
}
