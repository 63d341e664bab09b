/*
 * Shows the all-reports dashboard as a card list backed by AllReportsDashboardViewModel, which is
 * built through a Koin-supplied factory. onCreateView inflates the layout, wires its click
 * listeners and error view model, creates the dashboard view model and attaches the adapter.
 * onViewCreated then observes the view model's two streams against the view lifecycle.
 * onDestroyView detaches the adapter, because the fragment keeps it across view recreations.
 */
package com.valviren.features.dashboard.allreports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.dashboard.DashboardCardAdapter
import app.ui.components.GenericErrorViewModel
import dashboard.AllReportsDashboardViewModel
import dashboard.AllReportsClickListener
import dashboard.AllReportsObserver
import app.dashboard.databinding.BaseReportsBinding
import org.koin.core.component.KoinComponent
import di.HomeComponent
import features.DimenIds
import app.events2.ReportLayouts
import app.events2.SpaceItemDecoration
import popup.FragmentTracker

class AllReportsFragment : Fragment(), KoinComponent {

    /**
     * Read by viewModels only when viewModel is first touched, so Koin is queried then.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    internal val viewModel: AllReportsDashboardViewModel
            by viewModels { viewModelFactory }

    /**
     * Bound as the layout's viewModel variable; its lambda asks the dashboard view model to
     * collect sittings again.
     */
    private val listener = GenericErrorViewModel({ viewModel.collectSittings() })
    val navigationHandler = FragmentTracker(AllReportsClickListener(this, 2), 1)
    /**
     * One adapter per fragment instance, reused when the view is recreated.
     */
    val adapterLazy =
        lazy { DashboardCardAdapter() }

    /**
     * The same observer class is told apart by index: 0 receives the filtered state and 1 the list
     * live data, as attached in onViewCreated.
     */
    private val summaryObserver = AllReportsObserver(this, 0)
    private val listObserver = AllReportsObserver(this, 1)

    lateinit var binding: BaseReportsBinding

    /** The app's navigator, which the screen's listeners call (the home's component). */
    val dependencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<HomeComponent>() }

    /** The menu's account entry: the view model hands the account action to the observer. */
    fun onAccountClicked() = viewModel.onAccountClicked()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<BaseReportsBinding>(
            inflater,
            ReportLayouts.fragment_all_reports,
            container,
            false
        ).apply {
            // The layout's viewModel variable gets the error view model, not the dashboard one.
            viewModel = listener
            lifecycleOwner = viewLifecycleOwner
            setSecondClickListener(AllReportsClickListener(this@AllReportsFragment, 0))
            setFirstClickListener(AllReportsClickListener(this@AllReportsFragment, 1))
        }
        // Creates the view model before the list is set up.
        viewModel
        // Fixed size tells RecyclerView that item changes never resize the list itself, so it can
        // skip a full relayout.
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = adapterLazy.value
            addItemDecoration(SpaceItemDecoration(DimenIds.dashboard_vertical_space))
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter unregisters it from this RecyclerView so the reused adapter drops
        // the old view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // asLiveData lets the flow stop and restart with the view lifecycle, the same way the list
        // live data does.
        viewModel.filteredState.asLiveData().observe(viewLifecycleOwner, summaryObserver)
        viewModel.liveData.observe(viewLifecycleOwner, listObserver)
    }
}
