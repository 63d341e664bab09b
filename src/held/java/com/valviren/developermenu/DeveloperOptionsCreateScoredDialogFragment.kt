package com.valviren.developermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dashboard.binding.FormBaseBinding
import developeroptions.CreateScoredViewModel
import developeroptions.DeveloperOptionsInjector

/**
 * Dialog for creating a scored entry. It shows up to two spinners, and the view model decides
 * whether each one is visible.
 */
internal class DeveloperOptionsCreateScoredDialogFragment : DialogFragment() {

    init {
        // frameless dialog using the app's dialog style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132083547)
    }

    private val viewModel by viewModels<CreateScoredViewModel> { DeveloperOptionsInjector.viewModelFactory }

    /**
     * Any value on closeEvent pops this dialog off the navigation stack rather than only hiding
     * it.
     */
    private val closeObserver = Observer<Any?> {
        findNavController().popBackStack()
    }

    private lateinit var binding: FormBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog window adds the root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.form_base,
            container,
            false
        )
        binding.apply {
            // Binding to the view lifecycle means bound LiveData stops updating once onDestroyView
            // runs.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@DeveloperOptionsCreateScoredDialogFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each SpinnerAdapter holds the context and a view model callback. Clearing them here
        // releases both when the view goes away but the fragment stays alive.
        binding.dropdownOne.adapter = null
        binding.dropdownTwo.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dropdownOneItems.observe(
            viewLifecycleOwner,
            Observer {
                // A null list hides the spinner. Any non-null list, even an empty one, shows it
                // and installs a new adapter, which resets the current selection.
                if (it == null) {
                    binding.dropdownOne.visibility = View.GONE
                } else {
                    binding.dropdownOne.apply {
                        binding.dropdownOne.visibility = View.VISIBLE
                        adapter = SpinnerAdapter(
                            requireContext(),
                            it,
                            viewModel.onDropdownChanged
                        )
                    }
                }
            }
        )
        viewModel.dropdownTwoItems.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) {
                    binding.dropdownTwo.visibility = View.GONE
                } else {
                    binding.dropdownTwo.apply {
                        binding.dropdownTwo.visibility = View.VISIBLE
                        adapter = SpinnerAdapter(
                            requireContext(),
                            it,
                            viewModel.onDropdownTwoChanged
                        )
                    }
                }
            }
        )
        // This is tied to the view lifecycle, so popBackStack only runs while the view exists.
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            closeObserver
        )
    }
}
