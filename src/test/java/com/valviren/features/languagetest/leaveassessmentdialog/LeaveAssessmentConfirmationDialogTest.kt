package com.valviren.features.languagetest.leaveassessmentdialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.flow.sittings.CancellationReason
import com.valviren.R
import com.valviren.features.languagetest.TestDialogHost
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun theExitFromATestEnteredFromTheDashboardLeavesNoneOfTheTestUnderTheDashboard() {
        test.openExam()
        val app = test.appNavigation
        idleUntil { app.currentDestination?.id == R.id.dashboardHostFragment }
        // The test entered from the dashboard in the app's graph, as the checks' end enters it; the in-progress screen's exit.
        app.navigate(R.id.language_test_graph, bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "CORE_SKILLS_FLOW"))
        idleUntil { app.currentDestination?.id == R.id.ralleTroFragment }
        val main = test.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        main.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
        idleUntil { main.childFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = main.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        test.buttons(dialog).single { it.text == test.activity.getString(R.string.leave_test_dialog_btn_exit) }.performClick()

        idleUntil { app.currentDestination?.id == R.id.dashboardHostFragment }
        assertEquals(R.id.dashboardHostFragment, app.currentDestination!!.id)
        // The exit pops to the dashboard's graph: back from the dashboard does not reopen the ended test.
        assertFalse(app.currentBackStack.value.any { it.destination.id == R.id.ralleTroFragment })
    }
}
