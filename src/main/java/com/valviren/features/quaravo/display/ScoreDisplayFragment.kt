/*
 * Drives the score result screen: the view is inflated from a flipper binding tied to the view
 * model, and two observers react to the view model's state and event streams. Animations are built
 * from Android property animators. playShieldIntro starts either a badge or a shield entrance,
 * while buildIntroAnimator, buildLoopAnimator and buildCountUpAnimator return unstarted animators
 * for callers to run. playShieldIntro and buildLoopAnimator read views from binding, so it must be
 * assigned before they run. Any set held in currentAnimator is cancelled when the view is
 * destroyed.
 */
package com.valviren.features.quaravo.display

import app.binding3.IntegerIds
import app.binding3.QuaraVoViewModelFactory
import app.flow.sittings.TestSection
import app.scoredisplay.binding.ScoreDisplayBaseBinding
import app.scoredisplay.binding.ScoreDisplayFlipperBinding
import app.quaravo.listeners.AnimatorChainListener
import app.quaravo.listeners.AnimatorEndListener
import app.quaravo.listeners.ScoreAnimationStartListener
import app.quaravo.listeners.ScoreAnimationUpdater
import app.quaravo.listeners.ScoreAnimatorListener
import app.quaravo.listeners.ScoreDisplayFragmentArgs
import app.quaravo.listeners.ScoreDisplayLazyProvider
import app.quaravo.listeners.ScoreDisplayObserver
import app.quaravo.listeners.ScoreIntroAnimationListener
import app.quaravo.listeners.ScoreTitleFadeUpdater
import app.quaravo.listeners.ScoreViewModel
import app.quaravo.listeners.ScoreViewVisibilityListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import com.valviren.kmp.core.domain.models.SecurityMode

class ScoreDisplayFragment : Fragment() {

    companion object

