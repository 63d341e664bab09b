/*
 * Hosts a report detail screen whose layout is bound to a ReportDetailViewModel. That view model
 * is built by ReportDetailViewModelFactory from this fragment and a Bundle returned by a provider.
 * After the view is created, dataFlow is turned into LiveData and sent to one observer, and
 * eventLiveData goes to another, both tied to the view lifecycle. The list adapter is kept by the
 * fragment and unhooked from the RecyclerView when the view is destroyed.
 */
package com.valviren.features.dashboard.reportdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.dashboard.DashboardCardAdapter
import app.dashboard.databinding.ReportDetailBaseBinding
import app.events2.ReportLayouts
import app.flow3.ReportDetailViewModel
import app.flow3.ReportDetailViewModelFactory
import app.flow3.ReportDetailsFragmentProvider
import app.flow3.ReportDetailsObserver
import navigation.ValsaVelNavigator
import app.flow3.ReportDetailsFragmentArgs

class ReportDetailsFragment : Fragment() {

    /**
     * Built on the first read of value. The cast throws ClassCastException if the provider's
     * result is not a ValsaVelNavigator.
     */
    val valsaVelNavigator = lazy { ReportDetailsFragmentProvider(this, 0).invoke() as ValsaVelNavigator }

    private val sharedViewModel: ReportDetailsFragmentArgs by navArgs()
    /**
     * The provider's result is cast to Bundle for the factory. The view model is first created
     * here by setReportDetailState in onCreateView.
     */
    private val viewModel: ReportDetailViewModel by viewModels { ReportDetailViewModelFactory(this, ReportDetailsFragmentProvider(this, 1).invoke() as Bundle) }

    lateinit var binding: ReportDetailBaseBinding

    /**
     * A Lazy rather than a delegate, so callers read adapter.value, and the same instance is
     * reattached each time the view is recreated.
     */
    val adapter = lazy { DashboardCardAdapter() }

    /**
     * The state's items reach the list and its kind the flipper; other state fields go through the bound model.
     */
    private val stateObserver = ReportDetailsObserver(this, 0)
    private val eventObserver = ReportDetailsObserver(this, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ReportDetailBaseBinding>(inflater, ReportLayouts.fragment_report_detail, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setReportDetailState(viewModel)
            recyclerView.apply {
                adapter = this@ReportDetailsFragment.adapter.value
                setHasFixedSize(true)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData collects dataFlow only while the LiveData has an active observer, which here
        // follows viewLifecycleOwner.
        viewModel.dataFlow.asLiveData().observe(viewLifecycleOwner, stateObserver)
        viewModel.eventLiveData.observe(viewLifecycleOwner, eventObserver)
    }
}
