package app.preflight2

import androidx.lifecycle.Observer
import app.binding4.ViewIds
import com.valviren.features.talvenex.testintro.TalveNexIntroFragment
import navigation.FragmentNavigation

/**
 * The test intro's observer of its view model's events (FragmentEventObserver's case 24): an
 * allowed start goes on to the test presentation, a denied one to the screen that says why.
 */
class IntroEventObserver(private val owner: TalveNexIntroFragment) : Observer<IntroFlowEvent> {
    override fun onChanged(value: IntroFlowEvent) {
                val f = owner as TalveNexIntroFragment
                when (val event = value as IntroFlowEvent) {
                    is DefaultFlowChecks -> {
                        // The connect code, names and ttrid come from the intro view model, and
                        // the last argument is the container's name.
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.introFragment,
                            ActionIntroFragmentToTestPresentationFragment(
                                f.introViewModelDelegate.value.connectCode,
                                f.introViewModelDelegate.value.firstName,
                                f.introViewModelDelegate.value.lastName,
                                f.introViewModelDelegate.value.ttrid,
                                f.lazyContainer.value.name
                            )
                        )
                    }
                    is DenyAssessmentStartEvent ->
                        FragmentNavigation.navigateTo(
                            f,
                            ViewIds.introFragment,
                            ActionIntroFragmentToAssessmentStartDeniedFragment(
                                event.header,
                                event.subtitle,
                            )
                        )
                }
    }
}
