/*
 * Starts the core skills checks on the volume check and waits for its sound to play, then taps the
 * status view and checks three things: that the dialog opened, the player paused and
 * PFC_VOLUME_CANT_HEAR was logged. The dialog's positive button must then lead back to the volume
 * check, log PFC_VOLUME_ISSUE_RESOLUTION with resolution RETRY and restart the player. Analytics
 * events are read under a lock on the analytics instance, since they are written from background
 * jobs.
 */
package com.valviren.features.talvenex.dialogs

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import app.binding5.ImageTwoButtonPanelBinding
import app.binding5.PfcStatusBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.R
import com.valviren.features.talvenex.waitFor
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.volume.VolumeFragment
import com.valviren.features.talvenex.signUpUser
import com.valviren.features.talvenex.startTheChecks
import com.valviren.idleUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The volume check's sound not heard is logged and opens the volume-test-required dialog, whose try again plays the sound again. */
@RunWith(RobolectricTestRunner::class)
class VolumeTestRequiredDialogFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun notHearingTheSoundIsLoggedAndTryingAgainClosesTheDialogLogsTheRetryAndPlaysTheSoundAgain() {
        client.signUpUser()
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val (controller, navController) = startTheChecks("CORE_SKILLS_FLOW") { waitFor(it) }
        val host = controller.get().checksHost()
        // Right after the checks start, the primary fragment is the volume check, their first
        // screen.
        val volume = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as VolumeFragment
        // mediaPlayer is nullable, so a player not made yet counts as not playing.
        idleUntil { volume.mediaPlayer?.isPlaying == true }

        // Not hearing the sound: the sound paused, then the dialog shown over the check.
        DataBindingUtil.getBinding<PfcStatusBinding>(volume.requireView())!!.status.performClick()
        navController.waitFor(R.id.showVolumeTestRequiredDialog)
        // Read after the navigation, because the sound is paused before the dialog is shown.
        assertFalse(volume.mediaPlayer!!.isPlaying)
        val firebase = FirebaseAnalytics.getInstance(app)
        fun logged(name: String) = synchronized(firebase) { firebase.events.any { it.key == name } }
        // The event may land after the navigation, so it is waited for and not asserted at once.
        idleUntil { logged("PFC_VOLUME_CANT_HEAR") }
        assertTrue(logged("PFC_VOLUME_CANT_HEAR"))
        // The newest fragment in the host is the dialog over the check.
        val dialog = host.childFragmentManager.let { it.executePendingTransactions(); it.fragments.last() } as VolumeTestRequiredDialogFragment

        DataBindingUtil.getBinding<ImageTwoButtonPanelBinding>(dialog.requireView())!!.imageTwoButton.positiveButton.performClick()
        navController.waitFor(R.id.volumeFragment)
        fun retried() = synchronized(firebase) {
            // Both the key and the resolution parameter must match; a different resolution value
            // does not count.
            firebase.events.any { it.key == "PFC_VOLUME_ISSUE_RESOLUTION" && it.value.get("resolution") == "RETRY" }
        }
        // Logging and replay are not ordered with each other, so one wait covers both.
        idleUntil { retried() && volume.mediaPlayer!!.isPlaying }
        assertTrue(retried())
        assertTrue(volume.mediaPlayer!!.isPlaying)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
