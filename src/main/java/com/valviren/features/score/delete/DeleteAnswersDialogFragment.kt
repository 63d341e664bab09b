/*
 * Shows a confirmation dialog for deleting answers, built from an image, a heading, a body and two
 * buttons that are bound to a lazily built content model. Both button listeners forward to the
 * view model. Its isDeleting LiveData sets the screen state and whether the dialog can be
 * dismissed. Its deleteEvents LiveData reports each outcome, which the fragment turns into a
 * handler call, a back-stack pop or a call to a_2.u with the failure string.
 */
package com.valviren.features.score.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.core.features.score.DeleteAnswersViewModelFactory
import com.valviren.R
import app.core.features.score.delete.CancelDeleteListener
import app.core.features.score.delete.ConfirmDeleteListener
import app.core.features.score.delete.DeleteAnswersViewModel
import app.core.features.score.delete.DeleteAnswersSuccessState
import app.core.features.score.delete.DeletedState
import app.core.features.score.delete.DeleteFailedState
import app.core.features.score.delete.ScreenStateMapper
import app.core.features.score.handlers.DeleteAnswersHandler
import app.bindings.imagebutton.TwoButtonBinding as ViewImageTwoButtonBinding
import app.ui.components.DialogContent as ImageTwoButtonScreenState
import m.d0.a_2
import org.koin.android.ext.android.inject

public class DeleteAnswersDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is attached into this FrameLayout container, so the container, not the
        // binding root, is the view returned.
        val rootView = inflater.inflate(R.layout.view_dialog_container, container, false) as FrameLayout
        val binding: ViewImageTwoButtonBinding = ViewImageTwoButtonBinding.inflate(inflater, rootView, true)
        // Without a lifecycle owner, data binding would not observe LiveData values such as
        // screenState, and the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = contentModel
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isDeleting.observe(
                viewLifecycleOwner,
                Observer { isDestroyed -> isCancelable = !isDestroyed }
        )
        viewModel.deleteEvents.observe(
                viewLifecycleOwner,
                Observer { resource ->
                    val deleteStatus = resource?.data
                    // There is no else branch, so null data or any other state does nothing.
                    when (deleteStatus) {
                        // The handler receives the host activity, so this branch needs the
                        // fragment to still be attached.
                        DeleteAnswersSuccessState -> answersDeleter.delete(requireActivity())
                        // Pop only while this dialog is still the current destination
                        DeletedState -> findNavController()
                                .takeIf { it.currentDestination?.id == R.id.deleteAnswersDialogFragment }
                                ?.popBackStack()
                        DeleteFailedState -> a_2.u(this, R.string.delete_answers_failed_message)
                    }
                }
        )
    }

    /**
     * Built through the factory, which is given this fragment.
     */
    val viewModel: DeleteAnswersViewModel by viewModels { DeleteAnswersViewModelFactory(this) }

    private val answersDeleter: DeleteAnswersHandler by inject()

    /**
     * Lazy, so the view model is first read when onCreateView binds the model, not while the
     * fragment is being constructed.
     */
    private val contentModel: ImageTwoButtonScreenState by lazy {
        ImageTwoButtonScreenState(
                imageId = R.drawable.ic_icon_trash,
                imageContentDescriptionId = R.string.delete_answers_image_content_description,
                headingId = R.string.delete_answers_title,
                bodyId = R.string.delete_answers_body,
                positiveAccessibilityLabel = R.string.delete_answers_positive_button,
                negativeAccessibilityLabel = R.string.delete_answers_negative_button,
                positiveButtonListener = ConfirmDeleteListener(viewModel),
                negativeButtonListener = CancelDeleteListener(viewModel),
                screenState = viewModel.isDeleting.map(
                        ScreenStateMapper()
                )
        )
    }

    init {
        // The style is set in init because setStyle only takes effect if it runs before the dialog
        // is created.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
    }

    public companion object {
        const val unsetDestinationId = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
