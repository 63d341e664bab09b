/*
 * Used as a LiveData map function over SliceProgress, where page indexes fragment.slices and
 * fraction is how far the current page transition has run.
 */
package app.onboarding

import com.valviren.features.authentication.onboarding.OnBoardingFragment

/**
 * Maps the current [SliceProgress] to the value selected by [kind]:
 * page flags, alpha values, text resources or animation progress.
 */
class SliceFractionFunction(
    private val fragment: OnBoardingFragment,
    private val kind: Int,
) : (SliceProgress) -> Any {

    override fun invoke(sliceProgress: SliceProgress): Any {
        return when (kind) {
            0 -> {
                sliceProgress.page != fragment.slices.lastIndex
            }
            1 -> sliceProgress.page == fragment.slices.lastIndex
            2 -> {
                OnBoardingFragment.alphaForProgress(sliceProgress.fraction)
            }
            3 -> {
                // Fade-in over the last 40% of the second-to-last page: fraction 0.8 gives (0.8 -
                // 0.6) / 0.4 = 0.5; the last page holds 1.
                if (sliceProgress.page == fragment.slices.lastIndex - 1 && sliceProgress.fraction > 0.6F) {
                    (sliceProgress.fraction - 0.6F) / (1F - 0.6F)
                } else if (sliceProgress.page == fragment.slices.lastIndex) {
                    1F
                } else {
                    0F
                }
            }
            4 -> {
                // Texts switch to the next page's at the halfway point; a page outside slices
                // throws IndexOutOfBoundsException here and in kind 5.
                val textResources = fragment.slices[sliceProgress.page].let {
                    if (sliceProgress.fraction < .5F)
                        it.currentTextResources else it.nextTextResources
                }
                textResources
            }
            5 ->
                fragment.slices[sliceProgress.page].let {
                    // Interpolates within the slice: currentProgress 0.2, progressToNext 0.2 and
                    // fraction 0.5 give 0.3.
                    it.currentProgress + (it.progressToNext * sliceProgress.fraction)
                }
            else -> {
                // Counterpart of kind 3: past 0.6 on the second-to-last page it is 1 - fraction,
                // so 0.8 gives 0.2; the last page gives 0.
                if (sliceProgress.page == fragment.slices.lastIndex - 1 && sliceProgress.fraction > 0.6F) {
                    1 - sliceProgress.fraction
                } else if (sliceProgress.page == fragment.slices.lastIndex) {
                    0F
                } else {
                    1F
                }
            }
        }
    }
}
