/*
 * Builds a horizontal row of ProgressBar sections in its constructor, styled from XML attributes,
 * and fills them in order through setProgress. Each section holds maxSectionProgress units, so a
 * total score spills over from one section into the next. The public fields are read only while
 * building, except maxSectionProgress, which setProgress also reads. Changing them later does not
 * rebuild or restyle the existing sections.
 */
package com.valviren.coreui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valviren.R

/**
 * Custom ScoreProgressView made of a configurable number of progress sections.
 * This view displays a score progress composed of a customizable progress color,
 * remaining value color, and spacing between sections.
 */
class ScoreProgressViewGeneric @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var sectionProgressColor: Int = 0
    var sectionProgressBackgroundColor: Int = 0
    var spaceBetweenSections: Float = 0f
    var noOfSections: Int = 0
    var maxSectionProgress: Int = 0

    init {

        // Wrapping the context in the horizontal progress bar style makes the sections created
        // below horizontal bars rather than spinners.
        val themedContext =
            ContextThemeWrapper(context, R.style.Widget_AppCompat_ProgressBar_Horizontal)

        // Set the layout orientation to horizontal.
        orientation = HORIZONTAL

        // Retrieve custom attributes from the XML layout.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ScoreProgressView,
            0,
            0
        )

        // Without these attributes the row has three sections of 100 units each, white on black,
        // with no gap. recycle runs in finally, so the array is released even if a read throws.
        try {
            // Set custom colors for progress sections,
            // or use default values if not provided.
            sectionProgressColor = attributes.getColor(
                R.styleable.ScoreProgressView_sectionProgressColor,
                Color.WHITE
            )
            sectionProgressBackgroundColor = attributes.getColor(
                R.styleable.ScoreProgressView_sectionProgressBackgroundColor,
                Color.BLACK
            )
            spaceBetweenSections = attributes.getDimension(
                R.styleable.ScoreProgressView_spaceWidth,
                0f
            )
            noOfSections = attributes.getInt(
                R.styleable.ScoreProgressView_noOfSections,
                3
            )
            maxSectionProgress = attributes.getInt(
                R.styleable.ScoreProgressView_maxSectionProgress,
                100
            )
        } finally {
            attributes.recycle()
        }

        // Every section gets equal weight in a zero-width slot, so the sections share the width
        // evenly apart from the gaps.
        val firstLayoutParams = LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            weight = 1f
            setMargins(0, 0, 0, 0)
        }

        val restLayoutParams = LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            weight = 1f
            // The gap is the left margin of each later section, truncated to whole pixels.
            setMargins(spaceBetweenSections.toInt(), 0, 0, 0)
        }

        for (i in 0 until noOfSections) {
            val shape: Int
            val layoutParams: LayoutParams
            // Branches are tried in order, so index 1 always takes the default drawable with no
            // left margin. The end drawable goes to the last index only when that index is 2 or
            // more. Four sections give start, default, default with gap, and end with gap.
            when (i) {
                0 -> {
                    shape = R.drawable.score_display_start_progressbar
                    layoutParams = firstLayoutParams
                }
                1 -> {
                    shape = R.drawable.score_display_default_progressbar
                    layoutParams = firstLayoutParams
                }
                noOfSections - 1 -> {
                    shape = R.drawable.score_diaplay_end_progressbar
                    layoutParams = restLayoutParams
                }
                else -> {
                    shape = R.drawable.score_display_default_progressbar
                    layoutParams = restLayoutParams
                }
            }
            // Each bar is tinted with both colors and capped at maxSectionProgress, then added as
            // a child of this layout.
            ProgressBar(themedContext, null, 0).apply {
                progressBackgroundTintList = ColorStateList.valueOf(sectionProgressBackgroundColor)
                progressTintList = ColorStateList.valueOf(sectionProgressColor)
                max = maxSectionProgress
                this.layoutParams = layoutParams
                progressDrawable = ContextCompat.getDrawable(context, shape)
                addView(this)
            }
        }
    }

    fun setProgress(progress: Int?) {
        if (progress != null) {
            // Sections before count are filled, section count gets the remainder, and later
            // sections keep their current progress. For 250 with a maximum of 100, count is 2 and
            // remaining is 50, so sections 0 and 1 are full and section 2 shows 50. A
            // maxSectionProgress of 0 makes this division throw ArithmeticException.
            val count = progress / maxSectionProgress
            val remaining = progress % maxSectionProgress
            // The cast assumes every child is a ProgressBar; a child of another type would throw
            // ClassCastException.
            for ((index, value) in children.withIndex()) {
                (value as ProgressBar).apply {
                    if (index < count) {
                        this.progress = maxSectionProgress
                    } else if (index == count) {
                        this.progress = remaining
                    }
                }
            }
            return
        } else {
            generateSequence({ this }, { null })

            // A null score is shown as 0, which sets section 0 to 0 and leaves the other sections
            // unchanged.
            setProgress(0)
        }
    }
}
