package com.valviren.features.talvenex.testintro

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.nav.preflight.TalveNexNavGraph
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The test intro, entered through the app's pre-flight graph: a test taken today leads to the start-denied screen. */
@RunWith(RobolectricTestRunner::class)
class TalveNexIntroFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aTestTakenTodayLeadsToTheStartDeniedScreen() {
        val userId = client.signUp("user@example.com")
        val signedIn = object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }
        runBlocking { GlobalContext.get().get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = "GB")).getOrThrow() }
        client.server.addSitting(
            userId,
            SittingDto("s1", Clock.System.now(), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED, gradingStatus = GradingStatus.GRADED)
        )
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        GlobalContext.get().get<TalveNexNavGraph>().navigate(navController, navController.currentDestination!!.id, TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW"))

        repeat(100) {
            if (navController.currentDestination!!.id != R.id.assessmentStartDeniedFragment) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(R.id.assessmentStartDeniedFragment, navController.currentDestination!!.id)
        assertEquals("You took this test recently", activity.findViewById<TextView>(R.id.tv_header)!!.text.toString())
    }
}
