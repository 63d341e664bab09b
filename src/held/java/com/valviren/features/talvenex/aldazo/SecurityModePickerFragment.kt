package com.valviren.features.talvenex.aldazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.analytics.screen.ScreenViewEvent
import databinding.FragmentExamSecurityBinding
import aldazo.AldaZoError
import app.aldazo.ui.AldaZoViewModel
import aldazo.SecurityMode
import com.valviren.R
import app.screenview.FragmentScreenViewHost
import kotlinx.coroutines.flow.filterNotNull

class SecurityModePickerFragment : FragmentScreenViewHost() {

    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_SECURITY_PICKER.displayName
    override val className: String
        get() = "SecurityModePickerFragment"

    private val viewModel by viewModels<AldaZoViewModel> {
        viewModelFactory
    }

    /**
     * The factory is built lazily because requireContext() throws until the fragment is attached;
     * the viewModels delegate only reads it on first access of viewModel.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AldaZoViewModel.Factory(requireContext())
    }

    private lateinit var binding: FragmentExamSecurityBinding
    private var measuredContentWidth: Int? = null

    private val modeObserver = Observer<SecurityMode> { mode ->
        binding.selectedMode = mode
    }

    private val errorObserver = Observer<AldaZoError> { error ->
        binding.error = error
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent and attachToRoot false, so the root carries no container
        // layout params; the fragment manager attaches it.
        binding = FragmentExamSecurityBinding.inflate(inflater, null, false).apply {
            onFirstClickListener = View.OnClickListener {
                viewModel.setSelectedMode(SecurityMode.NONE)
            }
            aldaZoViewModel = viewModel
            // Must be set for the binding to observe LiveData; viewLifecycleOwner is valid here
            // because onCreateView is running.
            lifecycleOwner = viewLifecycleOwner
        }
        // Runs on every view creation, so returning from the back stack calls it again.
        viewModel.onFragmentReady()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedSecurityMode.asLiveData().observe(viewLifecycleOwner, modeObserver)
        // The content width can only be measured once the root has been laid out
        binding.root.doOnLayout {
            measureContentWidth()
            viewModel.fatalError
                .filterNotNull()
                .asLiveData()
                .observe(viewLifecycleOwner, errorObserver)
        }
    }

    private fun measureContentWidth() {
        // The start vertical margin dimension is added as the horizontal margin; e.g. 16px plus a
        // 200px button gives 216.
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.iv_exam_security_rule_start_vertical_margin)
        val buttonWidth = binding.actionButton.measuredWidth
        measuredContentWidth = horizontalMargin + buttonWidth
    }
}
