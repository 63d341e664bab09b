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
import app.dashboard.binding.CreateSittingLocalDialogBinding
import developeroptions.CreateSittingLocalViewModel
import developeroptions.DeveloperOptionsInjector

/**
 * Dialog for creating a local sitting, with three spinners that are always visible.
 */
internal class DeveloperOptionsCreateSittingLocalDialogFragment : DialogFragment() {

    init {
        // frameless dialog using the app's dialog style resource
        setStyle(DialogFragment.STYLE_NO_FRAME, 2132083547)
    }

    private val viewModel by viewModels<CreateSittingLocalViewModel> { DeveloperOptionsInjector.viewModelFactory }

    /**
     * Any value on closeEvent pops this dialog off the navigation stack.
     */
    private val closeObserver = Observer<Any?> {
        findNavController().popBackStack()
    }

    private lateinit var binding: CreateSittingLocalDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog window adds the root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.create_sitting_local_dialog,
            container,
            false
        )
        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@DeveloperOptionsCreateSittingLocalDialogFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All three adapters hold the context and a view model callback, so they are released when
        // the view is destroyed.
        binding.dropdownOne.adapter = null
        binding.dropdownTwo.adapter = null
        binding.dropdownThree.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is no null check, so whatever value arrives is passed straight to SpinnerAdapter
        // and visibility is never changed. Each observer builds a new adapter, which resets that
        // spinner's selection.
        viewModel.dropdownThreeItems.observe(
            viewLifecycleOwner,
            Observer {
                // dropdownThree reports to onDropdownChanged, dropdownOne to onDropdownTwoChanged,
                // and dropdownTwo to onDropdownThreeChanged. Keep these pairings matched with the
                // view model when renaming.
                binding.dropdownThree.apply {
                    adapter = SpinnerAdapter(
                        requireContext(),
                        it,
                        viewModel.onDropdownChanged
                    )
                }
            }
        )
        viewModel.dropdownOneItems.observe(
            viewLifecycleOwner,
            Observer {
                binding.dropdownOne.apply {
                    adapter = SpinnerAdapter(
                        requireContext(),
                        it,
                        viewModel.onDropdownTwoChanged
                    )
                }
            }
        )
        viewModel.dropdownTwoItems.observe(
            viewLifecycleOwner,
            Observer {
                binding.dropdownTwo.apply {
                    adapter = SpinnerAdapter(
                        requireContext(),
                        it,
                        viewModel.onDropdownThreeChanged
                    )
                }
            }
        )
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            closeObserver
        )
    }
}
