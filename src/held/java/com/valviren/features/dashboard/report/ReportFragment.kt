/*
 * Shows a report as a sectioned list fed by a view model shared with the host activity, with a
 * loading container, a retry path on error, and navigation to the dashboard. onCreateView inflates
 * the binding and configures the list. onViewCreated attaches two observers through the view
 * lifecycle. One reacts to UI state by toggling visibility and filling the adapter. The other
 * reacts to content resources by routing to the dashboard. Dependencies are resolved from Koin on
 * first use.
 */
package com.valviren.features.dashboard.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.platform.common.FeatureConfig
import app.platform.common.state.Resource
import app.platform.common.state.UiState
import app.platform.features.dashboard.R
import app.platform.features.dashboard.SectionSpaceItemDecoration
import app.platform.features.dashboard.ViewModelFactory
import app.platform.features.dashboard.databinding.FragmentReportBinding
import app.platform.features.dashboard.navigation.DashboardRouter
import app.platform.features.dashboard.report.ReportContentState
import app.platform.features.dashboard.report.ReportPreDrawAction
import app.platform.features.dashboard.report.ReportRetryAction
import app.platform.features.dashboard.report.ReportState
import app.platform.features.dashboard.report.ReportViewModel
import app.platform.features.dashboard.ui.section.SectionAdapter
import kotlinx.android.synthetic.main.fragment_report.*
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Implementing KoinComponent is what makes the org.koin.core get() calls in the lazy fields
 * resolve against the global Koin container.
 */
internal class ReportFragment : Fragment(), KoinComponent {

    /**
     * NONE skips synchronization, so first access is expected on a single thread, the main thread
     * here.
     */
    private val dashboardRouter: DashboardRouter by lazy(LazyThreadSafetyMode.NONE) {
        get<DashboardRouter>()
    }

    private val featureConfig: FeatureConfig by lazy(LazyThreadSafetyMode.NONE) {
        get<FeatureConfig>()
    }

    private val adapter: SectionAdapter by lazy {
        SectionAdapter(viewLifecycleOwner).apply { setHasStableIds(true) }
    }

    /**
     * The `as` cast throws if the host is not an AppCompatActivity; sharing the model with the
     * activity keeps report state across view recreation.
     */
    private val reportViewModel: ReportViewModel by activityViewModels {
        ViewModelFactory(activity as AppCompatActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentReportBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = reportViewModel
            rvReport.apply {
                setItemViewCacheSize(10)
                adapter = this@ReportFragment.adapter
                // Takes dimension resource ids rather than resolved pixel sizes: one value for the
                // general vertical gap, one for the gap around section headers.
                addItemDecoration(
                    SectionSpaceItemDecoration(
                        R.dimen.dashboard_vertical_space,
                        R.dimen.component_section_header_vertical_space
                    )
                )
                setHasFixedSize(true)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the adapter reference before super tears the view down, so the old RecyclerView
        // does not keep holding it.
        rv_report.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reportViewModel.state.observe(viewLifecycleOwner, loadingObserver)
        reportViewModel.content.observe(viewLifecycleOwner, contentObserver)
    }

    /**
     * The state parameter is nullable, and null or any unlisted state matches no branch and
     * changes nothing.
     */
    private val loadingObserver = object : Observer<UiState> {
        override fun onChanged(state: UiState?) {
            when (state) {
                is UiState.Loading -> {
                    // Only shows the loading container; the list's visibility is left unchanged.
                    container_loading.visibility = View.VISIBLE
                }

                is ReportContentState -> {
                    // Reveals the list, submits the model's current items if any, then registers
                    // an action that runs once before the next draw and then removes itself.
                    rv_report.visibility = View.VISIBLE
                    reportViewModel.items.value?.let { adapter.submitItems(it) }
                    val reportView = rv_report
                    OneShotPreDrawListener.add(
                        reportView,
                        ReportPreDrawAction(
                            reportView,
                            this
                        )
                    )
                }

                is UiState.Error -> {
                    container_loading.visibility = View.GONE
                    // ReportRetryAction likewise receives the observer object rather than the
                    // fragment.
                    m.d0.a_2.x(this@ReportFragment, null, ReportRetryAction(this), 1)
                }
            }
        }
    }

    /**
     * Ignores null resources and resources without data; only OpenDashboard triggers navigation,
     * and requireActivity throws if the fragment is detached.
     */
    private val contentObserver: Observer<Resource<ReportState?>> = Observer { resource ->
        resource?.data?.let { state ->
            when (state) {
                is ReportState.OpenDashboard -> dashboardRouter.open(requireActivity())
            }
        }
    }
}
