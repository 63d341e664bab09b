package app.quaravo.listeners

import android.animation.ValueAnimator
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/**
 * AlphaAnimationUpdater's modes 0 and 1, moved out unchanged (the merged class stays held on the
 * rules screen's modes): fades the score display's title and achieved label.
 */
class ScoreTitleFadeUpdater(
    private val reverse: Boolean,
    private val fragment: ScoreDisplayFragment,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This constructor always uses mode 0.
     */
    constructor(fragment: ScoreDisplayFragment, reverse: Boolean) : this(reverse, fragment, 0)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val displayFragment = fragment
                val tvTitle = displayFragment.binding.tvTitle
                // Once the title has reached full opacity it is left there, so a later run of this
                // fade does not dim it again.
                if (tvTitle.alpha != 1f) {
                    tvTitle.alpha = (animator.animatedValue as Float)
                }
                // The achieved label only fades when reverse is false; a reverse run leaves it
                // unchanged.
                if (!reverse) {
                    displayFragment.binding.tvAchieved.alpha =
                        (animator.animatedValue as Float)
                }
            }

            // In mode 1 a reverse run changes nothing at all.
            else -> {
                if (!reverse) {
                    val displayFragment = fragment
                    displayFragment.binding.tvTitle.alpha =
                        (animator.animatedValue as Float)

                    displayFragment.binding.tvAchieved.alpha =
                        (animator.animatedValue as Float)
                }
            }
        }
    }
}
