/*
 * Click listener that navigates from ViewIds.onboardingFragment through FragmentNavigation. It
 * goes to sign-up when destination is 0 and to sign-in for any other value. fragment must be
 * assigned before the first click, or reading the lateinit property throws.
 */
package app.databinding.onboarding

import android.view.View
import app.bindingkeys.ViewIds
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import androidx.navigation.ActionOnlyNavDirections
import navigation.FragmentNavigation

class OnBoardingNavigationListener(@JvmField val destination: Int) : View.OnClickListener {
    lateinit var fragment: OnBoardingFragment
    override fun onClick(view: View) {
        when(destination) {
            0 -> {
                FragmentNavigation.navigateTo(fragment, ViewIds.onboardingFragment, ActionOnlyNavDirections(ViewIds.action_onboardingFragment_to_signUpFragment))
            }
            else -> {
                FragmentNavigation.navigateTo(fragment, ViewIds.onboardingFragment, ActionOnlyNavDirections(ViewIds.action_onboardingFragment_to_signInFragment))
            }
        }
    }
}
