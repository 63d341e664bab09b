/*
 * Shows a non-cancelable alert dialog that reports the camera is disabled and offers one button.
 * Its content comes from a fixed DialogConfig holding icon, title, body and button strings, plus a
 * UI-enabled flag that starts at true, bound into the layout. The layout is inflated with a theme
 * id taken from the navigation arguments. Pressing the button first tells
 * CameraDisabledCancelTestViewModel and then sends the navigator to the dashboard inside the
 * navigation container.
 */
package com.valviren.features.languagetest.cameradisabledcanceltestdialog

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import app.ui.components.getNavigationContainer
import canceltest.CameraDisabledCancelTestViewModel
import canceltestdialog.CameraDisabledCancelTestDialogFragmentArgs
import com.valviren.R
import app.databinding2.ButtonIncludeBinding as DialogFragmentCameraDisabledCancelTestBinding
import navigation.AssessmentNavigator as Navigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.components.ErrorViewModel as DialogConfig

internal class CameraDisabledCancelTestDialogFragment : BaseDialogFragment(), KoinComponent {

    override val screenView: ScreenViewEvent = ScreenViewEvent.SCREEN_VIEW_CAMERA_DISABLED_CANCEL_TEST

    override val screenName: String = "CameraDisabledCancelTestDialogFragment"

    private val viewModel: CameraDisabledCancelTestViewModel by viewModel()

    /**
     * Built when the fragment is constructed. onButtonClicked is a bound reference to onOkClicked,
     * so the click always runs against this fragment instance.
     */
    private val dialogConfig = DialogConfig(
        iconRes = R.drawable.ic_icon_alert_100,
        alertDescriptionRes = R.string.dialog_camera_disabled_icon_description,
        titleRes = R.string.dialog_camera_disabled_title,
        subtitleRes = R.string.dialog_camera_disabled_body,
        buttonRes = R.string.dialog_camera_disabled_positive_btn,
        onButtonClicked = this::onOkClicked,
        isUIEnabled = MutableLiveData(true)
    )

    private val args: CameraDisabledCancelTestDialogFragmentArgs by navArgs()

    private val navigator: Navigator by inject()

    init {
        // Set in init so the style is in place before the dialog is created. isCancelable false
        // stops back presses and outside taps from dismissing it, leaving the button to move on.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needs args.themeId from the navigation arguments; navArgs throws if the arguments are
        // missing. The cloned inflater applies that theme to every view in this layout.
        val inflaterWithComponentTheme =
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), args.themeId))
        val viewBinding = DialogFragmentCameraDisabledCancelTestBinding.inflate(
            inflaterWithComponentTheme, container, false
        )
        // Binds the config's isUIEnabled LiveData to the view lifecycle, so changes to it reach
        // the layout while the view exists.
        viewBinding.lifecycleOwner = this.viewLifecycleOwner
        viewBinding.setViewModel(dialogConfig)
        return viewBinding.root
    }

    private fun onOkClicked() {
        viewModel.onOkClicked()
        // Then the test is left, as the compiled click (DialogActionCallback's case 23) leaves it.
        navigator.navigateToDashboard(getNavigationContainer())
    }
}
