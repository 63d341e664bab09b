/*
 * Forwards each animator frame to coroutine work in the fragment's lifecycle scope once it is at
 * least created: kind 0 updates the tabs and progress, any other kind adjusts the right
 * container's alpha.
 */
package app.onboarding

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import com.valviren.features.authentication.onboarding.OnBoardingFragment

class OnBoardingUpdateListener(
    private val fragment: OnBoardingFragment,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> fragment.lifecycleScope.launchWhenCreated {
                updateTabs(fragment, animation)
            }
            else -> fragment.lifecycleScope.launchWhenCreated {
                setAlpha(animation, fragment)
            }
        }
    }

}
