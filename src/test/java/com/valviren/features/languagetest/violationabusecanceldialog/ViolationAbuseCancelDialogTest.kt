package com.valviren.features.languagetest.violationabusecanceldialog

import androidx.core.os.bundleOf
import com.valviren.R
import com.valviren.features.languagetest.TestDialogHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The violation-abuse cancel dialog, opened by the action and argument that the in-progress screen
 * navigates with for a ViolationAbuseCancelEvent: its OK ends the test for the time on the violation screen
 * and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class ViolationAbuseCancelDialogTest {
    private val test = TestDialogHost("violation@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun itsButtonEndsTheTestForTheViolation() {
        test.openExam()
        val dialog = test.open(
            R.id.action_to_violation_abuse_cancel_dialog,
            bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        val button = test.buttons(dialog).single()
        assertEquals(test.activity.getString(R.string.dialog_abuse_cancel_positive), button.text.toString())

        button.performClick()

        assertEquals("test_cancelled_time_violation_screen", test.logged("TST_TERMINATED").getString("reason"))
        test.awaitExamCleared()
        assertNull(test.exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
