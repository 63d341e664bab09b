/*
 * Once the animated fraction passes 0.6, computes the right container's alpha on the Default
 * dispatcher and assigns it after returning to the caller's context; at 0.6 or below nothing
 * changes.
 */
package app.onboarding

import android.animation.ValueAnimator
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setAlpha(
    animation: ValueAnimator,
    fragment: OnBoardingFragment
) {
    if (animation.animatedFraction > 0.6F) {
        fragment.binding.rightContainer.alpha = withContext(Dispatchers.Default) {
            OnBoardingFragment.alphaForProgress(animation.animatedFraction)
        }
    }
}
