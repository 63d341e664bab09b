/*
 * Shows the reset-link confirmation dialog alone on a Material-themed FragmentActivity, checks its
 * title text, and checks that its button dismisses it.
 */
package com.valviren.features.authentication.auth.email.forgotpassword

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.onboarding.ButtonBindingBase
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The reset-link confirmation, shown over the forgot-password dialog: its text, and its button closing it. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordConfirmationDialogFragmentTest {

    @Test
    fun showsTheConfirmationAndItsButtonClosesIt() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // Set before setup so the dialog's Material views inflate under this theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val dialog = ForgotPasswordConfirmationDialogFragment()
        dialog.show(activity.supportFragmentManager, null)
        // show only commits a transaction; executing it now makes the dialog's view exist for the
        // binding lookup.
        activity.supportFragmentManager.executePendingTransactions()

        val binding: ButtonBindingBase = DataBindingUtil.getBinding(dialog.requireView())!!
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.forgot_password_confirmation_title),
            dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!.text.toString())
        assertTrue(dialog.isAdded)
        binding.button.performClick()
        // The dismissal is also a transaction, so it is run before isAdded is read.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isAdded)
    }
}
