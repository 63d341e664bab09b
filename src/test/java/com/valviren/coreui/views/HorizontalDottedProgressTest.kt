/*
 * Checks that HorizontalDottedProgress runs an endlessly repeating RefreshAnimation while it is
 * attached and visible. It also checks that a ViewVisibilityListener advances the bright dot's
 * phase on each repeat and that hiding the view removes the animation.
 */
package com.valviren.coreui.views

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.brand.ui.ViewVisibilityListener
import app.ui.animation.RefreshAnimation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HorizontalDottedProgressTest {

    @Test
    fun dotsAnimateWhileShownAndTheBrightDotStepsAroundOnEachRepeat() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dots = HorizontalDottedProgress(activity)
        // Attaching the view to the activity's content starts its animation.
        activity.setContentView(FrameLayout(activity).apply { addView(dots) })

        // Attached: the dots animation runs, endlessly.
        val animation = dots.animation
        assertTrue(animation is RefreshAnimation)
        assertEquals(android.view.animation.Animation.INFINITE, animation.repeatCount)

        // Each repeat moves the bright dot one place on, wrapping after the last.
        val stepper = ViewVisibilityListener(1, dots)
        // Starting from phase 0, three repeats give 1, 2 and then 0. The phase cycles through
        // three values.
        val phases = (1..3).map { stepper.onAnimationRepeat(animation); dots.dotPhase }
        assertEquals(listOf(1, 2, 0), phases)

        // Setting the view to GONE clears its animation, so animation reads null.
        dots.visibility = View.GONE
        assertNull(dots.animation)
    }
}
