/*
 * Shows a test's loading screen, inflating its layout with the theme passed in the navigation
 * arguments. The screen reported for tracking depends on the loading action in the arguments
 * bundle: asset loading maps to one screen view and every other action maps to the other.
 */
package com.valviren.features.languagetest.loadingcontent

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.screen.ScreenViewEvent
import app.databinding2.LoadingContentBinding as FragmentLoadingContentBinding
import app.exam.model.ExamDataState
import app.languagetest.loading.LoadingContentFragmentArgs
import app.languagetest.loading.LoadingContentViewModel
import ui.screentracking.ScreenTrackingFragment
import com.valviren.features.languagetest.navigation.LoadingActionBundle

class LoadingContentFragment : ScreenTrackingFragment() {

    private val themeViewModel by navArgs<LoadingContentFragmentArgs>()

    private val viewModel: LoadingContentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val customizedInflater = inflater.cloneInContext(
            ContextThemeWrapper(requireContext(), themeViewModel.themeId)
        )

        // With a null parent, the root's layout parameters are not applied during inflation; the
        // fragment framework adds the returned root to its container.
        val binding =
            FragmentLoadingContentBinding.inflate(customizedInflater, null, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override val className: String
        get() = "LoadingContentFragment"
    override val screenName: ScreenViewEvent
        get() {
            // Throws if the arguments lack a LoadingActionBundle under loadingAction. Only
            // LOADING_ASSETS gives the asset screen, and any other state counts as loading new
            // data.
            return if ((requireArguments().get("loadingAction") as LoadingActionBundle).loadingAction == ExamDataState.LOADING_ASSETS) {
                ScreenViewEvent.SCREEN_VIEW_LOADING_ASSETS
            } else {
                ScreenViewEvent.SCREEN_VIEW_LOADING_NEW_DATA
            }
        }

}
