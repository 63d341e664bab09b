package com.valviren.features.talvenex.cameraproctoring

import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.idleUntil
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/**
 * The camera check of the exam pre-flight: it asks its camera preview for its photo, and its button checks the room scan, which
 * the server's remote config leaves off, so the check goes on to the rules.
 */
@RunWith(RobolectricTestRunner::class)
class CameraSytarelFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theCheckAsksForItsPhotoAndGoesOnToTheRules() {
        client.signUpUser()
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }

        // The camera permission step (CalroLioFragment) goes on to the camera check.
        navController.navigate(R.id.cameraSytarel)
        navController.waitFor(R.id.cameraSytarel)
        val check = controller.get().checksHost()
            .childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as CameraSytarelFragment
        // The photo request reaches the check's camera preview, which logs it as it takes it (none takes a picture under
        // Robolectric, and the legacy graphics decode no file into the screen's image view).
        val firebase = FirebaseAnalytics.getInstance(app)
        fun request() = synchronized(firebase) { firebase.events.firstOrNull { it.key == "DBG_CAPTURE_REQUEST" }?.value }
        idleUntil { request() != null }
        assertEquals("tempImagePFC.jpg", request()?.get("request_token"))

        check.binding.actionButton.performClick()
        navController.waitFor(R.id.rules)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The camera preview's pause started CameraX with this test's cameras (none); the process-wide provider is shut
        // down so that a later test starts it on its own.
        ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS).shutdownAsync().get(10, TimeUnit.SECONDS)
    }
}
