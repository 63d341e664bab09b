/*
 * Shows a dialog that asks whether to resend answers, built from a shared image-and-two-buttons
 * layout whose text, icon, actions and loading overlay come from one lazily built screen model.
 * Both buttons send their clicks to the view model. The dialog watches the view model's loading
 * flag to lock dismissal and its navigation events to move on to the score graph or to the
 * delete-answers dialog. The view model comes from the score factory and is shared with the screen
 * model, so button clicks and observed state go through the same instance.
 */
package com.valviren.features.score.resend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import com.valviren.R
import app.core.features.score.ScoreViewModelFactory
import app.core.features.score.resending.NavigateToDeleteAnswers
import app.core.features.score.resending.NavigateToScoreGraph
import app.core.features.score.resending.ResendAnswersPrimaryAction
import app.core.features.score.resending.ResendAnswersSecondaryAction
import app.core.features.score.resending.ResendAnswersTransformer
import app.core.features.score.resending.ResendAnswersViewModel
import app.bindings.imagebutton.TwoButtonBinding as ViewImageTwoButtonBinding
import app.core.ui.screen.ImageTwoButtonScreenModel
import app.core.ui.screen.ImageTwoButtonScreenState
import navigation.FragmentNavigation

class ResendAnswersDialogFragment : DialogFragment() {
    private val viewModel: ResendAnswersViewModel by viewModels { ScoreViewModelFactory(this) }

    /**
     * Built lazily so the view model is not read before the fragment is attached; the first read
     * happens in onCreateView when the binding gets it, and later views reuse the same instance.
     */
    private val contentData: ImageTwoButtonScreenModel by lazy {
        ImageTwoButtonScreenState(
            icon = R.drawable.ic_icon_alert_100,
            iconContentDescription = R.string.resend_answers_image_content_description,
            title = R.string.resend_answers_title,
            body = R.string.resend_answers_body,
            positiveButtonText = R.string.resend_answers_positive_button,
            negativeButtonText = R.string.resend_answers_negative_button,
            primaryAction = ResendAnswersPrimaryAction(viewModel),
            secondaryAction = ResendAnswersSecondaryAction(viewModel),
            loadingOverlayVisibility = viewModel.isLoading.map(ResendAnswersTransformer())
        )
    }

    init {
        // Set in the initializer so the no-title padded style is already in place when the dialog
        // is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_dialog_container, container, false)
        // The cast assumes the container layout's root is a FrameLayout; any other root type
        // throws here.
        val viewContainer = (view as FrameLayout)
        // Passing true attaches the inflated content into the frame, so returning the frame
        // returns the whole dialog view.
        val binding = ViewImageTwoButtonBinding.inflate(
            inflater,
            viewContainer,
            true
        )
        // Binding to the view's lifecycle lets the loading overlay LiveData update the layout only
        // while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = contentData
        return viewContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog cannot be dismissed while a request is running
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            isCancelable = !isLoading
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event?.getContentIfNotHandled()) {
                // Each call passes this dialog's destination id along with the action to take.
                NavigateToScoreGraph -> FragmentNavigation.navigateTo(
                    this,
                    R.id.resendAnswersDialogFragment,
                    ActionOnlyNavDirections(R.id.action_to_score_graph)
                )
                NavigateToDeleteAnswers -> FragmentNavigation.navigateWithAction(
                    this,
                    R.id.resendAnswersDialogFragment,
                    R.id.action_to_delete_answers_dialog,
                    null
                )
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ZERO = 0
    }
}
