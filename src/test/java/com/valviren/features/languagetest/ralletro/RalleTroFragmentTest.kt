package com.valviren.features.languagetest.ralletro

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.header.HeaderFragment
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import server.SignedInClient

/**
 * The in-progress screen over a core-skills sitting opened on the server replacement: it starts the exam's state,
 * shows its header, and routes its test states' host, by the exam's first state, to the section start of the
 * sitting's current section.
 */
@RunWith(RobolectricTestRunner::class)
class RalleTroFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("in-progress@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module { single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } } })
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theScreenRoutesTheSittingsFirstStateToItsSectionStart() {
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        val host = NavHostFragment.create(R.navigation.language_test_container_graph)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "CORE_SKILLS_FLOW"))
        val fragment = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
        val states = fragment.getNavController()
        val deadline = System.currentTimeMillis() + 10_000
        while (states.currentDestination?.id != ViewIds.sectionStartFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertEquals(ViewIds.sectionStartFragment, states.currentDestination!!.id)
        val statesHost = fragment.childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
        assertTrue(statesHost.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } is SectionStartFragment)
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.container_header) is HeaderFragment)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
