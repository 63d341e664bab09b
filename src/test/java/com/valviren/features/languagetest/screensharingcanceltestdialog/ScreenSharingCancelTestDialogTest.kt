package com.valviren.features.languagetest.screensharingcanceltestdialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.sytarel.state.SectionsOrchestrator
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import exam.flow.ExamLoader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The screen-sharing cancel dialog, opened in the test's graph by the action and argument that
 * the in-progress screen navigates with, over an exam opened on the server replacement: its button ends
 * the test as cancelled by the shared screen and leaves the test for the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenSharingCancelTestDialogTest {
    private val client = SignedInClient()
    private val userId = client.signUp("sharing@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    /** The events earlier tests in this process logged, which this one does not read. */
    private val earlier = synchronized(firebase) { firebase.events.size }

    private fun logged(event: String): Bundle {
        val deadline = System.currentTimeMillis() + 5000
        fun events() = synchronized(firebase) { firebase.events.drop(earlier).filter { it.key == event }.map { it.value } }
        while (events().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return events().last()
    }

    private fun buttons(view: View): List<Button> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else listOfNotNull(view as? Button)

    @Test
    fun itsButtonEndsTheTestAsCancelledAndLeavesIt() {
        runBlocking {
            // The user the app's start signs in (without one, the splash signs out and clears the exam).
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "sharing@example.com"
                override val isNewUser = true
            }, UserAttributes()).getOrThrow()
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()
        }
        val exam = koin.get<AnswerState>() as ExamSessionRepository
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val activity = controller.get()
        // The app's own graph, which the exit leaves the test through (the splash shows for 500 ms).
        val appNavigation = activity.getNavController()
        val host = hostTestGraph(activity)

        host.navController.navigate(
            R.id.action_screen_sharing_cancel_test_dialog_request,
            bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
        )
        // The binding's values are set on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val content = dialog.requireDialog().window!!.decorView
        val button = buttons(content).single()
        assertEquals(activity.getString(R.string.dialog_sharing_cancel_positive), button.text.toString())

        assertEquals(R.id.splashFragment, appNavigation.currentDestination!!.id)
        button.performClick()

        val terminated = logged("TST_TERMINATED")
        assertEquals("test_cancelled_shared_screen", terminated.getString("reason"))
        val deadline = System.currentTimeMillis() + 5000
        while (exam.testData.value != null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNull(exam.testData.value)
        assertEquals(R.id.dashboardHostFragment, appNavigation.currentDestination!!.id)
        controller.pause().stop().destroy()
    }
}
