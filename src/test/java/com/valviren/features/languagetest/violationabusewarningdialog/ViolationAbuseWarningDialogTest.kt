package com.valviren.features.languagetest.violationabusewarningdialog

import android.os.Looper
import androidx.core.os.bundleOf
import com.valviren.R
import com.valviren.features.languagetest.TestDialogHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The violation-abuse warning, opened by the action and arguments that the in-progress screen navigates with for a
 * ViolationAbuseWarningEvent: continuing closes the warning; exiting ends the test as abandoned for the time on the
 * violation screen and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class ViolationAbuseWarningDialogTest {
    private val test = TestDialogHost("violation-warning@example.com")
    private val args = bundleOf("invalidationReason" to "violation_screen", "themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar)

    @After
    fun stop() = test.stop()

    @Test
    fun continuingClosesTheWarning() {
        val dialog = test.open(R.id.action_to_violation_abuse_warning_dialog, args)

        test.buttons(dialog).single { it.text == test.activity.getString(R.string.dialog_abuse_warning_positive) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(test.host.childFragmentManager.fragments.none { it === dialog })
        assertEquals(R.id.languageTestIntroFragment, test.host.navController.currentDestination!!.id)
    }

    @Test
    fun exitingEndsTheTestAndLeavesIt() {
        test.openExam()
        val dialog = test.open(R.id.action_to_violation_abuse_warning_dialog, args)

        test.buttons(dialog).single { it.text == test.activity.getString(R.string.dialog_abuse_warning_negative) }.performClick()

        assertEquals("user_abandoned_time_violation_screen_penalty", test.logged("TST_TERMINATED").getString("reason"))
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
