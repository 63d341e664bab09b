package app.brand.ui

import android.view.View
import android.view.animation.Animation
import com.valviren.coreui.views.HorizontalDottedProgress

/**
 * Mode 0 shows the view on start and hides it on end; other modes only step the dots on each
 * repeat.
 */
class ViewVisibilityListener(
    private val mode: Int,
    private val view: View,
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        when (mode) {
            0 -> Unit

            // Advance to the next dot, wrapping around after the last one
            else -> (view as HorizontalDottedProgress).apply {
                dotPhase++
                if (dotPhase == dotCount) dotPhase = 0
            }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> view.visibility = View.INVISIBLE // Hide view after animation
            else -> Unit
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            0 -> view.visibility = View.VISIBLE  // Show view when animation starts
            else -> Unit
        }
    }
}
