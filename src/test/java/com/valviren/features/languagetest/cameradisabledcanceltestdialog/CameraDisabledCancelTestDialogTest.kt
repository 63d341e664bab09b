package com.valviren.features.languagetest.cameradisabledcanceltestdialog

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
 * The camera-disabled dialog, opened by the action and argument that the in-progress screen navigates
 * with for a CameraDisabledEvent: its OK ends the test for the turned-off camera and leaves
 * the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class CameraDisabledCancelTestDialogTest {
    private val test = TestDialogHost("camera@example.com")

    @After
    fun stop() = test.stop()

    @Test
    fun itsButtonEndsTheTestForTheCamera() {
        test.openExam()
        val dialog = test.open(
            R.id.action_to_camera_disabled_cancel_test_dialog_requested,
            bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        val button = test.buttons(dialog).single()
        assertEquals(test.activity.getString(R.string.dialog_camera_disabled_positive_btn), button.text.toString())

        button.performClick()

        assertEquals("test_cancelled_disabled_camera", test.logged("TST_TERMINATED").getString("reason"))
        test.awaitExamCleared()
        assertNull(test.exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, test.appNavigation.currentDestination!!.id)
    }
}
