package com.valviren.developermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.dashboard.binding.FlipperBaseBinding
import developeroptions.DeveloperOptionsInjector
import developeroptions.DeveloperOptionsPasswordViewModel

/**
 * Password gate that must be passed before the developer options dialog opens.
 */
internal class DeveloperOptionsPasswordDialogFragment : DialogFragment() {

    companion object {}

    init {
        // frameless dialog using the app's dialog style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132083547)
    }

    /**
     * This view model is scoped to the activity, so it survives this dialog being popped and
     * reopened.
     */
    private val viewModel by viewModels<DeveloperOptionsPasswordViewModel>(
        ownerProducer = { requireActivity() }
    ) { DeveloperOptionsInjector.viewModelFactory }

    /**
     * This is lazy because findNavController needs an attached fragment, and it is first used from
     * observers.
     */
    private val navController by lazy { findNavController() }

    private val passwordAcceptedObserver = Observer<Any?> {
        // The password dialog is popped before navigating, so pressing back from the options
        // dialog does not return to the password prompt.
        navController.apply {
            popBackStack()
            navigate(DeveloperOptionsPasswordDialogFragmentDirections.openDeveloperOptionsDialog())
        }
    }

    private val closeObserver = Observer<Any?> {
        navController.popBackStack()
    }

    private lateinit var binding: FlipperBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.flipper_base,
            container,
            false
        )
        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@DeveloperOptionsPasswordDialogFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData ties collection of the flow to the view lifecycle, starting and stopping with
        // it.
        viewModel.closeEvent.asLiveData()
            .observe(viewLifecycleOwner, closeObserver)
        viewModel.passwordAccepted.asLiveData()
            .observe(viewLifecycleOwner, passwordAcceptedObserver)
    }
}
