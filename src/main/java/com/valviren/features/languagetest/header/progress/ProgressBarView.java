/*
 * A segmented test header made of ProgressBar children, one per section, that share the width by
 * weight. The constructor builds three bars: a start bar of weight 2, then a default bar and an
 * end bar of weight 1, each with a 3dp left gap. setTotalSections inserts more default bars just
 * before the end bar, copying child 1's layout. It relies on those three built bars.
 * setProgressState fills the bars before the current section and animates the current one.
 */
package com.valviren.features.languagetest.header.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.valviren.mpp.domain.languagetest.uimodels.SectionProgressState;

import com.valviren.R;

import app.modules.features.languagetest.header.progress.ProgressBarUpdateListener;

import shared.android.core.extensions.view.ViewGroupUtils;

public final class ProgressBarView extends SegmentedProgressView {

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public ProgressBarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int defaultsMask) {
        // Mask 14 from the one-argument constructor passes null, 0, 0. Mask 12 keeps the
        // attributes and zeroes both styles. Bit 1 is never checked, so the context is always
        // used.
        super(context, ((defaultsMask & 2) != 0) ? null : attributeSet, ((defaultsMask & 4) != 0) ? 0 : defStyleAttr, ((defaultsMask & 8) != 0) ? 0 : defStyleRes);

        Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.Progressbar_Header);
        // Unit 1 is COMPLEX_UNIT_DIP; the float is truncated at each use, so at density 2.625 the
        // 7.875 becomes a 7px margin.
        float dpToPx = TypedValue.applyDimension(1, 3F, getResources().getDisplayMetrics());
        // Index 0 is the start bar, index 1 the only default bar, and index 2 the end bar; the two
        // non-start branches differ only in drawable.
        for(int currentHeader = 0; currentHeader < 3; ++currentHeader) {
            int drawableRes;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
            if(currentHeader != 0) {
                float weight = 1.0F;
                if(currentHeader == 2) {
                    layoutParams.setMargins(((int)dpToPx), 0, 0, 0);
                    drawableRes = R.drawable.pbg_test_header_end_progressbar;
                }
                else {
                    layoutParams.setMargins(((int)dpToPx), 0, 0, 0);
                    drawableRes = R.drawable.pbg_test_header_default_progressbar;
                }

                layoutParams.weight = weight;
            }
            else {
                layoutParams.weight = 2.0F;
                layoutParams.setMargins(0, 0, 0, 0);
                drawableRes = R.drawable.pbg_test_header_start_progressbar;
            }

            // Built on the themed wrapper, which setTotalSections later reuses through the middle
            // bar's context for the bars it adds.
            ProgressBar progressBar = new ProgressBar(contextThemeWrapper, null, 0);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setLayoutParams(layoutParams);
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, drawableRes));
            this.addView(progressBar);
        }
    }

    public final void setProgressState(SectionProgressState sectionProgressState) {
        // A null state is ignored. Bars before the section index are filled to 100, and bars after
        // it are left as they are. There is one child per section (setTotalSections), so the index must be below the count.
        if(sectionProgressState != null) {
            int progress;
            for (progress = 0; progress < sectionProgressState.getSectionIndex(); ++progress) {
                ((ProgressBar) ViewGroupUtils.childAt(this, progress)).setProgress(100);
            }

            ProgressBar bar = (ProgressBar) ViewGroupUtils.childAt(this, sectionProgressState.getSectionIndex());
            // Runs from the bar's current progress to the new percentage in 100 ms, so a lower
            // percentage animates downward instead of jumping.
            final ValueAnimator progressAnimator = ValueAnimator.ofInt(bar.getProgress(), sectionProgressState.getProgressPercentage());
            progressAnimator.addUpdateListener(new ProgressBarUpdateListener(bar));
            progressAnimator.setDuration(100L);
            progressAnimator.start();
        }
    }

    // The test's sections in all (the header state's count): a default bar goes in before the end bar for each past the three built.
    public final void setTotalSections(int totalSections) {
        // Example: with 3 children and totalSections 5, bars go in at index 2 and then 3, giving
        // start, default, default, default, end. A count at or below the current child count adds
        // nothing and never removes bars.
        while (getChildCount() < totalSections) {
            ProgressBar middle = (ProgressBar) ViewGroupUtils.childAt(this, 1);
            ProgressBar progressBar = new ProgressBar(middle.getContext(), null, 0);
            progressBar.setMax(100);
            // LinearLayout's copy constructor keeps weight and margins, so each added bar gets
            // weight 1 and the same left gap as the built default bar.
            progressBar.setLayoutParams(new LinearLayout.LayoutParams((LinearLayout.LayoutParams) middle.getLayoutParams()));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pbg_test_header_default_progressbar));
            this.addView(progressBar, getChildCount() - 1);
        }
    }

    /**
     * The shorter constructors use masks 14, 12 and 8 to zero out what they lack: attributes and
     * both styles, both styles, or only defStyleRes.
     */
    public ProgressBarView(Context context) {
        this(context, null, 0, 0, 14);
    }

    public ProgressBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12);
    }

    public ProgressBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0, 8);
    }
}
