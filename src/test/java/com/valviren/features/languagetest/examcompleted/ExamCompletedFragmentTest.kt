package com.valviren.features.languagetest.examcompleted

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.core.model.TopicApi
import app.flow.SytarelResourceStore
import app.flow.SytarelStateInitializer
import app.flow.sittings.FlowType
import app.flow.sittings.TestVariant
import app.languagetest.compose.ExamCompletedContent
import app.languagetest.compose.ExamCompletedViewModel
import app.sytarel.state.SectionsOrchestrator
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.templates.texts
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.sytarel.domain.models.ScreenState
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import exam.flow.ExamLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The exam's end over an exam that the server replacement leaves ungraded (marked by hand): the finished exam has no
 * score details, so the exam end opens the exam completed screen in the test's graph, with the flow type.
 */
@RunWith(RobolectricTestRunner::class)
class ExamCompletedFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("completed@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    // The proctoring session's state, with no photos to upload, for the exam end's upload check.
    private val session = CoroutineScope(Dispatchers.Default).launch {
        SytarelStateInitializer(emptyList(), emptyMap(), ScreenState.MAIN_TEST_FLOW, koin.get<SytarelResourceStore>()).initialize(FlowCollector { })
    }

    @After
    fun stop() {
        session.cancel()
        client.stop()
    }

    @Test
    fun anExamEndedWithNoScoreDetailsOpensTheCompletedScreen() {
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "completed@example.com"
                override val isNewUser = true
            }, UserAttributes()).getOrThrow()
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()
        }
        client.server.markedByHand += client.server.sittings.getValue(userId).single().id
        val controller = launchApp()
        val host = hostTestGraph(controller.get())

        host.navController.navigate(R.id.action_to_examEndFragment, bundleOf("assessmentFlowType" to FlowType.SPEAKING_FLOW.name))
        val deadline = System.currentTimeMillis() + 10000
        while (host.navController.currentDestination!!.id != R.id.examCompletedFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.examCompletedFragment, host.navController.currentDestination!!.id)
        assertEquals(R.id.examEndFragment, host.navController.previousBackStackEntry!!.destination.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as ExamCompletedFragment
        assertTrue(screen.requireView().findViewById<android.view.View>(R.id.exam_completed_compose_view) != null)
        // Its view model has the flow type that the exam end handed on.
        val viewModel = ViewModelProvider(screen)[ExamCompletedViewModel::class.java]
        val waitContent = System.currentTimeMillis() + 5000
        while (viewModel.uiState.value !is ExamCompletedContent && System.currentTimeMillis() < waitContent) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(FlowType.SPEAKING_FLOW, (viewModel.uiState.value as ExamCompletedContent).flowType)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The time the score takes is shown: the remote config's value, else the screen's own 24 hours.
        assertTrue(texts(screen.requireView()).contains(screen.getString(R.string.exam_completed_score_delivery, "24 hours")))
        controller.pause().stop().destroy()
        // The frame that the screen's progress animation asked for runs, so Compose's frame clock is free for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
