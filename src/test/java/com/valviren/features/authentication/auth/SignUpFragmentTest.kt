/*
 * Walks from onboarding to sign-up and then to e-mail sign-up on a recording nav controller, with
 * the fragments added by hand to a plain FragmentActivity. Onboarding's sign-up listener is
 * clicked directly. SignUpFragment then replaces onboarding on the same controller, its heading
 * and terms text are checked, and its first button moves the controller on.
 */
package com.valviren.features.authentication.auth

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.databinding.onboarding.OnBoardingNavigationListener
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import com.valviren.features.authentication.onboarding.OnBoardingFragment
import com.valviren.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-up, reached from onboarding's sign-up button: it shows its labels, and its e-mail button opens e-mail sign-up. */
@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest {
    @Test
    fun onboardingOpensSignUpWhoseEmailButtonOpensEmailSignUp() {
        // The controller starts on onboarding, reached by the splash's action from the graph's
        // start.
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val onboarding = OnBoardingFragment()
        // Given before the commit, so the controller is attached as soon as the view is created.
        onboarding.navigatingWith(navController)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onboarding).commitNow()
        // The animation loads off the main thread; the buttons are used once its slides are built.
        idleUntil { runCatching { onboarding.slices }.isSuccess }
        // Onboarding's sign-up button (destination 0).
        OnBoardingNavigationListener(0).apply { fragment = onboarding }.onClick(onboarding.requireView())
        assertEquals(R.id.signUpFragment, navController.currentDestination!!.id)

        val signUp = SignUpFragment()
        signUp.navigatingWith(navController)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, signUp).commitNow()
        // Pending bindings run now, so the texts read below are the bound ones.
        signUp.binding.executePendingBindings()
        assertEquals(activity.getString(R.string.auth_sign_up_heading), signUp.binding.bodyText.text.toString())
        assertEquals(activity.getString(R.string.auth_t_and_c), signUp.binding.titleText.text.toString())

        signUp.binding.firstButton.performClick()
        // Lets the click's queued main-looper work run before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.emailSignUpFragment, navController.currentDestination!!.id)
    }
}
