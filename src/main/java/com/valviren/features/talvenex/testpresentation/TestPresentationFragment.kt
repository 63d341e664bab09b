/*
 * Shows the about-the-test screen and decides where the presentation flow goes first. Its
 * TestPresentationViewModel is scoped to presentation_graph, so other screens of that graph can
 * share it. On first creation only, it starts event collection, stores the connect code as the
 * session id, and then routes. With no name and no code it opens the connect-code dialog.
 * Otherwise it opens the assessment details with a flow-type label. The continue click is passed
 * to the view model, and securityModeLiveData is handled by TestPresentationStateObserver.
 */
package com.valviren.features.talvenex.testpresentation

import app.analytics.screen.ScreenViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.valviren.R
import app.binding5.PfcActionCardBinding
import app.preflight.flows.PFCContainerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import navigation.ExamNavigator
import app.screenview.FragmentScreenViewHost
import app.binding4.SecurityInfo
import app.flow.sittings.FlowType
import testpresentation.TestPresentationFragmentArgs
import testpresentation.TestPresentationStateObserver
import testpresentation.TestPresentationViewModel

/**
 * This is a Fragment for the test presentation screen.
 */
internal class TestPresentationFragment : FragmentScreenViewHost() {

    private lateinit var binding: PfcActionCardBinding
    private val navArgs: TestPresentationFragmentArgs by navArgs()

    /**
     * Without this JvmName, the property's JVM getter would be named getPresentationViewModel()
     * and clash with the private function of the same signature below.
     */
    @get:JvmName("presentationViewModel")
    val presentationViewModel by viewModelFromAnotherNavGraph(
        childNavGraphId = R.id.presentation_graph,
        viewModelClass = TestPresentationViewModel::class
    )

    /**
     * This is the activity-scoped PFCContainerViewModel, with its factory resolved from Koin.
     */
    val stateViewModel by activityViewModels<PFCContainerViewModel> { get<ViewModelProvider.Factory>() }

    /**
     * SecurityInfo is resolved from Koin on first access and then reused.
     */
    val lazyLoader: Lazy<SecurityInfo> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SecurityInfo>()
    }
    private val lazyResultReporter: Lazy<ExamNavigator> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ExamNavigator>()
    }

    /**
     * The security mode read on continue takes the test on: to the security mode picker or the
     * interstitial (FragmentEventObserver's case 26).
     */
    private val stateObserver = TestPresentationStateObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This block is skipped when state is restored, so after recreation the collection is not
        // relaunched and the navigation is not repeated.
        if (savedInstanceState == null) {
            val viewModel = getPresentationViewModel()
            // The collection runs in viewModelScope on the default dispatcher and outlives this
            // fragment instance.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.collectEvents()
            }
            with(navArgs) {
                // The session id is set before the branch, so it becomes null when no connect code
                // was passed.
                lazyLoader.value.sessionId = navArgs.connectCode
                // The dialog opens only when all three values are null. If any one of them is
                // present, the flow goes to the details screen.
                if (firstName == null && lastName == null && connectCode == null) {
                    NavHostFragment.findNavController(this@TestPresentationFragment)
                        .navigate(R.id.connectCodeDialog, null, null, null)
                } else {
                    // The current destination id is passed as the navigation origin. The flow type
                    // maps to a label, for example SPEAKING_FLOW gives "SPEAKING" and a null type
                    // gives "UNKNOWN".
                    lazyResultReporter.value.navigateToAssessmentDetails(
                        NavHostFragment.findNavController(this@TestPresentationFragment),
                        NavHostFragment.findNavController(this@TestPresentationFragment).currentDestination!!.id,
                        firstName,
                        lastName,
                        connectCode,
                        ttrid,
                        when (getPresentationViewModel().pfcDataState.flowType) {
                            FlowType.CORE_SKILLS_FLOW -> "CORE_SKILLS"
                            FlowType.SPEAKING_FLOW -> "SPEAKING"
                            FlowType.WRITING_FLOW -> "WRITING"
                            null -> "UNKNOWN"
                        }
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's layout_ attributes are not resolved against a container.
        binding = PfcActionCardBinding.inflate(inflater, null, false).also {
            it.clickListener = View.OnClickListener { getPresentationViewModel().onContinueClicked() }
            it.state = getPresentationViewModel()
            it.lifecycleOwner = viewLifecycleOwner
        }
        // Only the writing flow changes the subtitle's visibility. Other flows keep the visibility
        // set in the layout.
        if (getPresentationViewModel().pfcDataState.flowType == FlowType.WRITING_FLOW
        ) binding.subtitle.visibility = View.VISIBLE

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each security mode value goes to TestPresentationStateObserver while the view exists.
        getPresentationViewModel().securityModeLiveData.observe(
            viewLifecycleOwner,
            stateObserver
        )
    }

    override val className get() = "TestPresentationFragment"

    override val screenName get() = ScreenViewEvent.SCREEN_VIEW_ABOUT_THE_TEST.displayName

    /**
     * All reads of the view model in this class go through this accessor.
     */
    private fun getPresentationViewModel(): TestPresentationViewModel = presentationViewModel
}
