package com.valviren.features.quaravo.display

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSection
import com.valviren.EnglishScoreApplication
import com.valviren.features.quaravo.navigation.QuaraVoBundle
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.kmp.core.domain.models.SecurityMode
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/** The exam flow's score display in the started app: a finished sitting's score, as the exam's end hands it on, is revealed. */
@RunWith(RobolectricTestRunner::class)
class ScoreDisplayFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        idle(10)
        client.stop()
    }

    private fun idle(times: Int) = repeat(times) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
    private val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
    private val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun aFinishedSittingsScoreIsRevealed() {
        idle(30)
        // As the exam's end hands it on (AssessmentNavigator.navigateToExamCompleted): the sitting and its celebration's bundle.
        val bundle = QuaraVoBundle(CefrLevel.A2, TestSection.CORE, SecurityMode.EXAM, 225, null, "sitting-9")
        host.navController.navigate(R.id.scoreFragment, bundleOf("sittingId" to "sitting-9", "quaraVoBundle" to bundle))
        idle(150)

        val screen = host.childFragmentManager.primaryNavigationFragment as ScoreDisplayFragment
        val view = screen.requireView()
        assertEquals("225", view.findViewById<TextView>(R.id.tv_englishscore)!!.text.toString())
        assertEquals("A2", view.findViewById<TextView>(R.id.tv_cefr)!!.text.toString())
        assertEquals(app.getString(R.string.score_title_a2), view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }
}
