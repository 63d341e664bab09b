/*
 * Runs the answer submission as soon as the screen first appears and reacts to the state events
 * the view model emits. A completed state moves to the score display. A share state hands the
 * hosting activity to a share helper taken from Koin. The layout is inflated under a light theme
 * overlay and bound to the view model, so the view model drives both the layout and the
 * navigation.
 */
package com.valviren.features.score.submit

import android.app.Activity
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.valviren.R
import app.core.features.score.ScoreViewModelFactory
import app.core.features.score.databinding.FragmentSubmitAnswersBinding
import app.core.features.score.share.ShareHelper
import app.core.features.score.submission.SubmitAnswersState
import app.core.features.score.submission.SubmitAnswersViewModel
import navigation.FragmentNavigation
import org.koin.android.ext.android.get

class SubmitAnswersFragment : Fragment() {

    private val viewModel: SubmitAnswersViewModel by viewModels { ScoreViewModelFactory(this) }
    /**
     * Resolved from Koin only on first use. No locking is needed because it is read only inside a
     * LiveData observer, which runs on the main thread.
     */
    private val navigator: ShareHelper by lazy(LazyThreadSafetyMode.NONE) {
        get<ShareHelper>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wrapping the context in a theme overlay and cloning the inflater applies the light white
        // styling to this layout only, leaving the activity theme unchanged.
        val contextWrapper = ContextThemeWrapper(layoutInflater.context, R.style.ThemeOverlay_ESCore_LightWhite)
        val localInflater = layoutInflater.cloneInContext(contextWrapper)
        val binding = FragmentSubmitAnswersBinding.inflate(
            localInflater,
            null, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before submission starts, so the states produced by that submission reach
        // this observer.
        viewModel.stateEvent.observe(viewLifecycleOwner) { event ->
            when (event?.getContentIfNotHandled()) {
                is SubmitAnswersState.Completed -> {
                    FragmentNavigation.navigateTo(
                        this,
                        R.id.submitAnswersFragment,
                        ActionOnlyNavDirections(R.id.action_submitAnswers_to_scoreDisplay)
                    )
                }
                is SubmitAnswersState.Share -> navigator.share(activity as Activity)
            }
        }
        // Submission starts only on first creation, not after a state restore
        if (savedInstanceState == null) {
            viewModel.submitAnswers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
