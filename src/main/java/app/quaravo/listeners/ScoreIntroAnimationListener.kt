/*
 * Runs the score reveal after the shield intro animation ends. When that animation ends, the
 * shield is hidden, the trophy shown, and the four supplied animators are played in one
 * AnimatorSet. When that set ends, the fragment's count-up, intro and loop animators are chained
 * to count from 0 up to score in segments. The chain is stored in fragment.currentAnimator before
 * it starts.
 */
package app.quaravo.listeners

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * score sets the segment plan below, while securityMode and showCertificate are only forwarded to
 * buildLoopAnimator.
 */
class ScoreIntroAnimationListener(private val fragment: ScoreDisplayFragment, private val firstAnimator: ObjectAnimator, private val secondAnimator: ObjectAnimator, private val thirdAnimator: ObjectAnimator, private val fourthAnimator: ObjectAnimator, private val score: Int, private val securityMode: SecurityMode, private val showCertificate: Boolean) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.binding.ivShield.visibility = View.GONE
        fragment.binding.ivTrophy.alpha = 1f
        val featureInFanfareAnimatorSet = AnimatorSet()
        // AnimatorSet.Builder relates every call to the animator given to play(), so
        // firstAnimator, secondAnimator and fourthAnimator start together, and thirdAnimator
        // starts when firstAnimator ends.
        featureInFanfareAnimatorSet.play(firstAnimator)
            .with(secondAnimator)
            .before(thirdAnimator)
            .with(fourthAnimator)
        featureInFanfareAnimatorSet.start()
        featureInFanfareAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                val scoreAnimationList: MutableList<Animator> = mutableListOf()
                // The first segment covers at most the first 200 points
                val initialSegmentRangeEnd = minOf(score, 200)
                scoreAnimationList.also {
                    it.add(fragment.buildCountUpAnimator(0, initialSegmentRangeEnd))
                    // A score of exactly 200 needs no more segments: the count-up to 200 is
                    // followed by an intro with skipAnimation true, and then by the loop.
                    if (score == 200)
                        it.addAll(listOf(fragment.buildIntroAnimator(score, true), fragment.buildLoopAnimator(score, securityMode, showCertificate)))
                    else {
                        // This holds only for scores below 200. They get a progress animator timed
                        // to lottieLarge's duration followed by a 250 ms reveal, and the loop
                        // below does not run because the first segment already reaches the score.
                        if (initialSegmentRangeEnd < 200) {
                            val progressAnimator = ValueAnimator.ofFloat(0f, 1f)
                            progressAnimator.addUpdateListener(ScoreAnimationUpdater(fragment, 1))
                            progressAnimator.duration = fragment.binding.lottieLarge.duration
                            progressAnimator.addListener(AnimatorEndListener(progressAnimator, 4))
                            val revealAnimator = ValueAnimator.ofFloat(0f, 1f)
                            revealAnimator.addListener(ScoreAnimationStartListener(fragment, score, 2))
                            revealAnimator.addListener(ScoreAnimatorListener(fragment, revealAnimator, 3))
                            revealAnimator.duration = 250L
                            revealAnimator.addUpdateListener(ScoreAnimationUpdater(fragment, 2))
                            it.add(AnimatorSet().apply { playSequentially(progressAnimator, revealAnimator) })
                        } else
                            it.add(
                                fragment.buildIntroAnimator(
                                    score = initialSegmentRangeEnd,
                                    skipAnimation = false
                                )
                            )

                        // Example: score 450 gives segments 200–300, 300–400 and 400–450, where
                        // the last end is 450 % 100 + 400; each segment gets a count-up, followed
                        // by an intro after 300 and 400 and by the loop after 450.
                        var scoreAnimationSegmentEnd = initialSegmentRangeEnd
                        while (score != scoreAnimationSegmentEnd) {

                            val scoreAnimationSegmentStart = scoreAnimationSegmentEnd
                            scoreAnimationSegmentEnd =
                                if (scoreAnimationSegmentStart + 100 > score) score % 100 + scoreAnimationSegmentStart else scoreAnimationSegmentStart + 100
                            it.add(fragment.buildCountUpAnimator(scoreAnimationSegmentStart, scoreAnimationSegmentEnd))
                            if (scoreAnimationSegmentEnd == score)
                                it.add(fragment.buildLoopAnimator(scoreAnimationSegmentEnd, securityMode, showCertificate))
                            else
                                it.add(fragment.buildIntroAnimator(scoreAnimationSegmentEnd, skipAnimation = false))

                        }
                    }
                }
                // All collected animators play one after another; keeping the set in
                // currentAnimator gives the fragment a handle on the running chain.
                AnimatorSet().apply {
                    playSequentially(scoreAnimationList)
                    fragment.currentAnimator = this
                    start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    override fun onAnimationCancel(animator: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animator: Animator) {
        // no-op
    }
}
