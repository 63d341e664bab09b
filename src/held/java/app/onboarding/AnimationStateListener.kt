package app.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.animation.CircularProgressDrawable
import app.ui.animation.ProgressDrawableState
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import com.valviren.features.talvenex.volume.VolumeFragment
import kotlinx.coroutines.launch
import volumecheck.emitPlaybackStart

/**
 * One listener serves three uses selected by kind: 0 is onboarding, 1 is the progress drawable,
 * and any other value is volume. The fields are typed Any and cast per kind, so a wrong kind
 * causes a ClassCastException.
 */
class AnimationStateListener : Animator.AnimatorListener {

    private val kind: Int
    private val fragment: Any
    private val animator: Any

    /**
     * Only kind 0 and other values use this constructor, because kind 1 expects a drawable in
     * animator.
     */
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
            // Kind 1 keeps the drawable in animator and the state in fragment, as set by the
            // second constructor.
            1 -> this@AnimationStateListener.onAnimationRepeat(
                animator,
                this@AnimationStateListener.animator as CircularProgressDrawable,
                fragment as ProgressDrawableState,
            )
            else -> onSnap(animator)
        }
    }

    private fun onAnimationRepeat(
        animation: Animator,
        progressDrawable: CircularProgressDrawable,
        drawableState: ProgressDrawableState,
    ) {
        // Completes the current cycle, then stores its trims and rotation as the starting point
        // for the next cycle.
        progressDrawable.updateState(1.0f, drawableState, true)
        drawableState.previousStartTrim = drawableState.startTrim
        drawableState.previousEndTrim = drawableState.endTrim
        drawableState.previousRotation = drawableState.rotation

        // Update the color index.
        drawableState.colorIndex =
            (drawableState.colorIndex + 1) % drawableState.colors.size

        // A pending restart cancels and restarts with a fixed duration, and the rotation offset is
        // not advanced.
        if (progressDrawable.restartPending) {
            // Restart the animation, then reset the restart and animation flags.
            progressDrawable.restartPending = false
            animation.cancel()
            animation.setDuration(1332L)
            animation.start()
            if (drawableState.isRestarting) {
                drawableState.isRestarting = false
            }
        } else {
            // Otherwise one full turn is added so that rotation carries on across repeats.
            progressDrawable.rotationOffset += 1.0f
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            // Kind 0 unlocks and advances the pager when its animation ends.
            0 -> onAnimationEnd(fragment as OnBoardingFragment, this@AnimationStateListener.animator as ValueAnimator)
            1 -> onFade(animator)
            else -> onAnimationEnd(fragment as VolumeFragment)
        }
    }

    /**
     * Volume check: starts playback, then removes update listeners so no updates run after the
     * end.
     */
    private fun onAnimationEnd(volumeFragment: VolumeFragment) {
        val viewModel = volumeFragment.viewModel
        viewModel.viewModelScope.launch {
            emitPlaybackStart(viewModel)
        }
        (animator as ValueAnimator).removeAllUpdateListeners()
    }

    private fun onAnimationEnd(
        onBoardingFragment: OnBoardingFragment,
        valueAnimator: ValueAnimator,
    ) = OnBoardingAnimationListener(onBoardingFragment, valueAnimator).onAnimationEnd(valueAnimator)

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> onSettle(animator)
            // Each run of the drawable animation starts with a rotation offset of zero.
            1 -> resetRotationOffset()
            else -> onTick(animator)
        }
    }

    private fun resetRotationOffset() {
        (this@AnimationStateListener.animator as CircularProgressDrawable).rotationOffset = 0f
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            0 -> onRelease(animator)
            1 -> onHold(animator)
            else -> onReset(animator)
        }
    }

    /**
     * Progress drawable variant, which is always kind 1.
     */
    constructor(
        progressDrawable: CircularProgressDrawable,
        drawableState: ProgressDrawableState,
    ) {
        kind = 1
        animator = progressDrawable
        fragment = drawableState
    }
}
