package com.valviren.features.languagetest.screensharingcanceltestdialog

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
 * The screen-sharing cancel dialog, opened in the test's graph by the action and argument that
 * the in-progress screen navigates with, over an exam opened on the server replacement: its button ends
 * the test as cancelled by the shared screen and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenSharingCancelTestDialogTest {
    private val test = TestDialogHost("sharing@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun itsButtonEndsTheTestAsCancelledAndLeavesIt() {
        test.openExam()
        val dialog = test.open(
            R.id.action_screen_sharing_cancel_test_dialog_request,
            bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        val button = test.buttons(dialog).single()
        assertEquals(test.activity.getString(R.string.dialog_sharing_cancel_positive), button.text.toString())

        assertEquals(R.id.splashFragment, test.appNavigation.currentDestination!!.id)
        button.performClick()

        val terminated = test.logged("TST_TERMINATED")
        assertEquals("test_cancelled_shared_screen", terminated.getString("reason"))
        test.awaitExamCleared()
        assertNull(test.exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
