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
import app.dashboard.binding.CreateSittingLocalDialogBinding
import com.valviren.R
import developeroptions.CreateSittingLocalObserver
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

    internal lateinit var binding: CreateSittingLocalDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog window adds the root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_developer_options_create_score,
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
        binding.dropdownOne.setAdapter(null as ArrayAdapter<String>?)
        binding.dropdownTwo.setAdapter(null as ArrayAdapter<String>?)
        binding.dropdownThree.setAdapter(null as ArrayAdapter<String>?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is no null check, so whatever value arrives is passed straight to the adapter
        // and visibility is never changed. Each observer builds a new adapter, which resets that
        // spinner's selection.
        viewModel.skillNames.observe(
            viewLifecycleOwner,
            Observer {
                // dropdownThree shows the grading statuses, dropdownOne the test formats and dropdownTwo the session
                // statuses; the picked name reaches the view model through the binding's two-way text.
                binding.dropdownThree.apply {
                    setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, it))
                }
            }
        )
        viewModel.categoryNames.observe(
            viewLifecycleOwner,
            Observer {
                binding.dropdownOne.apply {
                    setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, it))
                }
            }
        )
        viewModel.typeNames.observe(
            viewLifecycleOwner,
            Observer {
                binding.dropdownTwo.apply {
                    setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, it))
                }
            }
        )
        // The form's refusal shows once (CreateSittingLocalObserver's error case).
        viewModel.result.observe(
            viewLifecycleOwner,
            CreateSittingLocalObserver(this, 3)
        )
    }
}
