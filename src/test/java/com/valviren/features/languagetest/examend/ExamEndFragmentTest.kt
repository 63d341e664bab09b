package com.valviren.features.languagetest.examend

import android.os.Looper
import androidx.core.os.bundleOf
import app.core.flow.FlagChecker
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.flow.SytarelResourceStore
import app.flow.SytarelStateInitializer
import app.flow.sittings.FlowType
import app.flow.sittings.TestVariant
import app.sytarel.state.SectionsOrchestrator
import com.valviren.EnglishScoreApplication
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.score.submit.SubmitAnswersFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.sytarel.domain.models.ScreenState
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import exam.flow.ExamLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/**
 * The exam's end, opened in the test's graph by the action and argument that the in-progress
 * screen navigates with, over an exam opened on the server replacement: it finishes the exam and hands
 * the graded sitting on to the score graph, whose submit screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class ExamEndFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("end@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module {
            single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } }
        })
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
    fun theExamEndFinishesTheExamAndGoesOnToTheSubmitScreen() {
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "end@example.com"
                override val isNewUser = true
            }, UserAttributes()).getOrThrow()
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            koin.get<SectionsOrchestrator>().runSections(TestVariant.CORE_SKILLS).getOrThrow()
            // The exam end's upload check passes: the session has no photo left to upload.
            assertTrue(koin.get<FlagChecker>().checkFlag().getOrThrow())
        }
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        val host = hostTestGraph(controller.get())

        host.navController.navigate(R.id.action_to_examEndFragment, bundleOf("assessmentFlowType" to FlowType.CORE_SKILLS_FLOW.name))
        // The exam's end shows while the exam finishes (a fast finish may have moved on already).
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.any { it is ExamEndFragment || it is SubmitAnswersFragment })

        val deadline = System.currentTimeMillis() + 10000
        while (host.navController.currentDestination!!.id != R.id.submitAnswersFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.submitAnswersFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SubmitAnswersFragment)
        assertEquals(R.id.examEndFragment, host.navController.previousBackStackEntry!!.destination.id)
        controller.pause().stop().destroy()
    }
}
