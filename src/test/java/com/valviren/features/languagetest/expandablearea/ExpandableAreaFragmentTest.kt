package com.valviren.features.languagetest.expandablearea

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.languagetest.expandable.CollapsedState
import app.languagetest.expandable.IdleState
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The in-progress screen over a core-skills sitting opened on the server replacement holds the test's expandable area
 * in its container, sized by the area state of the screen's view model: collapsed, the state it starts in; the section
 * start expands it, and its end collapses it.
 */
@RunWith(RobolectricTestRunner::class)
class ExpandableAreaFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("expandable-area@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        client.stop()
    }

    private fun openScreen(): RalleTroFragment {
        runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        }
        val host = hostTestGraph(controller.get())
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to "CORE_SKILLS_FLOW"))
        return host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
    }

    /**
     * The in-progress screen holds the area collapsed; the section start's start expands it, which stores itself expanded;
     * the intro's end collapses it.
     */
    @Test
    fun theSectionStartExpandsTheCollapsedAreaAndItsEndCollapsesIt() {
        val screen = openScreen()
        shadowOf(Looper.getMainLooper()).idle()
        val area = screen.childFragmentManager.findFragmentById(R.id.container_expandable) as ExpandableAreaFragment
        assertEquals(area.resources.getDimensionPixelSize(R.dimen.expandable_area_collapsed_height), area.requireView().layoutParams.height)

        val states = screen.getNavController()
        idleUntil { states.currentDestination?.id == ViewIds.sectionStartFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(IdleState, screen.themeViewModel.areaState)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        idleUntil { screen.themeViewModel.areaState === CollapsedState }
        assertSame(CollapsedState, screen.themeViewModel.areaState)
    }
}
