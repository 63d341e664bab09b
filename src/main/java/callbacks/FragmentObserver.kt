package callbacks

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.SliceProgress

/** The onboarding pager's page callback: publishes each scroll as the page and its offset. */
class FragmentObserver(private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    val liveData = MutableLiveData<SliceProgress>()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        liveData.value = SliceProgress(positionOffset, position)
    }
}
