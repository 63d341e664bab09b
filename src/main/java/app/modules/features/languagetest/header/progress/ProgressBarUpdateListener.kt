package app.modules.features.languagetest.header.progress

import android.animation.ValueAnimator
import android.widget.ProgressBar

/**
 * Moves a header segment's bar to each value of its progress animation (written from its caller,
 * ProgressBarView.setProgressState).
 */
class ProgressBarUpdateListener(private val bar: ProgressBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        bar.progress = animation.animatedValue as Int
    }
}
