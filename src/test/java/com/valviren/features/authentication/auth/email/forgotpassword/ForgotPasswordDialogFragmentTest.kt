/*
 * Tests the forgot-password dialog against the test client's server, one submission per test.
 * submit signs an account up, signs out, and puts a recording nav controller on the reset dialog
 * by way of onboarding, sign-in and e-mail sign-in. It then shows the dialog on a plain activity,
 * types the e-mail, taps send and polls the view model until it settles. The tests read what the
 * server recorded, where the controller ended, and the dialog's label and sign-up button. The last
 * test checks the heights of the field and the send button.
 */
package com.valviren.features.authentication.auth.email.forgotpassword

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.databinding.onboarding.FlipperBinding
import com.valviren.R
import com.valviren.features.authentication.auth.email.signin.navigatingWith
import com.valviren.features.authentication.auth.email.signin.recordingNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The forgot-password dialog, opened from e-mail sign-in's password field: it asks the server for a reset link. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordDialogFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    /** Opens the dialog from e-mail sign-in, submits the given e-mail, and waits for the server's answer. */
    private fun submit(email: String): Pair<FlipperBinding, NavHostController> {
        // The account must exist for the known-address case; signing out afterwards leaves the
        // dialog with no signed-in user.
        client.signUp("ann@example.com")
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
        // Each action is resolved from the destination the previous one left, so the controller
        // ends on the reset dialog, where the dialog's own actions start.
        val navController = recordingNavController(R.id.action_splashFragment_to_onboardingFragment, R.id.action_onboardingFragment_to_signInFragment, R.id.action_signInFragment_to_emailSignInFragment, R.id.action_emailSignInFragment_to_resetPassword)
        val dialog = ForgotPasswordDialogFragment()
        // Called before show, so the controller is set on the view as soon as it is created.
        dialog.navigatingWith(navController)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        dialog.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        val binding: FlipperBinding = DataBindingUtil.getBinding(dialog.requireView())!!

        binding.includedInput.editText.setText(email)
        // The typed text reaches the send button's enabled state only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.secondaryButton.isEnabled)
        binding.secondaryButton.performClick()
        // Up to 200 rounds, each a 20 ms sleep and a looper idle. return@repeat ends only the
        // current round, so once a settled state appears the later rounds return at once.
        repeat(200) {
            val state = dialog.viewModel.uiStateLiveData.value
            if (state == app.defaults.PrimaryOption || state is app.defaults.ForgotPasswordDefaultParcelable) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle so the views and navigation that follow the settled state are applied.
        shadowOf(Looper.getMainLooper()).idle()
        return binding to navController
    }

    @Test
    fun theAccountsEmailGetsAResetLinkAndTheConfirmationShows() {
        val (_, navController) = submit("ann@example.com")
        // Exactly one reset, for the typed address.
        assertEquals(listOf("ann@example.com"), client.server.passwordResets)
        assertEquals(R.id.resetPasswordConfirmationDialog, navController.currentDestination!!.id)
    }

    @Test
    fun anEmailWithNoAccountOffersSignUpAndStaysOnTheDialog() {
        val (binding, navController) = submit("nobody@example.com")
        assertTrue(client.server.passwordResets.isEmpty())
        assertEquals(R.id.resetPasswordDialogFragment, navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, binding.tertiaryButton.visibility)
        assertEquals(View.VISIBLE, binding.includedInput.labelView.visibility)
        assertEquals(binding.root.context.getString(R.string.forgot_pass_error_no_account_for_email_found), binding.includedInput.labelView.text.toString())
        binding.tertiaryButton.performClick()
        // The sign-up button navigates at once, without idling.
        assertEquals(R.id.emailSignUpFragment, navController.currentDestination!!.id)
    }

    @Test
    fun aMalformedEmailIsRefusedWithoutAskingTheServer() {
        val (binding, navController) = submit("ann-at-example")
        assertTrue(client.server.passwordResets.isEmpty())
        assertEquals(R.id.resetPasswordDialogFragment, navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, binding.includedInput.labelView.visibility)
        assertEquals(binding.root.context.getString(R.string.forgot_pass_error_invalid_email), binding.includedInput.labelView.text.toString())
        assertEquals(View.GONE, binding.tertiaryButton.visibility)
    }

    @Test
    fun theEmailFieldAndItsSendLinkAreTallEnoughToUse() {
        val (binding, _) = submit("ann-at-example")
        // The dialog's theme pads its window, not each view inside it: the field and the link keep a touch target's height.
        val touch = (48 * binding.root.resources.displayMetrics.density).toInt()
        assertTrue(binding.includedInput.editText.height >= touch && binding.secondaryButton.height >= touch)
    }
}
