/*
 * Shows the security mode picker, with its card layout bound to AldaZoViewModel, which is built
 * through PfcViewModelFactory. onCreateView inflates the binding, makes the first click clear the
 * selected mode and tells the view model the fragment is ready. onViewCreated observes the
 * selected mode at once, but waits for the first layout to measure the content width before it
 * observes fatal errors. Both observers are SecurityModeObserver instances tied to the view
 * lifecycle.
 */
package com.valviren.features.talvenex.aldazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import app.preflight.flows.PfcViewModelFactory
import androidx.lifecycle.asLiveData
import app.analytics.screen.ScreenViewEvent
import app.binding5.SytarelCardsBinding as FragmentExamSecurityBinding
import app.aldazo.ui.SecurityModeObserver
import app.aldazo.ui.AldaZoViewModel
import com.valviren.R
import app.screenview.FragmentScreenViewHost
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.get

class SecurityModePickerFragment : FragmentScreenViewHost() {

    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_SECURITY_PICKER.displayName
    override val className: String
        get() = "SecurityModePickerFragment"

    /**
     * The factory lambda runs only on first access of viewModel, so the factory declared below is
     * already initialized by then.
     */
    private val viewModel by viewModels<AldaZoViewModel> {
        viewModelFactory
    }

    private val viewModelFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PfcViewModelFactory(this@SecurityModePickerFragment)
    }

    lateinit var binding: FragmentExamSecurityBinding
    /**
     * Stays null until the root's first layout; after that it holds the margin plus the action
     * button's measured width in pixels.
     */
    var measuredContentWidth: Int? = null

    /** The chosen mode stored: on to the interstitial (SecurityModeObserver's kind 0). */
    private val modeObserver = SecurityModeObserver(0, this)

    /** The mode's state: the cards, texts and toggle shown for it (SecurityModeObserver's kind 1). */
    private val errorObserver = SecurityModeObserver(1, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExamSecurityBinding.inflate(inflater, null, false).apply {
            setFirstClickListener(View.OnClickListener {
                viewModel.setSelectedMode(null)
            })
            setCardState(viewModel)
            // Binding expressions then follow the view's lifecycle, so they stop when the view is
            // destroyed rather than the fragment.
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.onFragmentReady()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedSecurityMode.asLiveData().observe(viewLifecycleOwner, modeObserver)
        // The content width can only be measured once the root has been laid out
        binding.root.doOnLayout {
            measureContentWidth()
            // Registered only after the width is measured, so errorObserver always finds
            // measuredContentWidth set; null errors are dropped.
            viewModel.fatalError
                .filterNotNull()
                .asLiveData()
                .observe(viewLifecycleOwner, errorObserver)
        }
    }

    private fun measureContentWidth() {
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.iv_exam_security_rule_start_vertical_margin)
        val buttonWidth = binding.actionButton.measuredWidth
        // For example, a 16 px margin and a 320 px button give 336.
        measuredContentWidth = horizontalMargin + buttonWidth
    }
}
