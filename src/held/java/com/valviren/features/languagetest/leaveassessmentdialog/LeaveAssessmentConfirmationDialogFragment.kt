package com.valviren.features.languagetest.leaveassessmentdialog

import Ws.a_2
import app.analytics.screen.ScreenViewEvent
import app.assessment.DradaNexStrings
import app.assessment.DrawableIds
import app.assessment.StyleIds
import app.assessment.databinding.DialogFragmentLeaveAssessmentBinding
import app.belvaza.BelvaZaViewModel
import app.ui.base.BaseDialogFragment
import app.ui.components.DialogContent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import languagetest.leaveassessment.LeaveAssessmentConfirmationDialogArgs

class LeaveAssessmentConfirmationDialogFragment : BaseDialogFragment(), a_2 {

    init {
        // The style is set in init so that it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.Theme_ESCore_PaddedDialog)
    }

    private val themeViewModel by navArgs<LeaveAssessmentConfirmationDialogArgs>()

    private val viewModel: BelvaZaViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with the theme passed through the navigation arguments, so theme
        // attributes in the layout resolve against that theme rather than the host's.
        val customizedInflater = inflater.cloneInContext(
            ContextThemeWrapper(requireContext(), themeViewModel.themeId)
        )

        val binding =
            DialogFragmentLeaveAssessmentBinding.inflate(customizedInflater, container, false)
        // A lifecycle owner is needed for the binding to observe LiveData such as isCancelable. It
        // is tied to the view lifecycle so observation ends when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = dialogConfig

        return binding.root
    }

    /**
     * This is built when the fragment is constructed, before onCreateView runs. The listener
     * references are bound to this fragment instance.
     */
    private val dialogConfig =
        DialogContent(
            icon = DrawableIds.ic_icon_alert_100,
            iconContentDescription = DradaNexStrings.dialog_error_generic_alert_icon_description,
            title = DradaNexStrings.leave_test_dialog_title,
            body = DradaNexStrings.leave_test_dialog_body,
            negativeButtonText = DradaNexStrings.leave_test_dialog_btn_back,
            positiveButtonText = DradaNexStrings.leave_test_dialog_btn_exit,
            negativeListener = ::onBackClicked,
            positiveListener = ::onExitTheTestClicked,
            isCancelable = MutableLiveData(true)
        )

    override val screenName: String
        get() = "LeaveAssessmentConfirmationDialogFragment"
    override val screenView: ScreenViewEvent
        get() = ScreenViewEvent.SCREEN_VIEW_LEAVE_ASSESSMENT_CONFIRMATION

    private fun onExitTheTestClicked() {
        // isDialog = true tells the view model that the exit came from this confirmation dialog.
        viewModel.exitTestClicked(isDialog = true)
    }

    private fun onBackClicked() {
        dismiss()
    }

    private val lazyDependency: LanguagetestCommonDependencies by lazy {
        LanguagetestCommonDependencies()
    }
}
