/*
 * Shows a two-button warning dialog for a camera violation that the user cannot dismiss, themed
 * from the navigation argument's theme id. The positive button launches an emitter for the warning
 * view model in that view model's scope. The negative button ends the test with an abandonment
 * reason and navigates to the dashboard. The dialog's enabled state follows the warning view
 * model's visibility flow, and that view model's events are observed on the view lifecycle by a
 * screen event observer.
 */
package com.valviren.features.languagetest.violationabusewarningdialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.analytics.screen.ScreenViewEvent
import app.bindings.imagebutton.ImageContainerBinding as TwoButtonDialogBinding
import app.ui.base.BaseDialogFragment
import volumecheck.WarningEventObserver as ScreenEventObserver
import app.ui.components.DialogContent
import app.flow.sittings.CancellationReason
import app.garranor.ViolationAbuseWarningDialogFragmentArgs
import app.garranor.ViolationAbuseWarningDialogViewModel as WarningViewModel
import app.garranor.ViolationSignalsEmitter
import app.ui.components.getNavigationContainer
import app.violation.ViolationAbuseViewModel
import navigation.AssessmentNavigator
import com.valviren.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ViolationAbuseWarningDialogFragment : BaseDialogFragment(), KoinComponent {

    /**
     * Provided by Koin and used here only to end the test.
     */
    private val viewModel: ViolationAbuseViewModel by viewModel()
    /**
     * Created by the androidx factory, separately from the Koin view model. It owns the events,
     * the visibility flow and the coroutine scope that the positive action launches in.
     */
    private val warningViewModel: WarningViewModel by viewModels()

    private val themeHolder: ViolationAbuseWarningDialogFragmentArgs by navArgs()
    /**
     * Lazy because it reads warningViewModel, which can't be obtained before the fragment is
     * attached. It is first built when onCreateView binds it.
     */
    private val viewState: DialogContent by lazy {
        // As the compiled LanmeTiaLambda's case 2 builds it: the positive button leaves the warning
        // (its case 3), the negative one exits the test; enabled while the warning shows.
        DialogContent(
            R.drawable.ic_icon_alert_100,
            R.string.dialog_abuse_warning_icon_description,
            R.string.dialog_abuse_warning_title,
            R.string.dialog_abuse_warning_body,
            null,
            null,
            R.string.dialog_abuse_warning_positive,
            R.string.dialog_abuse_warning_negative,
            { warningViewModel.viewModelScope.launch { ViolationSignalsEmitter(warningViewModel).emit() }; Unit },
            ::exitTheTest,
            warningViewModel.visibilityState.asLiveData()
        )
    }
    private val screenEventObserver = ScreenEventObserver(this)
    private val dialogDependencies: AssessmentNavigator by inject()

    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_ESCore_PaddedDialog)
        // Back presses and outside taps don't close the dialog, so one of the two buttons decides
        // how it ends.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contextWrapper = ContextThemeWrapper(requireContext(), themeHolder.themeId)
        val binding =
            DataBindingUtil.inflate<TwoButtonDialogBinding>(
                inflater.cloneInContext(contextWrapper),
                R.layout.dialog_generic_two_button_fragment,
                container,
                false
            )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The events flow is collected as LiveData on the view lifecycle. Events stop reaching the
        // observer when the view is destroyed, and each new view starts a fresh observation.
        warningViewModel._events
            .asLiveData()
            .observe(viewLifecycleOwner, screenEventObserver)
    }

    override val screenName: String
        get() = ViolationAbuseWarningDialogFragment::class.java.simpleName

    override val screenView: ScreenViewEvent
        get() = ScreenViewEvent.SCREEN_VIEW_CAMERA_VIOLATION_WARNING

    /**
     * As the compiled click (DialogActionCallback's last case) runs it: the test ends as abandoned
     * for the time on the violation screen, then the navigator leaves the test for the dashboard.
     */
    private fun exitTheTest() {
        viewModel.terminateTest(CancellationReason.USER_ABANDONED_TIME_VIOLATION_SCREEN_PENALTY)
        dialogDependencies.navigateToDashboard(getNavigationContainer())
    }
}
