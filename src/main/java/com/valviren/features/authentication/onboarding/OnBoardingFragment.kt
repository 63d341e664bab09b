/*
 * Runs an onboarding screen made of a tabbed ViewPager2 and a Lottie animation whose progress
 * drives the rest of the UI. Progress values enter through progressLiveData and are relayed by
 * progressMediator, and six LiveData fields are derived from it through SliceFractionFunction with
 * indices 0 to 5; the layout reaches them through setFragment. The binding is created in
 * onCreateView and used in every later callback, so onCreateView must run first.
 * startSlideAnimation blocks swiping and plays progressAnimator for the current page's slice, and
 * slices must be assigned before it is called.
 */
package com.valviren.features.authentication.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.databinding.onboarding.OnBoardingFragmentBinding
import app.bindingkeys.StringResources
import callbacks.FragmentObserver
import listeners.ViewTouchListener
import com.google.android.material.tabs.TabLayoutMediator
import app.onboarding.AnimationSlice
import app.onboarding.OnBoardingAnimationListener
import app.onboarding.SliceProgress
import onboarding.AnimationUpdateListener
import app.onboarding.observeSlices
import app.onboarding.OnBoardingUpdateListener
import app.onboarding.SliceFractionFunction
import app.onboarding.ViewPagerAdapter
import strategies.TabConfigurationStrategy

class OnBoardingFragment : Fragment() {

    lateinit var binding: OnBoardingFragmentBinding

    /**
     * Six entries, the same count as subtitles; only the first and last entries are null.
     */
    val titles = listOf(
        null,
        StringResources.onboarding_anim_1_title,
        StringResources.onboarding_anim_2_title,
        StringResources.onboarding_anim_3_title,
        StringResources.onboarding_anim_4_title,
        null
    )

    val subtitles = listOf(
        null,
        null,
        null,
        StringResources.onboarding_anim_3_subtitle,
        null,
        null
    )

    val touchListener = ViewTouchListener(this, 4)

    /**
     * Indexed by viewPager.currentItem in startSlideAnimation, so it needs at least as many
     * entries as the pager has pages, or that lookup throws.
     */
    lateinit var slices: ArrayList<AnimationSlice>
    /**
     * One animator is reused for every slide, and its end value stays just below 1f.
     */
    private val progressAnimator = ValueAnimator.ofFloat(0f, 0.999f)

    val progressLiveData = MutableLiveData<SliceProgress>()

    /**
     * Passes each progressLiveData value through unchanged, so the six derived fields below all
     * follow one shared source.
     */
    val progressMediator: MediatorLiveData<SliceProgress> = MediatorLiveData<SliceProgress>().apply {
        addSource(progressLiveData) { value = it }
    }

    val pageChangeCallback = FragmentObserver(1)

    @JvmField val logoAlpha = liveData<Any> { observeSlices(this@OnBoardingFragment) }

    /**
     * LiveData.map only applies its function while the result has an active observer, so these
     * values update only while something, such as the bound layout, observes them.
     */
    @JvmField val logoClickable = progressMediator.map(SliceFractionFunction(this, 0))
    @JvmField val navigationEnabled = progressMediator.map(SliceFractionFunction(this, 1))
    @JvmField val rightContainerAlpha = progressMediator.map(SliceFractionFunction(this, 2))
    @JvmField val leftContainerAlpha = progressMediator.map(SliceFractionFunction(this, 3))
    @JvmField val texts = progressMediator.map(SliceFractionFunction(this, 4))
    @JvmField val animationProgress = progressMediator.map(SliceFractionFunction(this, 5))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnBoardingFragmentBinding.inflate(inflater).apply {
            setFragment(this@OnBoardingFragment)
            // Ties the bound LiveData to the view's lifecycle, so observers stop when the view is
            // destroyed and not when the fragment is.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the touch listener and the page callback from the pager of the view being torn
        // down, because the callback object is a field that outlives the view.
        binding.viewPager.setOnTouchListener(null)

        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set before TabLayoutMediator.attach, because attach throws
        // IllegalStateException if the ViewPager2 has no adapter yet.
        binding.viewPager.adapter = ViewPagerAdapter()

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabConfigurationStrategy(12)
        ).attach()

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // The listener runs only after the Lottie composition has loaded, and it receives the view
        // and the saved state.
        binding.animationView.addLottieOnCompositionLoadedListener(
            AnimationUpdateListener(
                this,
                view,
                savedInstanceState
            )
        )
    }

    fun startSlideAnimation() {
        binding.viewPager.isUserInputEnabled = false

        progressAnimator.apply {

            // end() jumps a running animation to its final value and fires its end listeners
            // before the duration is changed and the animator is restarted.
            end()

            // The duration is taken from the slice at the current page index, so each page can
            // play for a different length of time.
            duration = slices[binding.viewPager.currentItem].durationToNext

            addUpdateListener(OnBoardingUpdateListener(this@OnBoardingFragment, 0))

            addListener(
                OnBoardingAnimationListener(
                    this@OnBoardingFragment,
                    this,
                )
            )

            start()
        }
    }

    /** A tap on the logo plays the next slide. */
    fun onActionClick() = startSlideAnimation()

    companion object {
        // These ranges are closed, so a shared boundary such as 0.2f lies in two of them, and the
        // when below matches it with the earlier one.
        val sliceRange1 = 0f..0.2f
        val sliceRange2 = 0.2f..0.4f
        val sliceRange3 = 0.4f..0.6f
        val sliceRange4 = 0.6f..0.8f
        val sliceRange5 = 0.8f..1f

        // Fully visible, fading out over the second fifth, hidden, then fading back in over the fourth fifth.
        fun alphaForProgress(progress: Float): Float {
            // Example: 0.3f falls in sliceRange2 and gives 1 - 0.1/0.2 = 0.5f; 0.2f matches
            // sliceRange1 first and gives 1f; 0.4f gives 0f; values outside 0 to 1 fall to else
            // and give 1f.
            return when {
                progress in sliceRange1 -> 1f
                progress in sliceRange2 -> 1f - (progress - 0.2f) / (0.4f - 0.2f)
                progress in sliceRange3 -> 0f
                progress in sliceRange4 -> (progress - 0.6f) / (0.8f - 0.6f)
                progress in sliceRange5 -> 1f
                else -> 1f
            }
        }
    }
}
