/*
 * Plays the Lottie segment for a newly selected perk and cross-fades the subtitle. The animation
 * is paused, given a new direction, loop listener, frame bounds and speed, and then resumed.
 * Meanwhile an AnimatorSet fades the description out, swaps its text and fades it back in. The
 * repeat count left by the previous call tells whether the previous perk was looping.
 */
package app.certificate.description

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.airbnb.lottie.LottieDrawable

internal fun CertificateVisualDescriptionFragment.runPerkAnimation(item: NewPerkSelected) {
    with(binding.animation) {
        pauseAnimation()
    }
    // A nonzero repeat count means the previous perk set up an infinite loop.
    val currentlyNotIntro = binding.animation.repeatCount != 0
    binding.animation.speed = if (item.isPositionIncreasing) 1.0f else -1.0f
    with(binding.animation) {
        removeAllAnimatorListeners()
        removeAllUpdateListeners()
    }
    if (item.loopEndMarkerName != null) {
        binding.animation.repeatCount = LottieDrawable.INFINITE
        val repeaterListener =
            LoopAnimationListener(
                this,
                binding.animation,
                item.startMarkerName,
                item.loopEndMarkerName
            )
        binding.animation.addAnimatorListener(repeaterListener)
    } else {
        binding.animation.repeatCount = 0
    }

    if (item.isPositionIncreasing) {
        if (currentlyNotIntro) {
            // Moves to the current upper bound before the bound is raised to the new start marker.
            binding.animation.frame = binding.animation.maxFrame.toInt()
        }
        binding.animation.setMaxFrame(item.startMarkerName)
    } else {
        binding.animation.setMinFrame(item.startMarkerName)
        val willBeNotIntro = binding.animation.repeatCount != 0
        if (currentlyNotIntro || willBeNotIntro) {
            // Reverse play starts one frame above the new lower bound when a loop was or will be
            // active.
            binding.animation.frame = binding.animation.minFrame.toInt() + 1
        }
    }

    if (item.isFastForwardEnabled) {
        // Only the first selection gets this, so speed 1 becomes 15.
        binding.animation.speed *= 15
    }

    val transitionSet = AnimatorSet()
    val fadeOut = ObjectAnimator.ofFloat(binding.activePerkDescription, "alpha", 0f)
        .setDuration(shortAnimationDuration)
    fadeOut.addListener(
        SubtitleAnimationListener(this, item.perkText)
    )
    val fadeIn = ObjectAnimator.ofFloat(binding.activePerkDescription, "alpha", 1f)
        .setDuration(shortAnimationDuration)
    // The text changes when fadeOut ends, between two fades that each last shortAnimationDuration.
    transitionSet.playSequentially(fadeOut, fadeIn)
    transitionSet.start()
    with(binding.animation) {
        resumeAnimation()
    }
}
