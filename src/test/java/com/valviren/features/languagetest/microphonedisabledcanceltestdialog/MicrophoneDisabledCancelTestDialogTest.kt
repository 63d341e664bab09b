package com.valviren.features.languagetest.microphonedisabledcanceltestdialog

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
 * The microphone-disabled dialog, opened by the action and argument that the in-progress screen
 * navigates with for a MicrophoneDisabledEvent: its one button ends the test for the turned-off microphone
 * and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class MicrophoneDisabledCancelTestDialogTest {
    private val test = TestDialogHost("microphone@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun itsButtonEndsTheTestForTheMicrophone() {
        test.openExam()
        val dialog = test.open(
            R.id.action_to_microphone_disabled_cancel_test_dialog_requested,
            bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        val button = test.buttons(dialog).single()
        assertEquals(test.activity.getString(R.string.dialog_microphone_disabled_positive_btn), button.text.toString())

        button.performClick()

        assertEquals("test_canceled_disabled_microphone", test.logged("TST_TERMINATED").getString("reason"))
        test.awaitExamCleared()
        assertNull(test.exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
