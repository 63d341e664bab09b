/*
 * Copies the animator's current value onto score display views on every frame, with the mode fixed
 * at construction choosing which views. Modes 0 through 7 expect a Float animator. They drive the
 * progress of the large or small lottie views, the alpha of the title, label and button, or, in
 * mode 5, a fade-out paired with publishing to the fragment's progressLiveData. Any other mode
 * expects an Int animator and moves the progress bar and the score text together.
 */
package app.quaravo.listeners

import android.animation.ValueAnimator
import android.view.View
import com.valviren.features.quaravo.display.ScoreDisplayFragment

/** Applies animated values to the score display views; [mode] selects which views are updated. */
class ScoreAnimationUpdater(
    private val fragment: ScoreDisplayFragment,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                    // Visibility is set on every frame, so the large lottie is shown from the
                    // first update onward without needing a start listener.
                    fragment.binding.lottieLarge.visibility = View.VISIBLE
                    fragment.binding.lottieLarge.progress =
                        animator.animatedValue as Float
                }

            // Mode 1 only advances progress and relies on the view already being visible.
            1 -> {
                fragment.binding.lottieLarge.progress =
                    animator.animatedValue as Float
            }

            // All three views share one alpha; with a 0-to-1 animator they fade in together.
            2 -> {
                fragment.binding.tvCefr.alpha = animator.animatedValue as Float
                fragment.binding.button.alpha = animator.animatedValue as Float
                fragment.binding.tvTitle.alpha = animator.animatedValue as Float
            }

            3 -> {
                fragment.binding.lottieSmall.visibility = View.VISIBLE
                fragment.binding.lottieSmall.progress =
                    animator.animatedValue as Float
            }

            4 -> {
                fragment.binding.tvCefr.alpha = animator.animatedValue as Float
                fragment.binding.tvTitle.alpha = animator.animatedValue as Float
            }

            // Mode 5 example: at animated value 0.3, the CEFR label gets alpha 0.7 and
            // progressLiveData receives 0.3.
            5 -> {
                // the CEFR label fades out while the progress value is published
                fragment.binding.tvCefr.alpha = 1 - (animator.animatedValue as Float)
                // LiveData.setValue throws when called off the main thread, so a mode-5 animator
                // must run on the main thread.
                fragment.progressLiveData.setValue(
                    (animator.animatedValue as Float))
            }

            6 -> {
                fragment.binding.tvTitle.alpha =
                    animator.animatedValue as Float
                fragment.binding.tvCefr.alpha =
                    animator.animatedValue as Float
            }

            // Mode 7 fades only the button, while mode 2 also fades the title and the CEFR label.
            7 -> {
                fragment.binding.button.alpha =
                    animator.animatedValue as Float
            }

            else -> {
                // animate both score display and progress
                fragment.binding.scoreProgress.setProgress(animator.animatedValue as Int)
                // This branch casts to Int, so any mode outside 0..7 needs an Int animator; a
                // value of 72 sets progress to 72 and the text to "72".
                fragment.binding.tvEnglishScore.text = (animator.animatedValue as Int).toString()
            }
        }
    }
}
