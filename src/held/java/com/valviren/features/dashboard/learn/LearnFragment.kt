/*
 * Shows a list of learning sections in a RecyclerView fed by a view model shared with the host
 * activity. onCreateView asks that model to refresh, inflates the data-binding layout and wires
 * the list. onViewCreated then subscribes to state and events through the view lifecycle, so both
 * observers stop when the view is destroyed. A reload state copies the model's current items into
 * the adapter. A successful form result triggers another refresh.
 */
package com.valviren.features.dashboard.learn

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.platform.common.FeatureConfig
import app.platform.common.state.UiState
import app.platform.features.dashboard.R
import app.platform.features.dashboard.ViewModelFactory
import app.platform.features.dashboard.databinding.FragmentLearnBinding
import app.platform.features.dashboard.decoration.SpaceItemDecoration
import app.platform.features.dashboard.learn.LearnEventObserver
import app.platform.features.dashboard.learn.LearnReloadState
import app.platform.features.dashboard.learn.LearnViewModel
import app.platform.features.dashboard.navigation.DashboardRouter
import app.platform.features.dashboard.ui.section.SectionAdapter
import kotlinx.android.synthetic.main.fragment_learn.*
import org.koin.android.ext.android.get

internal class LearnFragment : Fragment() {

    private val dashboardRouter: DashboardRouter by lazy(LazyThreadSafetyMode.NONE) {
        get<DashboardRouter>()
    }

    /**
     * Scoped to the host activity, so the model and its items outlive this fragment's views; the
     * `as` cast throws if the host is not an AppCompatActivity.
     */
    private val learnViewModel: LearnViewModel by activityViewModels {
        ViewModelFactory(activity as AppCompatActivity)
    }

    /**
     * Built once per fragment instance and bound to the view lifecycle owner current at first
     * access; a recreated view reuses this same adapter instance.
     */
    private val adapter: SectionAdapter by lazy {
        SectionAdapter(viewLifecycleOwner).apply { setHasStableIds(true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs each time a view is created, including on return from the back stack, so the list
        // is refetched before it is shown.
        learnViewModel.refresh()

        val binding = FragmentLearnBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = learnViewModel
            rvHome.apply {
                // Keeps up to 10 off-screen rows bound, and fixed size lets the list skip
                // re-measuring itself when items change.
                setItemViewCacheSize(10)
                setHasFixedSize(true)
                // With no animator, submitted items replace the old ones without change
                // animations.
                itemAnimator = null
                adapter = this@LearnFragment.adapter
                addItemDecoration(
                    SpaceItemDecoration(
                        get<FeatureConfig>().getDimensionPixelSize(R.dimen.dashboard_vertical_space)
                    )
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView being torn down stops referencing it; the
        // synthetic view lookup must run before super clears the view.
        rv_home.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        learnViewModel.state.observe(viewLifecycleOwner, stateObserver)
        learnViewModel.events.observe(viewLifecycleOwner, LearnEventObserver(this))
    }

    @Suppress("MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FORM_REQUEST_CODE_USER_PROMPT) {
            // Refreshes only on RESULT_OK with a non-null intent whose extras contain the "leadId"
            // key; any other result leaves the list as is.
            if (resultCode == RESULT_OK && data != null && data.extras?.containsKey("leadId") == true)
                learnViewModel.refresh()
        }

        if (requestCode == FORM_REQUEST_CODE_USER_PROMPT) {
            // The form was cancelled: report the loading error
            if (resultCode == 0)
                m.d0.a_2.w(this, R.string.form_loading_error)
        }
        }

    /**
     * Only LearnReloadState is acted on and every other state is ignored; if the model holds no
     * item list yet, nothing is submitted.
     */
    private val stateObserver: Observer<UiState> = Observer { state ->
        when (state) {
            is LearnReloadState -> {
                learnViewModel.items.value?.let { adapter.submitItems(it) }
            }
        }

    }

    companion object {
        /**
         * onActivityResult acts only on results carrying this request code.
         */
        private const val FORM_REQUEST_CODE_USER_PROMPT = 456
    }
}
