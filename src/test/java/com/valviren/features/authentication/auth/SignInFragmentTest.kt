/*
 * Walks from onboarding to sign-in and then to e-mail sign-in on a recording nav controller. Each
 * fragment is added by hand to a plain FragmentActivity instead of a nav host. Onboarding's
 * sign-in listener is clicked directly; SignInFragment then replaces onboarding on the same
 * controller, its labels are checked, and its first button moves the controller on.
 */
package com.valviren.features.authentication.auth

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.databinding.onboarding.OnBoardingNavigationListener
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import com.airbnb.lottie.LottieCompositionFactory
import com.valviren.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in, reached from onboarding's sign-in button: it shows its labels, and its e-mail button opens e-mail sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInFragmentTest {

    /**
     * Lottie's composition cache outlives the test, so it is cleared for the next one.
     */
    @After
    fun clearAnimationCache() = LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())

    @Test
    fun onboardingOpensSignInWhoseEmailButtonOpensEmailSignIn() {
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment)
        // The theme is set before setup so the fragments' Material views inflate under it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val onboarding = OnBoardingFragment()
        onboarding.navigatingWith(navController)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onboarding).commitNow()
        // Reading slices throws until the slides exist; runCatching turns that into a condition to
        // wait on.
        idleUntil { runCatching { onboarding.slices }.isSuccess }
        // Onboarding's sign-in button (any destination but 0).
        OnBoardingNavigationListener(1).apply { fragment = onboarding }.onClick(onboarding.requireView())
        assertEquals(R.id.signInFragment, navController.currentDestination!!.id)

        val signIn = SignInFragment()
        signIn.navigatingWith(navController)
        // replace, not add, so onboarding's view leaves the content container.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, signIn).commitNow()
        signIn.binding.executePendingBindings()
        assertEquals(activity.getString(R.string.auth_sign_in_heading), signIn.binding.bodyText.text.toString())
        assertEquals(activity.getString(R.string.auth_sign_in_button_text), signIn.binding.firstButton.text.toString())

        signIn.binding.firstButton.performClick()
        // Runs whatever the click queued on the main looper before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.emailSignInFragment, navController.currentDestination!!.id)
    }
}
