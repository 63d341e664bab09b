/*
 * Sets view alpha from the animator's current Float value on every frame, with the fragment and
 * mode chosen at construction. Modes 0 and 1 build a new ScoreTitleFadeUpdater on each frame with
 * the same arguments and pass the frame to it. Any other mode treats the fragment as a
 * RulesFragment. There, reverse cross-fades two views against each other, and the other direction
 * fades six views together.
 */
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
     * Fixes mode 0, so every frame goes through the ScoreTitleFadeUpdater branch, and the compiler
     * checks the fragment type here instead of the cast doing it at runtime.
     */
    constructor(fragment: ScoreDisplayFragment, reverse: Boolean) : this(reverse, fragment, 0)

    /**
     * Every branch reads animatedValue as a Float, so an Int animator throws ClassCastException on
     * its first frame.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {

            // Modes 0 and 1 are ScoreTitleFadeUpdater's (moved out); fragment must be a
            // ScoreDisplayFragment.
            0, 1 -> ScoreTitleFadeUpdater(reverse, fragment as ScoreDisplayFragment, mode).onAnimationUpdate(animator)

            else -> {
                // Any mode other than 0 or 1 needs a RulesFragment with a non-null binding; a
                // different fragment or a destroyed view makes the cast or the !! throw.
                val rulesFragment = (fragment as RulesFragment)
                if (reverse) {
                    rulesFragment.binding!!.apply {
                        // Cross-fade example: at animated value 0.25, action gets 0.75 and icon
                        // gets 0.25, so the two alphas always add up to 1.
                        this.action.alpha = (1f - (animator.animatedValue as Float))
                        this.icon.alpha = (animator.animatedValue as Float)
                    }
                } else {
                    rulesFragment.binding!!.apply {
                        // All six views get one shared alpha, so they appear or disappear as a
                        // group.
                        this.footer.alpha = (animator.animatedValue as Float)
                        this.title.alpha = (animator.animatedValue as Float)
                        this.subtitle.alpha = (animator.animatedValue as Float)
                        this.primary.alpha = (animator.animatedValue as Float)
                        this.secondary.alpha = (animator.animatedValue as Float)
                        this.tertiary.alpha = (animator.animatedValue as Float)
                    }
                }
            }
        }
    }
}
