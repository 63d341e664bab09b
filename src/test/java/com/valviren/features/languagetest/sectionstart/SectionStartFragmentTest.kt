package com.valviren.features.languagetest.sectionstart

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.databinding2.SectionStartBinding
import app.exam.model.ExamDataState
import app.exam.model.SectionStart
import app.exam.model2.SectionStartContent
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.navigation.LoadingActionBundle
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.CombinedFlowProvider
import exam.flow.ExamLoader
import exam.flow.ExamStateProvider
import java.time.Duration
import kotlinx.coroutines.flow.first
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
import server.provideUserId
import sollerix.CacheInitializer

/**
 * The test's content graph over a core-skills exam opened on the server replacement and started as the
 * in-progress screen starts it: from the loading screen it moves, by the screen's state, to the section start
 * of the exam's current section, which starts the screen's area and shows the section's texts.
 */
@RunWith(RobolectricTestRunner::class)
class SectionStartFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("start@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theLoadingScreenMovesToTheSectionStartOfTheExamsSectionWhoseTextsFadeIn() {
        val (start, section) = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            // The in-progress screen's start and the state its observer navigates by.
            koin.get<CacheInitializer>().initCache().getOrThrow()
            koin.get<CombinedFlowProvider>().buildFlow().first() as SectionStart to
                koin.get<ExamStateProvider>().resolveFlow().first() as SectionStartContent
        }
        // The app's activities' theme, which the test's screens overlay.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        // The content graph's host inside a screen, as the in-progress screen holds it (the section start's area is the screen's).
        val screen = Fragment(R.layout.fragment_security_flow_host)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val host = screen.childFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        host.navController.setGraph(R.navigation.language_test_container_graph)
        val navController = host.navController
        // Each screen replaces the one before it, as the in-progress screen navigates.
        val replacing = navOptions { popUpTo(R.id.language_test_content_graph) { inclusive = false } }
        navController.navigate(
            ViewIds.loadingContentFragment,
            bundleOf("loadingAction" to LoadingActionBundle(ExamDataState.NEW_DATA), "themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar),
            replacing,
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(ViewIds.loadingContentFragment, navController.currentDestination!!.id)

        navController.navigate(ViewIds.sectionStartFragment, bundleOf("sectionId" to start.sectionId), replacing)
        val fragment = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! }
        val expected = listOf(section.title, section.subTitle!!, section.instructions!!.joinToString("\n"))
        repeat(50) {
            if (!viewTexts(fragment.requireView()).containsAll(expected)) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        assertEquals(ViewIds.sectionStartFragment, navController.currentDestination!!.id)
        assertTrue(fragment is SectionStartFragment)
        assertEquals(View.VISIBLE, fragment.requireView().visibility)
        val shown = viewTexts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(expected))
        // The texts, transparent as the screen is made, have faded in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, DataBindingUtil.getBinding<SectionStartBinding>(fragment.requireView())!!.sectionDetails.root.alpha)
    }
}
