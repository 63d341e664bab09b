/*
 * Hosts the security flow within the test's area and links it to the shared area state. On a fresh
 * view it starts the area flow unless the area is already HiddenState. Whenever the area state
 * becomes IdleState, it launches revealVelriLia in the fragment's lifecycle scope. When the
 * activity-scoped SecurityGridViewModel emits FinalState.instance, the area is finished through
 * the shared view model and the security data is reloaded. The FLOW_TYPE argument only chooses
 * which screen-view event is reported.
 */
package com.valviren.features.languagetest.velrilia

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import velrilia.revealVelriLia
import app.languagetest.expandable.ExpandableState as AreaState
import app.languagetest.expandable.CollapsedState
import app.languagetest.expandable.ExpandedState
import app.languagetest.expandable.HiddenState
import app.languagetest.expandable.IdleState
import base.BaseFragment
import app.databinding2.NavHostActivityBinding
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.R
import app.assessment.ThemeAreaViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sytarel.photos.SecurityGridViewModel
import app.sytarel.photos.PaymentProviderAdapter as EventState
import app.sytarel.photos.FinalState

class VelriLiaHostFragment : BaseFragment() {

    companion object {
        /**
         * Argument key whose value must be a SecuritySytarelFlowType; getScreenViewEvent throws if
         * it is missing or of another type.
         */
        private const val FLOW_TYPE = "FLOW_TYPE"
    }

    /**
     * The area state, the theme and the finishing navigation all come from the grandparent's view
     * model, the in-progress screen's (`VelriLiaHostSupplier`'s kinds 0 and 2 both give its owner).
     */
    private val viewModel: ThemeAreaViewModel by viewModel(ownerProducer = { requireParentFragment().requireParentFragment() })
    /**
     * Same owner and type as viewModel and no qualifier, so both properties resolve to the same
     * instance in the owner's view model store.
     */
    internal val sharedViewModel: ThemeAreaViewModel by viewModel(ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * Throws if the arguments are missing or FLOW_TYPE is not a SecuritySytarelFlowType; this
     * lazy value is never read here.
     */
    private val flowTypeLazy = lazy { requireArguments().get(FLOW_TYPE) as SecuritySytarelFlowType }

    /**
     * Scoped to the activity, so its events stream and data outlive this fragment and are shared
     * with other fragments of the activity.
     */
    private val securityViewModel: SecurityGridViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Create fragment: ${hashCode()}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(requireContext(), sharedViewModel.themeId))
        // Passing a null parent means the root's layout_* attributes are not turned into layout
        // params against the container.
        return DataBindingUtil.inflate<NavHostActivityBinding>(themedInflater, R.layout.fragment_security_flow_host, null, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Destroy fragment: ${hashCode()}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Destroy VIEW: ${hashCode()}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Create VIEW: ${hashCode()}")
        // Together with startFlow, a restart is prevented: a recreated view has saved state and
        // does not start again, and a fresh view whose area is already HiddenState does not start
        // either.
        val initialStart = (savedInstanceState == null)
        val parentViewModel = viewModel
        val startFlow = (parentViewModel.areaState == HiddenState).not()
        if (initialStart && startFlow) {
            Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Starting the flow! viewModel:${parentViewModel.hashCode()}")
            parentViewModel.startAreaFlow()
        }
        // Observed with the view lifecycle, so FinalState is only handled while this view exists.
        securityViewModel.events.asLiveData().observe(viewLifecycleOwner, observer)
        // Delivers the current area state as soon as the view becomes active, so an area already
        // in IdleState reveals the flow right away.
        parentViewModel.areaStateLiveData().observe(viewLifecycleOwner) { areaState -> onAreaStateChange(areaState) }
    }

    override fun getScreenName(): String {
        return "VelriLiaHostFragment"
    }

    override fun getScreenViewEvent(): ScreenViewEvent {
        // SECTION_BREAK maps to the section-break event; every other flow type is reported as the
        // interrupt flow.
        return when (requireArguments().get(FLOW_TYPE) as SecuritySytarelFlowType) {
            SecuritySytarelFlowType.SECTION_BREAK -> ScreenViewEvent.SCREEN_VIEW_SECURITY_SECTION_BREAK_FLOW
            else -> ScreenViewEvent.SCREEN_VIEW_SECURITY_INTERRUPT_FLOW
        }
    }

    private fun onAreaStateChange(areaState: AreaState?) {
        // Only IdleState does anything; each IdleState delivery launches a new coroutine, tied to
        // the fragment's lifecycle rather than the view's.
        when (areaState) {
            // The area expanded (the expandable area's settled state after its start) reveals the
            // security graph, as the compiled observer's starting state does.
            IdleState -> { lifecycleScope.launch { revealVelriLia(this@VelriLiaHostFragment) } }
            is CollapsedState -> Unit
            ExpandedState -> Unit
            HiddenState -> Unit
            else -> Unit
        }
    }

    private val observer = Observer<EventState?> { flowEvent ->
        when (flowEvent) {
            // Every other event, including null, is ignored.
            FinalState.instance -> {
                Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Finishing the flow! viewModel:${sharedViewModel.hashCode()}")
                // Logs the thread's CPU time in milliseconds and the stack trace of this observer
                // call, to show what led to finishing the flow.
                Log.d("Status event:", "[SecuritySectionBreakFlowFragment] Current stack: ${SystemClock.currentThreadTimeMillis()}\n${Throwable().stackTrace.joinToString(separator = "\n")}")
                sharedViewModel.finishAreaWithNavigation(ExpandedState, HiddenState)
                // Runs after the area is finished, reloading the security data held by the
                // activity-scoped view model.
                securityViewModel.loadRestData()
            }

            else -> Unit
        }
    }
}
