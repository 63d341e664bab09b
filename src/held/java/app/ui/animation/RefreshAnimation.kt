package app.ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valviren.coreui.views.HorizontalDottedProgress
import kotlin.math.abs

/**
 * The mode picks the transformation; modes 0 to 4 need a SwipeRefreshLayout target, any other mode
 * needs a HorizontalDottedProgress.
 */
class RefreshAnimation(private val mode: Int, private val target: View) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        when (mode) {
            0 -> (target as SwipeRefreshLayout).setAnimationProgress(interpolatedTime)
            // Runs the progress backwards, from 1 down to 0.
            1 -> (target as SwipeRefreshLayout).setAnimationProgress(1 - interpolatedTime)
            2 -> {
                target as SwipeRefreshLayout
                val pos: Int
                if (!target.L) {
                    // With the flag unset, the end position is pulled back by the absolute value
                    // of z.
                    pos = target.A - abs(target.z)
                } else {
                    pos = target.A
                }
                // Linear interpolation from x to pos, e.g. x=0, pos=100 at time 0.4 gives 40.
                val targetTop: Int = target.x + ((pos - target.x) * interpolatedTime).toInt()
                // Offset is relative to the current top, so each frame moves by the remaining
                // difference.
                val offset: Int = targetTop - target.v.top
                target.setTargetOffsetTopAndBottom(offset)
                val scale: Float = 1 - interpolatedTime
                val progressDrawable = target.C
                val state = progressDrawable.a
                // Only writes the scale when it changed, but the drawable is invalidated every
                // frame.
                if (scale != state.p) {
                    state.p = scale
                }
                progressDrawable.invalidateSelf()
            }
            3 -> (target as SwipeRefreshLayout).e(interpolatedTime)
            4 -> {
                target as SwipeRefreshLayout
                // Equals y·(1 − t), fading from y down to 0 over the animation.
                val alpha: Float = target.y * interpolatedTime * -1 + target.y
                target.setAnimationProgress(alpha)
                target.e(interpolatedTime)
            }
            else -> {
                super.applyTransformation(interpolatedTime, transformation)
                (target as HorizontalDottedProgress).invalidate()
            }
        }
    }
}
