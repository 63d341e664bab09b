/*
 * Dispatches Animator callbacks by an integer kind to one of three behaviours: kind 0 serves the
 * onboarding fragment's animator, kind 1 drives a CircularProgressDrawable's repeating ring cycle,
 * and other kinds serve the volume fragment. The fragment and animator fields are typed Any and
 * cast inside each branch, so the stored objects must match the kind or the cast throws
 * ClassCastException. The file-level suppression lets the code reach CircularProgressDrawable and
 * Ring members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable.Ring as ProgressDrawableState
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import com.valviren.features.talvenex.volume.VolumeFragment
import kotlinx.coroutines.launch
import volumecheck.emitPlaybackStart

class AnimationStateListener : Animator.AnimatorListener {

    /**
     * Selects the branch in every callback; the public constructor takes it from the caller, the
     * private one fixes it at 1.
     */
    private val kind: Int
    private val fragment: Any
    private val animator: Any

    constructor(
        fragment: Fragment,
        animator: ValueAnimator,
        kind: Int,
    ) {
        this.kind = kind
        this.fragment = fragment
        this.animator = animator
    }

    private fun onTick(animation: Animator) {
    }

    private fun onHold(animation: Animator) {
    }

    private fun onFade(animation: Animator) {
    }

    private fun onSnap(animation: Animator) {
    }

    private fun onSettle(animation: Animator) {
    }

    private fun onReset(animation: Animator) {
    }

    private fun onLoop(animation: Animator) {
    }

    private fun onRelease(animation: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            0 -> onRelease(animator)
            1 -> this@AnimationStateListener.onAnimationRepeat(
                animator,
                this@AnimationStateListener.animator as CircularProgressDrawable,
                fragment as ProgressDrawableState,
            )
            else -> onSnap(animator)
        }
    }

    /**
     * Closes one spinner cycle: applies the transformation at time 1.0, then copies the ring's
     * current trims and rotation into its starting values so the next cycle begins where this one
     * ended. The colour index wraps, e.g. with three colours index 2 becomes 0; an empty colour
     * array makes the modulo throw ArithmeticException.
     */
    private fun onAnimationRepeat(
        animation: Animator,
        progressDrawable: CircularProgressDrawable,
        drawableState: ProgressDrawableState,
    ) {
        progressDrawable.applyTransformation(1.0f, drawableState, true)
        drawableState.mStartingStartTrim = drawableState.mStartTrim
        drawableState.mStartingEndTrim = drawableState.mEndTrim
        drawableState.mStartingRotation = drawableState.mRotation

        // Update the color index.
        drawableState.mColorIndex =
            (drawableState.mColorIndex + 1) % drawableState.mColors.size

        // When finishing, restarting the animator fires this listener's onAnimationStart, whose
        // kind 1 branch resets the rotation count to zero; otherwise the count grows by one per
        // repeat.
        if (progressDrawable.mFinishing) {
            // Restart the animation, then reset the restart and animation flags.
            progressDrawable.mFinishing = false
            animation.cancel()
            animation.setDuration(1332L)
            animation.start()
            if (drawableState.mShowArrow) {
                drawableState.mShowArrow = false
            }
        } else {
            progressDrawable.mRotationCount += 1.0f
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> onAnimationEnd(fragment as OnBoardingFragment, this@AnimationStateListener.animator as ValueAnimator)
            1 -> onFade(animator)
            else -> onAnimationEnd(fragment as VolumeFragment)
        }
    }

    /**
     * Starts playback in the view model's scope, then drops update listeners from the stored
     * animator so no further frames reach them.
     */
    private fun onAnimationEnd(volumeFragment: VolumeFragment) {
        val viewModel = volumeFragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.emitPlaybackStart()
        }
        (animator as ValueAnimator).removeAllUpdateListeners()
    }

    /**
     * Builds a fresh OnBoardingAnimationListener on each end call and hands it the stored
     * animator.
     */
    private fun onAnimationEnd(
        onBoardingFragment: OnBoardingFragment,
        valueAnimator: ValueAnimator,
    ) = OnBoardingAnimationListener(onBoardingFragment, valueAnimator).onAnimationEnd(valueAnimator)

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> onSettle(animator)
            1 -> resetRotationOffset()
            else -> onTick(animator)
        }
    }

    private fun resetRotationOffset() {
        (this@AnimationStateListener.animator as CircularProgressDrawable).mRotationCount = 0f
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            0 -> onRelease(animator)
            1 -> onHold(animator)
            else -> onReset(animator)
        }
    }

    /**
     * Stores the drawable in the animator slot and the ring in the fragment slot, the layout the
     * kind 1 casts expect.
     */
    private constructor(
        progressDrawable: CircularProgressDrawable,
        drawableState: ProgressDrawableState,
    ) {
        kind = 1
        animator = progressDrawable
        fragment = drawableState
    }
}
