/*
 * Sets the stored security mode to EXAM before the volume check's OK, so the SPEAKING flow goes on
 * to the recording screen, which asks for RECORD_AUDIO without a tap. Each request is answered by
 * hand: the shadow application gets the grant when it is allowed, and the activity's
 * onRequestPermissionsResult receives the result. The recording screen is Compose, so taps go
 * through semantics nodes found by their exact text, and the checks on it read the texts under the
 * nav host view.
 */
package com.valviren.features.talvenex.lordevia

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.texts
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.SignedInClient

/**
 * The exam pre-flight's microphone check, reached as the volume check reaches it in an exam-secured speaking test: it asks for
 * the microphone; allowed, it records a sample, plays it back and its yes goes on to the camera permission step; refused,
 * it shows the denied state.
 */
@RunWith(RobolectricTestRunner::class)
class LordeViaFragmentTest {
    private val client = SignedInClient()
    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    /**
     * Set by the checks' start in enterTheCheck, which every test calls first, because stop()
     * reads it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stop() {
        // The activity is torn down and queued main-thread work is run before the server client
        // stops.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        client.stop()
    }

    /**
     * The Compose content sits under the nav host view, so texts and shown search from here.
     */
    private fun screen(): View = controller.get().findViewById<View>(R.id.nav_host_fragment)!!

    private fun enterTheCheck(): NavController {
        client.signUpUser()
        val (started, navController) = startTheChecks("SPEAKING_FLOW") { waitFor(it) }
        controller = started
        // Written before the OK tap, since the mode is read when the volume check goes on.
        runBlocking { GlobalContext.get().get<SecurityModeRepository>().setSecurityMode(SecurityMode.EXAM) }
        controller.get().findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.recordingScreen)
        // The recording screen asks for the microphone by itself, so this only waits for the
        // request to appear.
        idleUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        return navController
    }

    private fun answerMicrophoneRequest(granted: Boolean) {
        val request = shadowOf(controller.get()).lastRequestedPermission
        // single() fails if the request named more than one permission.
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        // The grant is given before the result is delivered, so a permission check made while
        // handling the result finds it granted.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    private fun tap(text: String) {
        idleUntil { text in texts(screen()) }
        // Only an exact match in a node's Text list counts; the OnClick action is invoked
        // directly, and a node without one makes the config lookup throw.
        shown(screen()).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theMicrophoneAllowedRecordsASampleAndItsYesGoesOnToTheCameraPermissionStep() {
        val navController = enterTheCheck()
        answerMicrophoneRequest(granted = true)
        // Stopping ends the sample; the yes answer then appears only once it is in the texts.
        tap(app.getString(R.string.recording_button_stop))
        tap(app.getString(R.string.recording_check_yes))
        navController.waitFor(R.id.calroLio)
    }

    @Test
    fun theMicrophoneRefusedShowsTheDeniedState() {
        enterTheCheck()
        answerMicrophoneRequest(granted = false)
        idleUntil { app.getString(R.string.dialog_microphone_disabled_title) in texts(screen()) }
        assertTrue(app.getString(R.string.dialog_microphone_disabled_title) in texts(screen()))
        // The stop button's absence shows the recorder was never offered after the refusal.
        assertTrue(app.getString(R.string.recording_button_stop) !in texts(screen()))
    }
}
