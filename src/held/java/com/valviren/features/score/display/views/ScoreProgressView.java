/*
 * Builds a horizontal row of ProgressBar sections from XML attributes and fills them as one
 * running total. The constructor reads the section count, per-section maximum, colors and spacing
 * once. It then adds one weighted bar per section: a start drawable first, an end drawable last
 * and a default drawable between. setProgress splits a total by the per-section maximum, filling
 * whole sections and giving the remainder to the next one. The setters only change the stored
 * fields, so bars already added keep the values read in the constructor, though setProgress reads
 * maxSectionProgress on each call.
 */
package com.valviren.features.score.display.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;

import com.app.features.score.DrawableRes;
import com.app.features.score.StyleRes;
import com.app.features.score.Styleables;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Shows multiple progresses as a single view
 */
public final class ScoreProgressView extends LinearLayout {
    public int maxSectionProgress;
    public int noOfSections;
    public int sectionProgressBackgroundColor;
    public int sectionProgressColor;
    public float spaceBetweenSections;

    public ScoreProgressView(Context context) {
        // Mask 14 sets bits 2, 4 and 8, so the attributes, default style attribute and default
        // style resource all fall back to their defaults.
        this(context, null, 0, 0, 14);
    }

    public ScoreProgressView(Context context, AttributeSet attributeSet) {
        // Mask 12 keeps the given attributes and defaults only the two style arguments.
        this(context, attributeSet, 0, 0, 12);
    }

    public ScoreProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0, 8);
    }

    public ScoreProgressView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int defaultsMask) {
        // Bits 2, 4 and 8 of defaultsMask replace attributeSet, defStyleAttr and defStyleRes with their defaults
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);
        if ((defaultsMask & 2) != 0) {
            // Clears the local too, so obtainStyledAttributes below reads the same null set that
            // was passed to super.
            attributeSet = null;
        }
        // Each bar is built from this wrapper, so the horizontal progress bar style is applied as
        // its theme.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, StyleRes.Widget_AppCompat_ProgressBar_Horizontal);
        setOrientation(LinearLayout.HORIZONTAL);
        // Passes 0 for both default style arguments, so only the XML attributes and the theme
        // supply these values, whatever style arguments the constructor received.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleables.ScoreProgressView, 0, 0);
        try {
            this.sectionProgressColor = obtainStyledAttributes.getColor(Styleables.ScoreProgressView_sectionProgressColor, -1);
            this.sectionProgressBackgroundColor = obtainStyledAttributes.getColor(Styleables.ScoreProgressView_sectionProgressBackgroundColor, ViewCompat.MEASURED_STATE_MASK);
            this.spaceBetweenSections = obtainStyledAttributes.getDimension(Styleables.ScoreProgressView_spaceWidth, 0.0f);
            // Without the attributes there are 3 sections with a maximum of 100 each.
            this.noOfSections = obtainStyledAttributes.getInt(Styleables.ScoreProgressView_noOfSections, 3);
            this.maxSectionProgress = obtainStyledAttributes.getInt(Styleables.ScoreProgressView_maxSectionProgress, 100);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            obtainStyledAttributes.recycle();
        }
        // Width 0 with weight 1 gives every bar an equal share of the row, and -1 is MATCH_PARENT,
        // so bars fill the height. Each of these two objects is shared by several bars, so
        // changing one changes every bar that uses it.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.weight = 1.0f;
        layoutParams.setMargins(0, 0, 0, 0);
        LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1);
        layoutParams2.weight = 1.0f;
        // Only sections from index 2 on get this left gap, and the float spacing is truncated to
        // whole pixels.
        layoutParams2.setMargins((int) this.spaceBetweenSections, 0, 0, 0);
        // Runs over 0 to noOfSections - 1, so a count of 0 or below adds no bars.
        Iterator<Integer> it = RangesKt.until(0, this.noOfSections).iterator();
        while (it.hasNext()) {
            int index = ((IntIterator) it).nextInt();
            // Index 0 gets the start drawable, index 1 the default one, the last index the end
            // drawable and any other index the default. With 3 sections this gives start, default,
            // end. With 2 sections the last bar is index 1, so it gets the default rather than the
            // end drawable.
            Integer drawableId = index != 0 ? index != 1 ? Integer.valueOf(index == this.noOfSections - 1 ? DrawableRes.score_diaplay_end_progressbar : DrawableRes.score_display_default_progressbar) : Integer.valueOf(DrawableRes.score_display_default_progressbar) : Integer.valueOf(DrawableRes.score_display_start_progressbar);
            ProgressBar progressBar = new ProgressBar(themedContext, null, 0);
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(this.sectionProgressBackgroundColor));
            progressBar.setProgressTintList(ColorStateList.valueOf(this.sectionProgressColor));
            // Each bar's maximum is fixed here from the value read in the constructor.
            progressBar.setMax(this.maxSectionProgress);
            progressBar.setLayoutParams(index != 0 && index != 1 ? layoutParams2 : layoutParams);
            progressBar.setProgressDrawable(context.getDrawable(drawableId.intValue()));
            addView(progressBar);
        }
    }

    public final int getMaxSectionProgress() {
        return this.maxSectionProgress;
    }

    public final int getNoOfSections() {
        return this.noOfSections;
    }

    public final int getSectionProgressBackgroundColor() {
        return this.sectionProgressBackgroundColor;
    }

    public final int getSectionProgressColor() {
        return this.sectionProgressColor;
    }

    public final float getSpaceBetweenSections() {
        return this.spaceBetweenSections;
    }

    public final void setMaxSectionProgress(int maxSectionProgress) {
        this.maxSectionProgress = maxSectionProgress;
    }

    public final void setNoOfSections(int noOfSections) {
        this.noOfSections = noOfSections;
    }

    public final void setProgress(Integer num) {
        int i = 0;
        int filledSections;
        if (num != null) {
            // For example, with maxSectionProgress 100 and num 250, sections 0 and 1 are set to
            // 100, section 2 to 50, and later sections are left as they were. A maxSectionProgress
            // of 0 makes this division throw ArithmeticException.
            filledSections = num.intValue() / this.maxSectionProgress;
            int remainder = num.intValue() % this.maxSectionProgress;
            Iterator<View> children = ViewGroupKt.iterator(this);
            while (children.hasNext()) {
                Object next = children.next();
                int nextIndex = i + 1;
                // Guards against the index counter overflowing past Integer.MAX_VALUE, and the
                // branch below throws in that case.
                if (i >= 0) {
                    View view = (View) next;
                    // The cast relies on every child being a ProgressBar, as the constructor adds
                    // them.
                    if (i < filledSections) {
                        ((ProgressBar) view).setProgress(this.maxSectionProgress);
                    } else if (i == filledSections) {
                        ((ProgressBar) view).setProgress(remainder);
                    }
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        } else {
            Sequence<View> children = ViewGroupKt.getChildren(this);
            filledSections = 0;
            SequencesKt.filterIsInstance(children, ProgressBar.class);
            // The int 0 is boxed and passed back into this method, so null is handled as a total
            // of 0. That sets the first section to 0 and leaves the rest unchanged.
            setProgress(filledSections);
        }
    }

    public final void setSectionProgressBackgroundColor(int sectionProgressBackgroundColor) {
        this.sectionProgressBackgroundColor = sectionProgressBackgroundColor;
    }

    public final void setSectionProgressColor(int sectionProgressColor) {
        this.sectionProgressColor = sectionProgressColor;
    }

    public final void setSpaceBetweenSections(float spaceBetweenSections) {
        this.spaceBetweenSections = spaceBetweenSections;
    }
}
