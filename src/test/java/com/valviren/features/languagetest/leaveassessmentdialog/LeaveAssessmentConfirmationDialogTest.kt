package com.valviren.features.languagetest.leaveassessmentdialog

import androidx.core.os.bundleOf
import app.flow.sittings.CancellationReason
import com.valviren.R
import com.valviren.features.languagetest.TestDialogHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The leave dialog, opened in the test's graph by the action and arguments that the violation
 * screen navigates with, over an exam opened on the server replacement: its exit ends the test with
 * the reason it was opened with and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveAssessmentConfirmationDialogTest {
    private val test = TestDialogHost("leave@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun theExitEndsTheTestWithTheReasonTheDialogWasOpenedWithAndLeavesIt() {
        test.openExam()
        val dialog = test.open(
            R.id.action_to_leave_assessment_confirmation_dialog,
            bundleOf(
                "belvaZaReasonOrdinal" to CancellationReason.USER_ABANDONED_VIOLATION_SCREEN.ordinal,
                "themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar,
            ),
        )
        val texts = test.buttons(dialog).map { it.text.toString() }
        assertEquals(setOf(test.activity.getString(R.string.leave_test_dialog_btn_back), test.activity.getString(R.string.leave_test_dialog_btn_exit)), texts.toSet())

        assertEquals(R.id.splashFragment, test.appNavigation.currentDestination!!.id)
        test.buttons(dialog).single { it.text == test.activity.getString(R.string.leave_test_dialog_btn_exit) }.performClick()

        val terminated = test.logged("TST_TERMINATED")
        assertEquals("user_abandoned_violation_screen", terminated.getString("reason"))
        test.awaitExamCleared()
        assertNull(test.exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
