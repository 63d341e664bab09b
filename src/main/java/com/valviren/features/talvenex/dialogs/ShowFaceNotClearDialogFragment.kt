/*
 * Shows a one-button dialog telling the user that the face is not clear, with an ErrorViewModel
 * state built when the fragment is created and bound through a one-button image layout. The camera
 * view model is scoped to the preflight checks container navigation graph, so this dialog shares
 * that instance with the graph's other destinations. The try-again button only asks that shared
 * view model to retry the test.
 */
package com.valviren.features.talvenex.dialogs

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.screenview.DialogScreenViewHost
import app.camera.CameraSytarelViewModel
import app.ui.components.ErrorViewModel
import app.binding5.ImageOneButtonBaseBinding as DialogShowFaceNotClearFragmentBinding
import org.koin.android.ext.android.inject
import com.valviren.R

class ShowFaceNotClearDialogFragment : DialogScreenViewHost() {

    override val className get() = "ShowFaceNotClearDialogFragment"
    override val screenName: String get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_FACE_CHECK_MORE.displayName

    private val viewModelFactory: ViewModelProvider.Factory by inject()

    /**
     * The factory is used only when the graph's store holds no CameraSytarelViewModel yet;
     * otherwise the existing instance is returned.
     */
    private val viewModel: CameraSytarelViewModel by navGraphViewModels(R.id.preflight_checks_container_graph) {
        viewModelFactory
    }

    private val dialogState =
        ErrorViewModel(
            iconRes = R.drawable.ic_face,
            alertDescriptionRes = R.string.camera_security_show_face_not_clear_dialog_img_description,
            titleRes = R.string.camera_security_show_face_not_clear_dialog_title,
            subtitleRes = R.string.camera_security_show_face_not_clear_dialog_body,
            buttonRes = R.string.camera_security_show_face_not_clear_dialog_btn_try_again,
            onButtonClicked = ::onTryAgain,
            isUIEnabled = MutableLiveData(true)
        )

    init {
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_ESCore_PaddedDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogShowFaceNotClearFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        binding.setState(dialogState)
        // Needed so that the layout observes the isUIEnabled LiveData in the bound state.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun onTryAgain() {
        viewModel.onRetryTest()
    }
}
