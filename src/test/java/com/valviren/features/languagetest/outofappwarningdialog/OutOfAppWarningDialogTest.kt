package com.valviren.features.languagetest.outofappwarningdialog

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
 * The out-of-app warning, opened by the action and arguments that the in-progress screen navigates with
 * for an OutOfAppWarningEvent: its return closes the warning and the test goes on where it was; its cancel
 * ends the test as abandoned for the time out of the app and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class OutOfAppWarningDialogTest {
    private val test = TestDialogHost("warning@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun itsReturnClosesTheWarning() {
        val dialog = test.open(
            R.id.action_to_out_of_app_warning_dialog_dialog,
            bundleOf("invalidationReason" to "out_of_app", "themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        val returnButton = test.buttons(dialog).single { it.text == test.activity.getString(R.string.dialog_ooa_warning_positive) }

        returnButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(test.host.childFragmentManager.fragments.none { it === dialog })
        assertEquals(R.id.languageTestIntroFragment, test.host.navController.currentDestination!!.id)
    }

    @Test
    fun itsCancelEndsTheTest() {
        test.openExam()
        val dialog = test.open(
            R.id.action_to_out_of_app_warning_dialog_dialog,
            bundleOf("invalidationReason" to "out_of_app", "themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )

        test.buttons(dialog).single { it.text == test.activity.getString(R.string.dialog_ooa_warning_negative) }.performClick()
        // The cancel reaches the dialog through its action stream on the main looper; run until the test is left.
        repeat(100) { if (test.appNavigation.currentDestination!!.id != R.id.dashboardHostFragment) shadowOf(Looper.getMainLooper()).runOneTask() }

        assertEquals("user_abandoned_time_out_of_app_penalty", test.logged("TST_TERMINATED").getString("reason"))
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
