package com.valviren.features.profiling

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valviren.R
import com.valviren.features.profiling.motivation.ProfilingMotivationFragment
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import java.time.Duration

/** The profiling flow in its activity: a chosen level opens the motivation screen, whose choice reaches the user on the server. */
@RunWith(RobolectricTestRunner::class)
class ProfilingMotivationFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun `a chosen level opens the motivation screen and a chosen motivation is kept on the user`() {
        client.signUp("user@example.com")
        val users = GlobalContext.get().get<UserRepository>()
        runBlocking {
            users.getOrCreateUser(object : EmailUser {
                override val email = "user@example.com"
                override val isNewUser = true
            }, UserAttributes())
        }
        val activity = Robolectric.buildActivity(ProfilingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val looper = shadowOf(Looper.getMainLooper())
        host.requireView().requireViewById<View>(R.id.profiling_level_expand_button).performClick()
        looper.idle()
        host.requireView().requireViewById<View>(R.id.profiling_level_button_beginner).performClick()
        looper.idle()
        val screen = host.childFragmentManager.primaryNavigationFragment
        assertTrue(screen is ProfilingMotivationFragment)

        screen!!.requireView().requireViewById<View>(R.id.option_three_button).performClick()
        // The choice is sent while the screen waits its minimum delay.
        repeat(40) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(Motivation.JOB, runBlocking { users.getUser().getOrThrow().profilingMotivation })
    }
}
