package com.valviren.features.talvenex.volume

import com.valviren.features.talvenex.checksHost
import app.binding5.PreflightBottomSheetBinding
import androidx.databinding.DataBindingUtil
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.talvenex.checksNavController
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.features.talvenex.startTheChecks
import com.valviren.idleUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The exam pre-flight's volume check, reached from the test intro in the started app, in the pre-flight container. */
@RunWith(RobolectricTestRunner::class)
class VolumeFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun NavController.waitFor(destination: Int) {
        repeat(200) {
            if (currentDestination!!.id != destination) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(destination, currentDestination!!.id)
    }

    @Test
    fun aSoundHeardInAnExamSecuredSpeakingTestGoesOnToTheRecordingCheck() {
        client.signUpUser()
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        // The intro goes on through the presentation to the pre-flight container, whose nav host runs the checks; the
        // container stores EXAM.
        val (controller, navController) = startTheChecks("SPEAKING_FLOW") { waitFor(it) }
        val activity = controller.get()
        // The pre-flight container above the volume check shows its close button's icon.
        val container = DataBindingUtil.getBinding<PreflightBottomSheetBinding>(activity.checksHost().requireParentFragment().requireView())!!
        assertTrue(container.close.drawable != null)

        activity.findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.recordingScreen)

        // The events are logged on background jobs, in no set order with the navigation.
        val firebase = FirebaseAnalytics.getInstance(app)
        fun logged() = synchronized(firebase) { firebase.events.map { it.key } }
        idleUntil { logged().containsAll(listOf("PFC_VOLUME_CHECK", "PFC_VOLUME_OK")) }
        assertTrue(logged().toString(), logged().containsAll(listOf("PFC_VOLUME_CHECK", "PFC_VOLUME_OK")))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aVolumeCheckStartedAgainAfterTheProcessDiedGoesOnByTheSittingsFlow() {
        client.signUpUser()
        val (controller, _) = startTheChecks("SPEAKING_FLOW") { waitFor(it) }
        // The sitting's flow type and mode (SecurityInfo, kept in memory) come back from the checks' saved state.
        val again = controller.startedAgainAfterTheProcessDied()
        val navController = again.get().checksNavController()
        navController.waitFor(R.id.volumeFragment)

        again.get().findViewById<View>(R.id.volume_btn_ok)!!.performClick()
        navController.waitFor(R.id.recordingScreen)
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        fun logged() = synchronized(firebase) { firebase.events.map { it.key } }
        idleUntil { logged().count { it == "PFC_VOLUME_CHECK" } == 2 && "PFC_VOLUME_OK" in logged() }
        assertEquals(listOf("PFC_VOLUME_CHECK", "PFC_VOLUME_CHECK", "PFC_VOLUME_OK"), logged().filter { it.startsWith("PFC_VOLUME") })
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
