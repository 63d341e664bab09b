package com.valviren.features.languagetest.outofappcanceltestdialog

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
 * The out-of-app cancel dialog, opened by the action and argument that the in-progress screen navigates
 * with for an OutOfAppCancelEvent: its one button ends the test for the time out of the app and leaves
 * the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class OutOfAppCancelTestDialogTest {
    private val test = TestDialogHost("outofapp@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun itsButtonEndsTheTestAndLeavesIt() {
        test.openExam()
        val dialog = test.open(
            R.id.action_to_out_of_app_cancel_test_dialog_requested,
            bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        val button = test.buttons(dialog).single()
        assertEquals(test.activity.getString(R.string.dialog_ooa_cancel_positive), button.text.toString())
        assertEquals(R.id.splashFragment, test.appNavigation.currentDestination!!.id)

        button.performClick()

        assertEquals("test_cancelled_time_out_of_app", test.logged("TST_TERMINATED").getString("reason"))
        test.awaitExamCleared()
        assertNull(test.exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
