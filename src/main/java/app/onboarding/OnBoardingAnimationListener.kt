package app.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import com.valviren.features.authentication.onboarding.OnBoardingFragment

/**
 * The onboarding slide animation's listener (AnimationStateListener's kind 0): when a slide has
 * played, the pager is unlocked and moves on.
 */
class OnBoardingAnimationListener(
    private val fragment: OnBoardingFragment,
    private val animator: ValueAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd(fragment, animator)
    }

    private fun onAnimationEnd(
        onBoardingFragment: OnBoardingFragment,
        valueAnimator: ValueAnimator,
    ) {
        // Waits until the fragment is created before touching the pager binding.
        onBoardingFragment.lifecycleScope.launchWhenCreated {
            enablePager(onBoardingFragment, valueAnimator)
        }
    }
}
