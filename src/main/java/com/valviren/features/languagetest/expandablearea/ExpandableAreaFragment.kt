/*
 * Animates its own view's height between a fixed collapsed size and the parent's full height. The
 * animation is driven by the area state of a view model shared with the parent fragment. Initial
 * layout params are set from the current state. Only Expanding and Collapsing start an animation.
 * The same dispatch runs from the state observer and once the parent has been laid out. When
 * expand starts, it writes Expanded back to the view model. When collapse ends, it writes
 * Collapsed. The single running animator is paused and resumed with the fragment and cancelled in
 * onDestroy.
 */
package com.valviren.features.languagetest.expandablearea

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.addListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.core.model.CrashReportingProvider
import app.languagetest.expandable.ExpandableState as AreaState
import app.languagetest.expandable.CollapsedState as Collapsed
import app.languagetest.expandable.ShownState as Collapsing
import app.languagetest.expandable.IdleState as Expanded
import app.languagetest.expandable.ExpandedState as Expanding
import app.languagetest.expandable.HiddenState as Hidden
import app.assessment.ThemeAreaViewModel as LanguageTestViewModel
import com.valviren.R
import org.koin.android.ext.android.inject

internal class ExpandableAreaFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so other children of the same parent that ask for this type
     * get the same instance and state.
     */
    private val viewModel: LanguageTestViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
    )

    private val logger: CrashReportingProvider by inject()

    /**
     * Pixel size read lazily, because resources need an attached context.
     */
    private val collapsedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.expandable_area_collapsed_height)
    }
    /**
     * The system short animation time makes collapsing quicker than expanding, which uses the
     * medium time.
     */
    private val collapseDuration: Long by lazy {
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
    private val expandDuration: Long by lazy {
        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }
    /**
     * The animator currently running, or null. Each animator's onEnd listener clears it.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * Restored in onCreate and saved in onSaveInstanceState. A saved bundle without the key yields
     * 0, not null, because getInt defaults to 0.
     */
    private var cachedHeight: Int? = null

    private val animationUpdateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
        val animatedValue = valueAnimator.animatedValue as Int
        // The view's own layout params take the height, as the compiled listener sets it.
        this.requireView().layoutParams.height = animatedValue
        // Without requestLayout the new height would not be measured until some other layout pass.
        this.requireView().requestLayout()
    }

    /**
     * States arriving while the fragment is not visible are dropped, not queued.
     */
    private val stateObserver = Observer<AreaState> { state: AreaState ->
        if (!isVisible) {
            return@Observer
        }
        when (state) {
            is Expanding -> expand()
            is Collapsing -> collapse()
            // Settled states need no animation, because onCreateView already sized the view for
            // them.
            Collapsed, Expanded, Hidden -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cachedHeight = savedInstanceState?.getInt(KEY_EXPANDABLE_CACHED_HEIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newView = layoutInflater.inflate(
            R.layout.fragment_expandable_area,
            container,
            false
        )
        // The start height follows the state. Expanding starts from cachedHeight or the collapsed
        // size. Collapsing starts from cachedHeight or full height. Hidden starts at 0 pixels.
        newView.layoutParams = when (viewModel.areaState) {
            is Expanded -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            is Collapsed -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                collapsedHeight
            )
            is Expanding -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cachedHeight ?: collapsedHeight
            )
            is Collapsing -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cachedHeight ?: ViewGroup.LayoutParams.MATCH_PARENT
            )
            is Hidden -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        }
        return newView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling a running ValueAnimator also calls its end listeners. A cancelled collapse
        // still reports Collapsed, and heightAnimator is cleared.
        heightAnimator?.cancel()
        heightAnimator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator can outlive the view until onDestroy. Removing the listener keeps
        // requireView from being called when there is no view.
        heightAnimator?.removeUpdateListener(animationUpdateListener)
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the height from changing while the fragment is not resumed. onResume
        // continues from the same point.
        heightAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        heightAnimator?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cachedHeight?.also { size ->
            outState.putInt(KEY_EXPANDABLE_CACHED_HEIGHT, size)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(
            "Status event:",
            "[Expandable Area] View CREATED for fragment ${hashCode()} and for viewModel ${viewModel.hashCode()}"
        )
        val parent = requireView().parent as ViewGroup
        // expand targets the parent's height, so the state is applied only after the parent has a
        // settled layout. The listener runs on each later layout change of the parent.
        if (!parent.isLaidOut || parent.isLayoutRequested) {
            parent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                when (viewModel.areaState) {
                    is Expanding -> expand()
                    is Collapsing -> collapse()
                    Expanded, Collapsed, Hidden -> {
                    }
                }
            }
        } else {
            // The parent is already laid out, so the current state is applied right away.
            when (viewModel.areaState) {
                is Expanding -> expand()
                is Collapsing -> collapse()
                Expanded, Collapsed, Hidden -> {
                }
            }
        }
        // Reattaches the listener removed in onDestroyView when an animator survived the previous
        // view.
        heightAnimator?.addUpdateListener(animationUpdateListener)
        viewModel.areaStateFlow.asLiveData().observe(viewLifecycleOwner, stateObserver)
    }

    private fun collapse() {
        if (view != null) {
            // This animates from the current height to the collapsed size. For example, with a
            // view 900 px tall and a collapsed size of 120 px, the height steps down over the
            // short animation time.
            heightAnimator = ValueAnimator.ofInt(requireView().height, collapsedHeight)
                .setDuration(collapseDuration)
                .also {
                    it.addUpdateListener(animationUpdateListener)
                    // Collapsed is reported only at the end, while expand reports Expanded at the
                    // start: stored as the area's state.
                    it.addListener(
                        onEnd = {
                            viewModel.areaStateLiveData().value = Collapsed
                        }
                    )
                    it.addListener(
                        onEnd = {
                            heightAnimator = null
                        }
                    )
                    it.interpolator = AccelerateInterpolator()
                    it.start()
                }
        } else {
            // With no view, nothing animates and the state is left unchanged. The attempt is only
            // reported as a non-fatal event.
            logger.logNonFatalEvent(
                message = "Expandable Area Fragment",
                throwable = Throwable("Attempted to collapse before view is available")
            )
        }
    }

    private fun expand() {
        if (view != null) {
            // The target is the parent's height at the moment expand runs, not MATCH_PARENT.
            heightAnimator = ValueAnimator.ofInt(
                requireView().height,
                (requireView().parent as ViewGroup).height
            )
                .setDuration(expandDuration)
                .also {
                    it.addUpdateListener(animationUpdateListener)
                    it.interpolator = AccelerateDecelerateInterpolator()
                    it.addListener(
                        onStart = {
                            viewModel.areaStateLiveData().value = Expanded
                        }
                    )
                    it.addListener(
                        onEnd = {
                            heightAnimator = null
                        }
                    )
                    it.start()
                }
        } else {
            logger.logNonFatalEvent(
                message = "Expandable Area Fragment",
                throwable = Throwable("Attempted to expand before view is available")
            )
        }
    }

    companion object {
        private const val KEY_EXPANDABLE_CACHED_HEIGHT = "KEY_EXPANDABLE_CACHED_HEIGHT"
    }
}
