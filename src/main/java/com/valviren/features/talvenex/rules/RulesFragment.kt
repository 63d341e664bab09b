/*
 * Shows the test rules screen and moves on to the completion step once the rules are agreed. The
 * layout is data-bound to a `RulesPresenter` scoped to the preflight checks navigation graph. The
 * activity-shared `PFCContainerViewModel` is asked to emit the rules tracker state. The
 * presenter's status and rules flows are observed for the view's lifetime. When a status arrives
 * with the rules agreed, the security mode is read once and passed to the completion destination.
 */
package com.valviren.features.talvenex.rules

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import app.binding5.PfcResultCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.preflight.flows.PFCContainerViewModel
import preflightresources.Layouts
import app.binding4.ViewIds
import navigation.FragmentNavigation
import app.talvenex.rules.RulesPresenter as RulesStatusViewModel
import app.talvenex.rules.RulesState as RulesStatus
import app.talvenex.rules.RuleResult
import app.screenview.FragmentScreenViewHost

class RulesFragment : FragmentScreenViewHost() {

    /**
     * This one Koin factory builds both view models below.
     */
    private val viewModelFactory: ViewModelProvider.Factory by inject()

    private val rulesViewModel: PFCContainerViewModel by activityViewModels<PFCContainerViewModel> { viewModelFactory }
    /**
     * Scoped to the preflight checks container graph's back stack entry, so the presenter survives
     * moves between screens inside that graph and is cleared when the graph is popped.
     */
    private val statusViewModel: RulesStatusViewModel by navGraphViewModels(
        navGraphId = ViewIds.preflight_checks_container_graph
    ) { viewModelFactory }

    /**
     * Null until `onCreateView` assigns it.
     */
    internal var binding: PfcResultCardBinding? = null

    override val className: String
        get() = "RulesFragment"
    override val screenName: String
        get() = ScreenViewEvent.SCREEN_VIEW_TEST_RULES.displayName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing `false` leaves attaching the root to the fragment manager.
        binding = DataBindingUtil.inflate<PfcResultCardBinding>(
            inflater,
            Layouts.fragment_talvenex_rules,
            container,
            false
        ).apply {
            state = statusViewModel
            // Binding to the view lifecycle stops bound updates once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        with(rulesViewModel) {
            // Launched in the view model's scope on the Default dispatcher, so the emit is not
            // cancelled when this fragment's view goes away.
            viewModelScope.launch(Dispatchers.Default) {
                emitRulesState()
            }
        }

        // Safe to unwrap because `binding` was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to `viewLifecycleOwner`, so they are removed with the view, and
        // `asLiveData` collects only while the LiveData has active observers.
        statusViewModel.statusFlow.asLiveData().observe(viewLifecycleOwner, statusObserver)
        // `filterNotNull` keeps null rule lists from reaching the observer.
        statusViewModel.rulesFlow.filterNotNull().asLiveData().observe(viewLifecycleOwner, rulesObserver)
    }

    private val statusObserver =
        Observer<RulesStatus> { status ->
            // The rules agreed, the checks end with the sitting's security mode.
            if (status.hasAgreedToRules) viewLifecycleOwner.lifecycleScope.launch {
                // `firstOrNull` takes only the first emitted mode and stops collecting. If the
                // flow completes empty, `null` goes into the bundle.
                val mode = rulesViewModel.interactor.getSecurityMode().firstOrNull()
                // Runs in the view lifecycle's scope, so navigation is abandoned if the view is
                // destroyed before the mode arrives.
                FragmentNavigation.navigateWithAction(this@RulesFragment, ViewIds.rules, ViewIds.action_rules_to_pfcComplete, bundleOf("securityMode" to mode))
            }
        }

    private val rulesObserver =
        Observer<List<RuleResult>> { _ ->

        }

}
