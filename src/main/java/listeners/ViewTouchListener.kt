package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valviren.features.authentication.onboarding.OnBoardingFragment

/**
 * The onboarding intro's listener (kind 4): once the intro has played, the pager's scrolling drives
 * the slides over the whole animation, as it does when the screen comes back from saved state.
 */
class ViewTouchListener(private val fragment: OnBoardingFragment, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.animationView.setMaxProgress(1f)
        fragment.progressMediator.removeSource(fragment.pageChangeCallback.liveData)
        fragment.progressMediator.addSource(fragment.pageChangeCallback.liveData) { fragment.progressMediator.postValue(it) }
    }
}
