/*
 * Animation whose per-frame step is chosen by an integer mode. Modes 0 to 4 drive a
 * SwipeRefreshLayout's internal scale, spinner position and arrow, while any other mode
 * invalidates a HorizontalDottedProgress. The file-level Suppress gives access to the layout's
 * internal members. The target is cast on every frame, so a view of the wrong type for its mode
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valviren.coreui.views.HorizontalDottedProgress
import kotlin.math.abs

class RefreshAnimation(private val mode: Int, private val target: View) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        when (mode) {
            // Mode 0 grows the spinner with time; mode 1 shrinks it using 1 - t.
            0 -> (target as SwipeRefreshLayout).setAnimationProgress(interpolatedTime)
            1 -> (target as SwipeRefreshLayout).setAnimationProgress(1 - interpolatedTime)
            2 -> {
                target as SwipeRefreshLayout
                val pos: Int
                if (!target.mUsingCustomStart) {
                    // With the flag unset, the end position is pulled back by the absolute value
                    // of mOriginalOffsetTop.
                    pos = target.mSpinnerOffsetEnd - abs(target.mOriginalOffsetTop)
                } else {
                    pos = target.mSpinnerOffsetEnd
                }
                // Linear interpolation from mFrom to pos, e.g. mFrom=0, pos=100 at time 0.4 gives 40.
                val targetTop: Int = target.mFrom + ((pos - target.mFrom) * interpolatedTime).toInt()
                // The offset is relative to the circle's current top, so each frame moves it only
                // the remaining distance to targetTop.
                val offset: Int = targetTop - target.mCircleView.top
                target.setTargetOffsetTopAndBottom(offset)
                // The arrow shrinks from full size at t=0 to none at t=1; it is assigned only when
                // changed, then the drawable is redrawn.
                val scale: Float = 1 - interpolatedTime
                val progressDrawable = target.mProgress
                val state = progressDrawable
                if (scale != state.arrowScale) {
                    state.arrowScale = scale
                }
                progressDrawable.invalidateSelf()
            }
            3 -> (target as SwipeRefreshLayout).moveToStart(interpolatedTime)
            4 -> {
                target as SwipeRefreshLayout
                // Scale falls linearly from mStartingScale to 0, start*(1 - t); e.g. 0.8 at t=0.25
                // gives 0.6, while the spinner moves to its start.
                val alpha: Float = target.mStartingScale * interpolatedTime * -1 + target.mStartingScale
                target.setAnimationProgress(alpha)
                target.moveToStart(interpolatedTime)
            }
            else -> {
                // Any other mode defers to the base transformation and then redraws the dotted
                // progress view.
                super.applyTransformation(interpolatedTime, transformation)
                (target as HorizontalDottedProgress).invalidate()
            }
        }
    }
}
