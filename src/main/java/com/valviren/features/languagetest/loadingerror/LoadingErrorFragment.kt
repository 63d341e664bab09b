/*
 * Shows the error screen of a test, inflating its layout with the theme from the navigation
 * arguments and binding a LoadingErrorViewModel to it. The error type in the arguments bundle
 * decides which screen view is reported.
 */
package com.valviren.features.languagetest.loadingerror

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.screen.ScreenViewEvent
import app.databinding2.LoadingErrorBinding as FragmentLoadingErrorBinding
import app.exam.model.ExamErrorType
import ui.screentracking.ScreenTrackingFragment as BaseFragment
import com.valviren.features.languagetest.navigation.ErrorTypeBundle
import loadingerror.LoadingErrorFragmentArgs
import loadingerror.LoadingErrorViewModel

class LoadingErrorFragment : BaseFragment() {

    private val themeViewModel by navArgs<LoadingErrorFragmentArgs>()

    /**
     * The factory receives this fragment, so the view model is built through it and not through
     * the default factory.
     */
    private val viewModel: LoadingErrorViewModel by viewModels { LoadingErrorViewModel.Factory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val customizedInflater = inflater.cloneInContext(
            ContextThemeWrapper(requireContext(), themeViewModel.themeId)
        )

        val binding =
            FragmentLoadingErrorBinding.inflate(customizedInflater, null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout takes its state and actions from this view model, and the lifecycle owner set
        // above limits LiveData updates to the view's lifetime.
        binding.viewModel = viewModel

        return binding.root
    }

    override val className: String
        get() = "LoadingErrorFragment"
    override val screenName: ScreenViewEvent
        get() {
            // Only RESPONSE_SUBMISSION_ERROR maps to the submission error screen, and any other
            // type is reported as an asset download error. A missing or differently typed
            // errorType argument throws.
            return if ((requireArguments().get("errorType") as ErrorTypeBundle).errorType == ExamErrorType.RESPONSE_SUBMISSION_ERROR) {
                ScreenViewEvent.SCREEN_VIEW_RESPONSE_SUBMISSION_ERROR
            } else {
                ScreenViewEvent.SCREEN_VIEW_ASSET_DOWNLOAD_ERROR
            }
        }
}
