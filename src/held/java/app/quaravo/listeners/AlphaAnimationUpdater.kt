package app.quaravo.listeners

import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import com.valviren.features.talvenex.rules.RulesFragment
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/** Fades views of the score display or rules screen; [mode] selects the screen and views. */
class AlphaAnimationUpdater(
    private val reverse: Boolean,
    private val fragment: Fragment,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This constructor always uses mode 0, so it only applies to the score display.
     */
    constructor(fragment: ScoreDisplayFragment, reverse: Boolean) : this(reverse, fragment, 0)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {

            // Mode 0 casts fragment to ScoreDisplayFragment; passing any other fragment here
            // throws ClassCastException.
            0 -> {
                val displayFragment = (fragment as ScoreDisplayFragment)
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
            1 -> {
                if (!reverse) {
                    val displayFragment = (fragment as ScoreDisplayFragment)
                    displayFragment.binding.tvTitle.alpha =
                        (animator.animatedValue as Float)

                    displayFragment.binding.tvAchieved.alpha =
                        (animator.animatedValue as Float)
                }
            }

            else -> {
                // Every mode other than 0 and 1 expects a RulesFragment, and the cast throws for
                // any other fragment.
                val rulesFragment = (fragment as RulesFragment)
                if (reverse) {
                    rulesFragment.binding.apply {
                        // The two views cross-fade: their alpha values always add up to 1, so at
                        // 0.3 one is 0.7 and the other 0.3.
                        this.fadeOutView.alpha = (1f - (animator.animatedValue as Float))
                        this.fadeInView.alpha = (animator.animatedValue as Float)
                    }
                } else {
                    rulesFragment.binding.apply {
                        this.firstRuleView.alpha = (animator.animatedValue as Float)
                        this.secondRuleView.alpha = (animator.animatedValue as Float)
                        this.thirdRuleView.alpha = (animator.animatedValue as Float)
                        this.fourthRuleView.alpha = (animator.animatedValue as Float)
                        this.fifthRuleView.alpha = (animator.animatedValue as Float)
                        this.sixthRuleView.alpha = (animator.animatedValue as Float)
                    }
                }
            }
        }
    }
}
