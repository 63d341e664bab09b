/*
 * Re-enables swiping on the pager, jumps without smooth scrolling to the next page, then detaches
 * all listeners from the given animation.
 */
package app.onboarding

import android.animation.ValueAnimator
import com.valviren.features.authentication.onboarding.OnBoardingFragment

fun enablePager(fragment: OnBoardingFragment, animation: ValueAnimator) {
    fragment.binding.viewPager.isUserInputEnabled = true
    fragment.binding.viewPager?.setCurrentItem(
        fragment.binding.viewPager.currentItem + 1,
        false
    )
    animation.removeAllListeners()
}
