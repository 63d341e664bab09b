package com.valviren.features.dashboard.reportdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import dashboardbinding.FragmentReportDetailBinding
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.BindingListAdapter
import app.flow3.ReportDetailsFragmentArgs
import reportdetail.ReportDetailsViewModel

/**
 * Shows report items from the view model's state flow and forwards its events to the navigator.
 */
internal class ReportDetailsFragment : Fragment() {

    private val navigator: Navigator by inject()

    /**
     * Holds navigation arguments, not a view model; it is not read in this class.
     */
    private val sharedViewModel: ReportDetailsFragmentArgs by navArgs()
    private val viewModel: ReportDetailsViewModel by viewModel()

    private lateinit var binding: FragmentReportDetailBinding

    private val adapter by lazy { BindingListAdapter() }

    /**
     * Only state.items reaches the list; other state fields go through the bound model.
     */
    private val stateObserver = Observer<ReportDetailState> { state -> adapter.submitList(state.items) }
    private val eventObserver = Observer<ReportDetailsEvents> { event -> navigator.navigate(event) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReportDetailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            model = viewModel
            recyclerView.apply {
                adapter = this@ReportDetailsFragment.adapter
                setHasFixedSize(true)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view's hold on the adapter, which lives as long as the fragment.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow is turned into LiveData so collection follows the view lifecycle.
        viewModel.state.asLiveData().observe(viewLifecycleOwner, stateObserver)
        viewModel.events.observe(viewLifecycleOwner, eventObserver)
    }
}
