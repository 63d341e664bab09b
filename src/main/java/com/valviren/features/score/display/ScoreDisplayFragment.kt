/*
 * Shows a score result screen that animates the score once the view model reports a Ready state.
 * The score first counts up from zero on a progress bar and a text view. A celebration phase
 * follows: a particle animation and two labels fade in together, then one label fades out. The
 * view model is told the score was revealed when the label fade begins. One-shot navigation events
 * from the view model go through the injected helper. onDestroyView ends transitions and cancels
 * the running animator.
 */
package com.valviren.features.score.display

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import parcel.EventWrapper as Resource
import com.valviren.R
import app.core.features.score.ScoreViewModelFactory
import app.modules.features.score.databinding.LayoutScoreDisplayPostAnimationBinding
import app.modules.features.score.navigation.ShareHelper
import app.modules.features.score.viewmodel.ScoreDestination
import app.modules.features.score.viewmodel.ScoreDisplayState
import app.modules.features.score.viewmodel.ScoreDisplayViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ScoreDisplayFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels and built by ScoreViewModelFactory, which is
     * given the fragment itself.
     */
    private val viewModel: ScoreDisplayViewModel by viewModels { ScoreViewModelFactory(this) }

    private val navigator: ShareHelper by inject()

    /**
     * Assigned in onCreateView. onViewCreated and every animator listener read it, so none of them
     * may run before onCreateView.
     */
    private lateinit var binding: LayoutScoreDisplayPostAnimationBinding

    /**
     * Uses the fragment's root as the scene root and the binding's root as the content shown
     * inside it.
     */
    private var scene: Scene? = null

    private var transitionSet: TransitionSet? = null

    /**
     * Handed to the binding as its alphaData variable, starting at 0f.
     */
    private val alphaData = MutableLiveData(0f)

    /**
     * Holds the most recent set built for a Ready state, so onDestroyView can stop it.
     */
    private var currentAnimator: Animator? = null

    private val stateObserver = object : Observer<ScoreDisplayState?> {
        override fun onChanged(state: ScoreDisplayState?) {
            // Only Ready starts animation, and its score is both the count-up target and the
            // revealed score. For example, a score of 75 counts 0 to 75 before the celebration
            // starts.
            when (state) {
                is ScoreDisplayState.Ready ->
                    lifecycleScope.launch {
                        // playSequentially makes the celebration start only after the count-up
                        // ends.
                        currentAnimator = AnimatorSet().apply {
                            playSequentially(
                                    createProgressAnimator(INITIAL_PROGRESS, state.score),
                                    createCelebrationAnimator(state.score)
                            )
                            start()
                        }
                    }
                else -> Unit
            }
        }
    }

    private val navigationObserver = object : Observer<Resource<ScoreDestination>?> {
        override fun onChanged(event: Resource<ScoreDestination>?) {
            // A null event, or a null result from getContentIfNotHandled, does nothing.
            event?.getContentIfNotHandled()?.let { navigationDestination ->
                when (navigationDestination) {
                    is ScoreDestination.WithToken ->
                            navigator.navigateWithToken(
                                    findNavController(),
                                    R.id.scoreFragment,
                                    navigationDestination.token
                            )
                    // WithoutToken is matched by equality. Both branches pass the nav controller
                    // and R.id.scoreFragment to the helper.
                    ScoreDestination.WithoutToken -> navigator.navigateWithoutToken(
                            findNavController(),
                            R.id.scoreFragment
                    )
                    else -> Unit
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, and this container, not the binding root, is returned as the
        // fragment's view. The binding's layout reaches the screen only through the scene in
        // onViewCreated.
        val fragmentContainer = inflater.inflate(R.layout.fragment_score_display, container, false)
        val binding = LayoutScoreDisplayPostAnimationBinding
                .inflate(LayoutInflater.from(fragmentContainer.context))
                .apply {
                    viewModel = this@ScoreDisplayFragment.viewModel
                    lifecycleOwner = viewLifecycleOwner
                    // A null title maps to an empty string. Otherwise the title's stringRes is
                    // resolved against the fragment's resources.
                    this.title = this@ScoreDisplayFragment.viewModel.title.asLiveData().map { title ->
                        title?.let { requireContext().resources.getString(it.stringRes) }.orEmpty()
                    }

                    this.alphaData = this@ScoreDisplayFragment.alphaData
                }

        // The local of the same name shadows the field, so the field must be set explicitly here.
        this.binding = binding

        return fragmentContainer
    }

    override fun onDestroyView() {
        val rootView = requireView()
        // The cast throws ClassCastException unless the fragment layout's root is a FrameLayout.
        TransitionManager.endTransitions(rootView as FrameLayout)
        // Cancelling fires the end callbacks, which strip the update listeners. After that,
        // removeAllListeners drops the callbacks themselves.
        currentAnimator?.cancel()
        currentAnimator?.removeAllListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scene = Scene(view as ViewGroup, binding.root)
        // Entered here, as nothing else put the binding's layout in the container.
        scene?.enter()
        /*
        ANIMATION TWEAKS
         */
        binding.lottieSmallCelebration.setMinFrame(2)
        // Both Lottie views are limited so they never play below frame 2.
        binding.popperSpring.setMinFrame(2)
        /*
        OBSERVERS
         */

        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        // Bound to viewLifecycleOwner, so both observers detach when the view is destroyed.
        viewModel.navigation.observe(viewLifecycleOwner, navigationObserver)
    }

    /**
     * Counts from startValue to finalValue over 1000 ms. With AccelerateInterpolator, early frames
     * change slowly and later ones faster. For 0 to 80, the midpoint of the time reaches only
     * about 20.
     */
    private fun createProgressAnimator(startValue: Int, finalValue: Int): Animator {
        return ValueAnimator.ofInt(startValue, finalValue).apply {
            duration = 1000L
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                binding.progressIndicatorLarge.progress = animation.animatedValue as Int
                binding.tvEnglishscore.text = (animation.animatedValue as Int).toString()
            }

            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Also runs after cancel, so no further writes reach the binding.
                    this@apply.removeAllUpdateListeners()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
    }

    private fun createCelebrationAnimator(finalScore: Int): Animator {
        return AnimatorSet().apply {
            // Drives the small celebration's progress from 0 to 1 over 2000 ms.
            val particleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    binding.lottieSmallCelebration.progress = it.animatedValue as Float
                }

                duration = 2000L

                addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.removeAllUpdateListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }

            // No duration is set, so this uses ValueAnimator's default of 300 ms.
            val textAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    // tvCefrLevel is written only while its alpha is not 1. tvLabelAchieved fades
                    // in on every frame.
                    if (binding.tvCefrLevel.alpha != 1f) binding.tvCefrLevel.alpha =
                            it.animatedValue as Float
                    binding.tvLabelAchieved.alpha = it.animatedValue as Float
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) {
                        // Fires when the text fade begins, which is right after the count-up ends
                        // and at the same moment the particle animation starts.
                        viewModel.onScoreRevealed(finalScore)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.removeAllUpdateListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }

            // Fades tvLabelAchieved back from 1 to 0 in 50 ms.
            val layoutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    binding.tvLabelAchieved.alpha = it.animatedValue as Float
                }

                duration = 50L

                addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        this@apply.removeAllUpdateListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }

            // The inner set ends when its longer member, the 2000 ms particle animation, ends.
            // Only then does the 50 ms fade-out run, so the label stays visible about 2 seconds.
            playSequentially(
                    AnimatorSet().apply {
                        playTogether(textAnimator, particleAnimator)
                    },
                    layoutAnimator
            )
        }
    }

    companion object {
        /**
         * Every count-up starts here, so the progress bar and text always begin at 0.
         */
        private const val INITIAL_PROGRESS = 0
    }
}
