/*
 * A frameless dialog holds a data-bound form and gets a CreateScoredViewModel from
 * DeveloperOptionsInjector's factory. It fills two dropdowns from the view model's name lists and
 * sends the view model's events to CreateScoredDialogObserver with case 2. onCreateView must run
 * before onViewCreated and onDestroyView, because both read the lateinit binding that it sets. A
 * null name list hides its dropdown. A non-null list shows the dropdown and installs a fresh
 * adapter.
 */
package com.valviren.developermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dashboard.binding.FormBaseBinding
import com.valviren.R
import developeroptions.CreateScoredDialogObserver
import developeroptions.CreateScoredViewModel
import developeroptions.DeveloperOptionsInjector

internal class DeveloperOptionsCreateScoredDialogFragment : DialogFragment() {

    init {
        // frameless dialog using the app's dialog style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132083547)
    }

    /**
     * viewModels scopes this view model to the fragment itself. The factory lambda runs only when
     * the view model is first created, not on every access.
     */
    private val viewModel by viewModels<CreateScoredViewModel> { DeveloperOptionsInjector.viewModelFactory }

    private val closeObserver = Observer<Any?> {
        findNavController().popBackStack()
    }

    internal lateinit var binding: FormBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching the returned root to the dialog's
        // window, so the root is not added to container twice.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_developer_options_create_scored_sitting,
            container,
            false
        )
        binding.apply {
            // With a lifecycle owner set, LiveData expressions in the layout update while the view
            // is started and stop when the view is destroyed.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@DeveloperOptionsCreateScoredDialogFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters hold the Context from requireContext(), so clearing them lets the torn-down
        // views release it.
        binding.dropdownOne.setAdapter(null as ArrayAdapter<String>?)
        binding.dropdownTwo.setAdapter(null as ArrayAdapter<String>?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.assessmentTypeNames.observe(
            viewLifecycleOwner,
            Observer {
                // A null list hides the dropdown rather than showing it empty. The old adapter
                // stays attached until the next non-null list replaces it.
                if (it == null) {
                    binding.dropdownOne.visibility = View.GONE
                } else {
                    binding.dropdownOne.apply {
                        // Visibility is set on every non-null emission because an earlier null may
                        // have hidden the dropdown.
                        binding.dropdownOne.visibility = View.VISIBLE
                        // The picked name reaches the view model through the binding's two-way text.
                        setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, it))
                    }
                }
            }
        )
        // The same null-hides and list-shows rule applies to dropdownTwo, which is driven by
        // securityModeNames.
        viewModel.securityModeNames.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) {
                    binding.dropdownTwo.visibility = View.GONE
                } else {
                    binding.dropdownTwo.apply {
                        binding.dropdownTwo.visibility = View.VISIBLE
                        setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, it))
                    }
                }
            }
        )
        // This is tied to the view lifecycle, so the outcome is handled only while the view exists: a created sitting or
        // an error closes the dialog, invalid input keeps it open (CreateScoredDialogObserver).
        viewModel.eventsLiveData.observe(
            viewLifecycleOwner,
            CreateScoredDialogObserver(this, 2)
        )
    }
}
