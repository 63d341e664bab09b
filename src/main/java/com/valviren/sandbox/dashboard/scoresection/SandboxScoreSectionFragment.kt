/*
 * Lets the user pick speaking and core options and type speaking, core and holistic scores,
 * forwarding each change to ScoreSectionViewModel. onCreateView inflates the binding and makes
 * sure the view model exists. It then wires two dropdown click listeners and three text watchers,
 * sets the lazily built adapters and observes the model's pending data. onDestroyView detaches the
 * stored watchers before the view goes away.
 */
package com.valviren.sandbox.dashboard.scoresection

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dashboard.binding.SectionScoreBinding
import app.flow2.ScoreSectionViewModel

class SandboxScoreSectionFragment : Fragment() {

    private lateinit var binding: SectionScoreBinding

    private val viewModel by viewModels<ScoreSectionViewModel>()

    /**
     * Built on first access, which happens in onCreateView once the fragment is attached and
     * requireContext can succeed.
     */
    private val speakingAdapter: Lazy<ArrayAdapter<*>> = lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, viewModel.speakingOptions)
    }

    private val coreAdapter: Lazy<ArrayAdapter<*>> = lazy {
        ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, viewModel.coreOptions)
    }

    /**
     * Each watcher is stored so onDestroyView can remove it; it stays null when its layout has no
     * edit text.
     */
    private var numberFieldWatcher: TextWatcher? = null

    private var enumFieldWatcher: TextWatcher? = null

    private var dateFieldWatcher: TextWatcher? = null

    /**
     * Any change to pending, whatever its value, just calls pendingChanged.
     */
    private val pendingObserver = Observer<Any?> { viewModel.pendingChanged() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SectionScoreBinding.inflate(inflater, container, false).apply {
            // Ties the binding's data-bound expressions to the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            // Creates the lazily provided view model before the listeners are attached.
            this@SandboxScoreSectionFragment.viewModel
            // Each listener passes only the clicked position to the view model.
            firstDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                this@SandboxScoreSectionFragment.viewModel.onSpeakingSelected(position)
            }
            secondDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                this@SandboxScoreSectionFragment.viewModel.onCoreSelected(position)
            }
            numberFieldWatcher = firstLayout.editText?.doAfterTextChanged {
                this@SandboxScoreSectionFragment.viewModel.onSpeakingScoreChanged(it?.toString().orEmpty())
            }
            enumFieldWatcher = secondLayout.editText?.doAfterTextChanged {
                this@SandboxScoreSectionFragment.viewModel.onCoreScoreChanged(it?.toString().orEmpty())
            }
            dateFieldWatcher = thirdLayout.editText?.doAfterTextChanged {
                this@SandboxScoreSectionFragment.viewModel.onHolisticScoreChanged(it?.toString().orEmpty())
            }

            firstDropdown.setAdapter(speakingAdapter.value)
            secondDropdown.setAdapter(coreAdapter.value)
        }

        // Bound to the view lifecycle, so the observation is removed when the view is destroyed
        // and the same observer can be registered again for the next view.
        viewModel.pending.observe(viewLifecycleOwner, pendingObserver)

        return binding.root
    }

    override fun onDestroyView() {
        binding.firstLayout.editText?.removeTextChangedListener(numberFieldWatcher)
        binding.secondLayout.editText?.removeTextChangedListener(enumFieldWatcher)
        binding.thirdLayout.editText?.removeTextChangedListener(dateFieldWatcher)

        super.onDestroyView()
    }
}
