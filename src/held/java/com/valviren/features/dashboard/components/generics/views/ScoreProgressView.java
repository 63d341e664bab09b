/*
 * Draws a horizontal row of ProgressBar sections that together show one score, each section
 * holding up to maxSectionProgress. The constructor reads colours, spacing, section count and
 * section maximum from XML attributes. It then creates all the bars once, giving the first, middle
 * and last bars different drawables, and the first bar a different layout weight. setProgress
 * spreads a single total across the bars in order: full sections first, then one partial section.
 */
package com.valviren.features.dashboard.components.generics.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewGroupKt;

import app.modules.features.dashboard.R;

import java.util.Iterator;

import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

public final class ScoreProgressView extends LinearLayout {
    public int sectionProgressColor;
    public int sectionProgressBackgroundColor;
    public float spaceBetweenSections;
    public int noOfSections;
    public int maxSectionProgress;

    public ScoreProgressView(final Context context) {
        // Mask 14 sets bits 2, 4 and 8, so attrs, defStyleAttr and defStyleRes all fall back to
        // null or 0.
        this(context, null, 0, 0, 14);
    }

    public ScoreProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0, 0, 12);
    }

    public ScoreProgressView(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8);
    }

    // Bits 2, 4 and 8 of defaultsMask replace attrs, defStyleAttr and defStyleRes with their defaults.
    public ScoreProgressView(final Context context, AttributeSet attrs,
                             final int defStyleAttr, final int defStyleRes, final int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs,
                (defaultsMask & 4) != 0 ? 0 : defStyleAttr,
                (defaultsMask & 8) != 0 ? 0 : defStyleRes);
        // attrs is cleared here too because obtainStyledAttributes reads it again below, not only
        // the super call.
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }
        // The bars are built with this wrapper so they take the horizontal progress bar style
        // rather than the default spinner.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.Widget_AppCompat_ProgressBar_Horizontal);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray array = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ScoreProgressView, 0, 0);
        // When an attribute is absent the defaults are white progress, black background, no
        // spacing, 3 sections and a section maximum of 100. The finally block recycles the
        // TypedArray even if a read throws.
        try {
            sectionProgressColor = array.getColor(
                R.styleable.ScoreProgressView_sectionProgressColor, Color.WHITE);
            sectionProgressBackgroundColor = array.getColor(
                    R.styleable.ScoreProgressView_sectionProgressBackgroundColor, Color.BLACK);
            spaceBetweenSections = array.getDimension(R.styleable.ScoreProgressView_spaceWidth, 0f);
            noOfSections = array.getInt(R.styleable.ScoreProgressView_noOfSections, 3);
            maxSectionProgress = array.getInt(R.styleable.ScoreProgressView_maxSectionProgress, 100);
        } finally {
            array.recycle();
        }
        // Width 0 with height -1 (match parent) lets weight decide each bar's width. With 3
        // sections the weights are 0.5, 1 and 1, so the first bar takes one fifth of the width
        // left after margins.
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(0, -1);
        startParams.weight = 0.5f;
        startParams.setMargins(0, 0, 0, 0);
        LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(0, -1);
        defaultParams.weight = 1f;
        // Every bar after the first shares these params, so each gets the same left margin,
        // spaceBetweenSections truncated to whole pixels.
        defaultParams.setMargins((int) spaceBetweenSections, 0, 0, 0);

        // The range runs from 0 to noOfSections - 1, so a count of 0 or less adds no bars.
        for (int i: RangesKt.until(0, noOfSections)) {
            Integer progressDrawableId;
            LinearLayout.LayoutParams cur_params;
            // With one section only the start drawable is used. With two, the bars are start then
            // end, because index 1 is both not first and last.
            if (i == 0) {
                cur_params = startParams;
                progressDrawableId = R.drawable.bg_progress_item_start;
            } else {
                cur_params = defaultParams;
                if (i == noOfSections - 1) {
                    progressDrawableId = R.drawable.bg_progress_item_end;
                } else {
                    progressDrawableId = R.drawable.bg_progress_item_default;
                }
            }

            ProgressBar cur = new ProgressBar(themeWrapper, null, 0);

            cur.setProgressBackgroundTintList(ColorStateList.valueOf(sectionProgressBackgroundColor));
            cur.setProgressTintList(ColorStateList.valueOf(sectionProgressColor));
            cur.setMax(maxSectionProgress);
            cur.setLayoutParams(cur_params);
            cur.setProgressDrawable(context.getDrawable(progressDrawableId));

            addView(cur);
        }
    }

    public final int getMaxSectionProgress() {
        return maxSectionProgress;
    }

    public final int getNoOfSections() {
        return noOfSections;
    }

    public final int getSectionProgressBackgroundColor() {
        return sectionProgressBackgroundColor;
    }

    public final int getSectionProgressColor() {
        return sectionProgressColor;
    }

    public final float getSpaceBetweenSections() {
        return spaceBetweenSections;
    }

    public final void setMaxSectionProgress(final int value) {
        maxSectionProgress = value;
    }

    public final void setNoOfSections(final int value) {
        noOfSections = value;
    }

    public final void setProgress(final Integer newProgress) {
        if (newProgress != null) {
            // For example, with maxSectionProgress 100 and newProgress 250, segments is 2 and
            // partialProgress 50. Bars 0 and 1 are set to 100, bar 2 to 50, and later bars keep
            // their current progress.
            int segments = newProgress / maxSectionProgress;
            int partialProgress = newProgress % maxSectionProgress;
            int i = 0;
            Iterator<View> progressBars = ViewGroupKt.iterator(this);
            while (progressBars.hasNext()) {
                View next = progressBars.next();
                if (i < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                } else {
                    View child = (View) next;
                    if (i < segments) {
                        ((ProgressBar) child).setProgress(maxSectionProgress);
                    } else if (i == segments) {
                        ((ProgressBar) child).setProgress(partialProgress);
                    }
                    i += 1;
                }
            }
        } else {
            // A null total resets every ProgressBar child to 0, and filterIsInstance skips any
            // child that is not a ProgressBar.
            Iterator<ProgressBar> iterator = SequencesKt.filterIsInstance(
                    ViewGroupKt.getChildren(this), ProgressBar.class).iterator();
            while (iterator.hasNext()) {
                iterator.next().setProgress(0);
            }
        }
    }

    public final void setSectionProgressBackgroundColor(final int value) {
        sectionProgressBackgroundColor = value;
    }

    public final void setSectionProgressColor(final int value) {
        sectionProgressColor = value;
    }

    public final void setSpaceBetweenSections(final float value) {
        spaceBetweenSections = value;
    }
}
