package testpresentation

import androidx.lifecycle.Observer
import app.binding4.ViewIds
import app.flow.sittings.FlowType
import com.valviren.features.talvenex.testpresentation.TestPresentationFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import navigation.FragmentNavigation

/**
 * The test presentation's observer of its view model's security mode (FragmentEventObserver's case 26, moved): the
 * core skills test goes on to the security mode picker when no mode is stored, to the interstitial with EXAM; the
 * other tests enter the exam flow and go on to the interstitial.
 */
internal class TestPresentationStateObserver(private val owner: TestPresentationFragment) : Observer<SecurityModeState> {
    override fun onChanged(value: SecurityModeState) {
                val event = value as SecurityModeState
                when (event) {
                    is SecurityModeState -> {
                        val f = owner as TestPresentationFragment
                        val flowType = f.presentationViewModel.pfcDataState.flowType
                        val lazyLoader = f.lazyLoader

                        // In the core skills flow the next step depends on the chosen mode. With
                        // no mode the user is sent to pick security, and EXAM goes to the
                        // interstitial. Any other mode throws.
                        if (flowType == FlowType.CORE_SKILLS_FLOW) {
                            when (event.securityMode) {
                                null -> {
                                    FragmentNavigation.navigateTo(
                                        f,
                                        ViewIds.testPresentationFragment,
                                        ActionTestPresentationFragmentToAldaZoFragment("CORE_SKILLS_FLOW"),
                                    )
                                }
                                SecurityMode.EXAM -> {
                                    // The EXAM mode is stored before navigating, so the
                                    // interstitial reads the stored mode.
                                    lazyLoader.value.securityMode =
                                        SecurityMode.EXAM

                                    FragmentNavigation.navigateTo(
                                        f,
                                        ViewIds.testPresentationFragment,
                                        ActionTestPresentationFragmentToTestPresentationInterstitial(
                                            "CORE_SKILLS_FLOW",
                                        ),
                                    )
                                }
                                else -> error("Unknown navigation for mode: " + event.securityMode)
                            }
                        } else {
                            // Flows other than core skills always use EXAM. The mode is stored and
                            // the exam flow is entered before navigation.
                            lazyLoader.value.securityMode =
                                SecurityMode.EXAM

                            f.stateViewModel.onPFCExamFlowEntered()

                            FragmentNavigation.navigateTo(
                                f,
                                ViewIds.testPresentationFragment,
                                ActionTestPresentationFragmentToTestPresentationInterstitial("CORE_SKILLS_FLOW"),
                            )
                        }
                    }
                }
    }
}