    /**
     * Built once on first access; SYNCHRONIZED mode makes concurrent first reads share a single
     * instance.
     */
    val lazyDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScoreDisplayLazyProvider(this, 0))

    /**
     * The factory reads requireArguments(), so arguments must be set before vm is first touched,
     * or it throws IllegalStateException.
     */
    val vm: ScoreViewModel by viewModels { QuaraVoViewModelFactory(this, requireArguments()) }
    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * playShieldIntro and buildLoopAnimator both read views from it.
     */
    lateinit var binding: ScoreDisplayBaseBinding
    lateinit var scoreDisplayBinding: ScoreDisplayFlipperBinding

    /**
     * onDestroyView cancels this set before detaching its listeners, so those listeners still get
     * the cancel and end callbacks before they are removed.
     */
    var currentAnimator: AnimatorSet? = null

    val progressLiveData = MutableLiveData(0f)

    private val args: ScoreDisplayFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        scoreDisplayBinding = ScoreDisplayFlipperBinding.inflate(layoutInflater, container, false)
        scoreDisplayBinding.setViewModel(vm)
        return scoreDisplayBinding.root
    }

    override fun onDestroyView() {
        // Runs before super, while the view still exists; the cast throws ClassCastException if
        // the root view is not a FrameLayout.
        TransitionManager.endTransitions(requireView() as FrameLayout)
        currentAnimator?.cancel()
        currentAnimator?.removeAllListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops both observers when the view is destroyed, so a
        // re-created view registers fresh ones without stacking.
        vm.scoreState.observe(viewLifecycleOwner, stateObserver)
        vm.eventLiveData.observe(viewLifecycleOwner, scoreObserver)
    }

    /**
     * Property initializers run at construction, before any lifecycle callback, so both observers
     * exist when onViewCreated registers them even though they are declared below it.
     */
    private val stateObserver = ScoreDisplayObserver(this, 0)

    private val scoreObserver = ScoreDisplayObserver(this, 1)

    fun playShieldIntro(score: Int, assessmentUIType: TestSection, securityMode: SecurityMode, skipGlareLoop: Boolean) {
        // Distance from the shield's top edge to the trophy's, read from layout positions, so the
        // views must already be laid out; with trophy top 400 and shield top 100 this is 300 px,
        // and translateOut then targets 200 px.
        val shieldOffset = (binding.ivTrophy.top - binding.ivShield.top).toFloat()
        // With a single value, each animator moves from the view's current translation to
        // shieldOffset.
        val translateIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, shieldOffset)
        val translateOut = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, shieldOffset - 100)
        val fadeIn = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        val fadeOut = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)

        val largeParticleAnimation = ObjectAnimator.ofPropertyValuesHolder(binding.lottieLarge, fadeIn).apply {
            interpolator = DecelerateInterpolator()
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        }

        val smallParticleAnimation = ObjectAnimator.ofPropertyValuesHolder(binding.lottieSmall, fadeIn).apply {
            interpolator = DecelerateInterpolator()
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        }

        val linearProgressAnimation = ObjectAnimator.ofPropertyValuesHolder(binding.scoreProgress, fadeIn).apply {
            duration = resources.getInteger(IntegerIds.score_fade_animation_duration).toLong()
            interpolator = LinearInterpolator()
        }

        val englishScoreAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.tvEnglishScore, fadeIn).apply {
            duration = resources.getInteger(IntegerIds.score_fade_animation_duration).toLong()
            interpolator = LinearInterpolator()
        }

        // Its listener is handed the four fade animators plus score, mode and glare flag; none of
        // those four is started directly here.
        val shieldAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.ivShield, translateIn, fadeIn).apply {
            duration = resources.getInteger(IntegerIds.score_shield_animation_duration).toLong()
            interpolator = OvershootInterpolator()
            addListener(
                ScoreIntroAnimationListener(
                    this@ScoreDisplayFragment,
                    englishScoreAnimator,
                    linearProgressAnimation,
                    smallParticleAnimation,
                    largeParticleAnimation,
                    score,
                    securityMode,
                    skipGlareLoop
                )
            )
        }

        // Waits 2000 ms, then lifts the bottom layout 100 px past the shield offset while fading
        // it out.
        val badgeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.layoutBottom, translateOut, fadeOut).apply {
            startDelay = 2000
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            addListener(AnimatorChainListener(shieldAnimator, 0))
        }

        // This animator's listener holds badgeOutAnimator, and badgeOut's listener holds
        // shieldAnimator, linking badge in, badge out and shield in that order.
        val badgeInAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.layoutBottom, translateIn, fadeIn).apply {
            duration = resources.getInteger(IntegerIds.score_shield_animation_duration).toLong()
            interpolator = OvershootInterpolator()
            addListener(AnimatorChainListener(badgeOutAnimator, 1))
        }

        // Speaking results start with the badge animation instead of the shield
        when (assessmentUIType) {
            TestSection.SPEAKING -> badgeInAnimator.start()
            else -> shieldAnimator.start()
        }
    }

    /**
     * Returns an unstarted set: alphaAnimation keeps ValueAnimator's default 300 ms and runs alone
     * or beside the 2000 ms progress animator, then the 50 ms fade follows. Without skipping the
     * set lasts 2000 + 50 = 2050 ms; with skipping it lasts 300 + 50 = 350 ms.
     */
    fun buildIntroAnimator(score: Int, skipAnimation: Boolean): AnimatorSet {
        val progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 0))
            duration = 2000
            addListener(ScoreAnimatorListener(this@ScoreDisplayFragment, this, 0))
        }

        val alphaAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(ScoreTitleFadeUpdater(this@ScoreDisplayFragment, skipAnimation))
            addListener(ScoreAnimationStartListener(this@ScoreDisplayFragment, score, 0))
            addListener(AnimatorEndListener(this, 0))
        }

        // When skipping, the progress animation is left out
        val alphaAnimationSet = when (skipAnimation) {
            true -> AnimatorSet().apply { play(alphaAnimation) }
            else -> AnimatorSet().apply { playTogether(alphaAnimation, progressAnimator) }
        }

        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener(ScoreTitleFadeUpdater(skipAnimation, this@ScoreDisplayFragment, 1))
            duration = 50
            addListener(AnimatorEndListener(this, 1))
        }

        return AnimatorSet().apply { playSequentially(alphaAnimationSet, fadeOutAnimator) }
    }

    /**
     * Returns an unstarted set whose shineAnimator repeats forever at the small Lottie view's
     * duration, so the set never ends by itself and has to be cancelled.
     */
    fun buildLoopAnimator(score: Int, securityMode: SecurityMode, skipGlareLoop: Boolean): AnimatorSet {
        val shineAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 3))
            duration = binding.lottieSmall.duration
            addListener(ScoreAnimatorListener(this@ScoreDisplayFragment, this, 1))
            repeatCount = ValueAnimator.INFINITE
        }

        val startDelayLoop = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 4))
            addListener(ScoreAnimationStartListener(this@ScoreDisplayFragment, score, 1))
            addListener(AnimatorEndListener(this, 2))
        }

        // Duration is assigned twice and the last value, 250 ms, is the one used after the 2500 ms
        // start delay; both update listeners receive every frame.
        val startDelayLoopAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 2500
            duration = 100
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 5))
            addListener(AnimatorEndListener(this, 3))
            addListener(ScoreViewVisibilityListener(this@ScoreDisplayFragment, 0))
            duration = 250
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 6))
        }

        val lowerAlpha = ValueAnimator.ofFloat(0f, 1f).apply {
            addListener(ScoreViewVisibilityListener(this@ScoreDisplayFragment, 1))
            addListener(ScoreAnimatorListener(this@ScoreDisplayFragment, this, 2))
            duration = 250
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 7))
        }

        // The delayed animator is only used in exam mode when the glare loop is not skipped
        return AnimatorSet().apply {
            // For example, EXAM with skipGlareLoop true picks lowerAlpha, as does any other mode.
            val finalAnimator = when (securityMode == SecurityMode.EXAM && !skipGlareLoop) {
                true -> startDelayLoopAnimator
                else -> lowerAlpha
            }
            playTogether(
                shineAnimator,
                finalAnimator,
                startDelayLoop
            )
        }
    }

    /**
     * Steps an integer from from to to over 1000 ms, starting slowly and speeding up; from greater
     * than to counts down. From 0 to 80, the value stays near 0 early and covers most of the range
     * late in the second.
     */
    fun buildCountUpAnimator(from: Int, to: Int): ValueAnimator {
        return ValueAnimator.ofInt(from, to).apply {
            duration = 1000
            interpolator = AccelerateInterpolator()
            addUpdateListener(ScoreAnimationUpdater(this@ScoreDisplayFragment, 8))
            addListener(AnimatorEndListener(this, 5))
        }
    }
}
