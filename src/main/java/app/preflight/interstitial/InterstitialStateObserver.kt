package app.preflight.interstitial

import androidx.lifecycle.Observer
import app.binding4.ViewIds
import com.valviren.features.talvenex.testpresentationinterstitial.TestPresentationInterstitialFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import navigation.FragmentNavigation

/**
 * The interstitial's observer of its view model's security mode (FragmentEventObserver's case 27, moved): EXAM goes on to
 * the exam container, OPEN to the open test's container; no mode does nothing.
 */
internal class InterstitialStateObserver(private val owner: TestPresentationInterstitialFragment) : Observer<ExamFlowEvent> {
    override fun onChanged(value: ExamFlowEvent) {
                when (val event = value as ExamFlowEvent) {
                    is ExamFlowEvent -> {
                        // A null mode does nothing. EXAM and OPEN pick their containers, and any
                        // other mode throws.
                        event.securityMode?.let {
                            val f = owner as TestPresentationInterstitialFragment
                            when (it) {
                                SecurityMode.EXAM -> {
                                    FragmentNavigation.navigateTo(
                                        f,
                                        ViewIds.testPresentationInterstitialFragment,
                                        TestInterstitialToExamContainerAction("CORE_SKILLS_FLOW"),
                                    )
                                }
                                SecurityMode.OPEN -> {
                                    FragmentNavigation.navigateTo(
                                        f,
                                        ViewIds.testPresentationInterstitialFragment,
                                        TestInterstitialToOpenFragmentAction("CORE_SKILLS_FLOW"),
                                    )
                                }
                                else -> error("The app tried to continue PFC with Security mode; $it")
                            }
                        }
                    }
                }
    }
}
