/*
 * Moves the tab indicator between the current page and the next by the animated fraction, then
 * publishes that fraction and page as SliceProgress, which must happen on the main thread.
 */
package app.onboarding

import android.animation.ValueAnimator
import com.valviren.features.authentication.onboarding.OnBoardingFragment

fun updateTabs(fragment: OnBoardingFragment, update: ValueAnimator) {
    fragment.binding.tabLayout.setScrollPosition(
        fragment.binding.viewPager.currentItem,
        update.animatedFraction,
        false,
        true,
    )
    fragment.progressLiveData.value = SliceProgress(
        update.animatedFraction,
        fragment.binding.viewPager.currentItem
    )
}
