package com.valviren.features.talvenex.testintro

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.nav.preflight.TalveNexNavGraph
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import server.SignedInClient

/** The test intro, entered through the app's pre-flight graph: its first state takes it on to the volume check. */
@RunWith(RobolectricTestRunner::class)
class TalveNexIntroFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun theIntroGoesOnToTheVolumeCheck() {
        client.signUp("user@example.com")
        val signedIn = object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }
        runBlocking { GlobalContext.get().get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = "GB")).getOrThrow() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val activity = controller.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        GlobalContext.get().get<TalveNexNavGraph>().navigate(navController, navController.currentDestination!!.id, TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW"))

        repeat(100) {
            if (navController.currentDestination!!.id != R.id.talveNexVolumeFragment) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(R.id.talveNexVolumeFragment, navController.currentDestination!!.id)
        assertNotNull(navController.currentBackStackEntry!!.arguments!!.getBundle("notice"))
        assertNotNull(activity.findViewById<View>(R.id.volume_image))
        // The intro's start check is still under way: closing the activity ends it with its view model.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
