/*
 * Shows which preflight step the user is on by swapping the image for each tracker state.
 * `setState` maps each of the five `TrackerState` values to its own progress-bar drawable. Callers
 * drive it by passing the current state, and each call replaces the previous image.
 */
package com.valviren.features.talvenex.progresstracker

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.preflight.flows.TrackerState
import preflightresources.Drawables

class PFCProgressTrackerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The `when` covers every `TrackerState` constant listed here, and each branch loads its
     * drawable through `ContextCompat`. Calling `setState` again with the same state reloads the
     * same image.
     */
    fun setState(pfcTrackerState: TrackerState) {
        when (pfcTrackerState) {
            TrackerState.TRACKER_STATE_VOLUME -> {
                setImageDrawable(ContextCompat.getDrawable(context, Drawables.progress_bar_1_volume))
            }
            TrackerState.TRACKER_STATE_MIC -> {
                setImageDrawable(ContextCompat.getDrawable(context, Drawables.progress_bar_2_mic))
            }
            TrackerState.TRACKER_STATE_CAMERA -> {
                setImageDrawable(ContextCompat.getDrawable(context, Drawables.progress_bar_3_camera))
            }
            TrackerState.TRACKER_STATE_RULES -> {
                setImageDrawable(ContextCompat.getDrawable(context, Drawables.progress_bar_4_rules))
            }
            TrackerState.TRACKER_STATE_COMPLETE -> {
                setImageDrawable(ContextCompat.getDrawable(context, Drawables.progress_bar_5_completed))
            }
        }
    }
}
