package com.valviren.features.talvenex.dialogs

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding5.ImageTwoButtonPanelBinding
import app.binding5.PfcStatusBinding
import app.nav.preflight.TalveNexNavGraph
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.talvenex.checksFollowTheClock
import com.valviren.features.talvenex.checksHost
import com.valviren.features.talvenex.checksNavController
import com.valviren.features.talvenex.volume.VolumeFragment
import com.valviren.idleUntil
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The volume check's sound not heard opens the volume-test-required dialog, whose try again plays the sound again. */
@RunWith(RobolectricTestRunner::class)
class VolumeTestRequiredDialogFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    private fun NavController.waitFor(destination: Int) {
        idleUntil { currentDestination!!.id == destination }
        assertEquals(destination, currentDestination!!.id)
    }

    @Test
    fun tryingAgainClosesTheDialogLogsTheRetryAndPlaysTheSoundAgain() {
        client.signUp("user@example.com")
        val signedIn = object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }
        runBlocking { GlobalContext.get().get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = "GB")).getOrThrow() }
        checksFollowTheClock()
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val main = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        GlobalContext.get().get<TalveNexNavGraph>().navigate(main, main.currentDestination!!.id, TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW"))
        val navController = controller.get().checksNavController()
        navController.waitFor(R.id.volumeFragment)
        val host = controller.get().checksHost()
        val volume = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as VolumeFragment
        idleUntil { volume.mediaPlayer?.isPlaying == true }

        // Not hearing the sound: the sound paused, then the dialog shown over the check.
        DataBindingUtil.getBinding<PfcStatusBinding>(volume.requireView())!!.status.performClick()
        navController.waitFor(R.id.showVolumeTestRequiredDialog)
        assertFalse(volume.mediaPlayer!!.isPlaying)
        val dialog = host.childFragmentManager.let { it.executePendingTransactions(); it.fragments.last() } as VolumeTestRequiredDialogFragment

        DataBindingUtil.getBinding<ImageTwoButtonPanelBinding>(dialog.requireView())!!.imageTwoButton.positiveButton.performClick()
        navController.waitFor(R.id.volumeFragment)
        val firebase = FirebaseAnalytics.getInstance(app)
        fun retried() = synchronized(firebase) {
            firebase.events.any { it.key == "PFC_VOLUME_ISSUE_RESOLUTION" && it.value.get("resolution") == "RETRY" }
        }
        idleUntil { retried() && volume.mediaPlayer!!.isPlaying }
        assertTrue(retried())
        assertTrue(volume.mediaPlayer!!.isPlaying)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
