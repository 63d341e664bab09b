package com.valviren.features.languagetest.ralletro

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import app.assessment.ViewIds
import app.exam.model2.HeaderProgressState
import app.header.HeaderViewModel
import app.repository.AnswerState
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.languagetest.uimodels.SectionProgressState
import exam.flow.SectionProgressCombiner
import kotlinx.coroutines.flow.first
import sollerix.DelegatingErrorHandler
import app.core.model.TopicApi
import app.flow.sittings.CancellationReason
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.header.HeaderFragment
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId
import app.flow.SytarelResourceStore
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration.OutOfAppConfig
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.minutes

/**
 * The in-progress screen over a core-skills sitting opened on the server replacement: it starts the exam's state,
 * shows its header, and routes its test states' host, by the exam's first state, to the section start of the
 * sitting's current section; its exit asks whether to leave, as the user's abandoning.
 */
@RunWith(RobolectricTestRunner::class)
class RalleTroFragmentTest {
    private val client = SignedInClient()
    private val userId = client.signUp("in-progress@example.com")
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

    /** A core-skills sitting opened on the server replacement and the in-progress screen opened on it, as the graph opens it. */
    private fun openScreen(variant: TestVariant = TestVariant.CORE_SKILLS, flow: String = "CORE_SKILLS_FLOW"): Pair<NavHostFragment, RalleTroFragment> {
        runBlocking {
            koin.get<TopicApi>().assessmentType = variant
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        }
        val host = hostTestGraph(controller.get())
        host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to flow))
        return host to host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
    }

    /**
     * The section start, shown as it starts the screen's area (expanding, then expanded): when [end] ends its intro,
     * the sitting's section is started and the test states' host moves on to the section's first item.
     */
    private fun sectionStartEndsIn(end: (SectionStartFragment) -> Unit) {
        val (_, fragment) = openScreen()
        val states = fragment.getNavController()
        idleUntil { states.currentDestination?.id == ViewIds.sectionStartFragment }
        val statesHost = fragment.childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
        val sectionId = states.currentBackStackEntry!!.arguments!!.getString("sectionId")!!
        end(statesHost.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as SectionStartFragment)
        idleUntil { states.currentDestination?.id == ViewIds.gapFillTitleTemplateFragment }

        assertEquals(ViewIds.gapFillTitleTemplateFragment, states.currentDestination!!.id)
        assertEquals(sectionId, runBlocking { koin.get<AnswerState>().observeSessions().first() }.currentSection!!.id)
    }

    @Test
    fun theSectionStartsCountdownEndMovesOnToTheSectionsFirstItem() = sectionStartEndsIn { sectionStart ->
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val countdown = ArrayList<View>().also { sectionStart.requireView().findViewsWithText(it, "Starting in", View.FIND_VIEWS_WITH_TEXT) }
        // Ten seconds in, the shown countdown has moved on from its start.
        assertNotEquals("Starting in 30", (countdown.single() as TextView).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
    }

    @Test
    fun theSectionStartsStartClickMovesOnToTheSectionsFirstItem() = sectionStartEndsIn { sectionStart ->
        val found = ArrayList<View>().also { sectionStart.requireView().findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }
        found.first { it is Button }.performClick()
    }

    /** A speaking sitting gets the speaking test's items: its section start moves on to its first item, read aloud, under its header. */
    @Test
    fun aSpeakingSittingsSectionStartMovesOnToItsFirstSpeakingItem() {
        val (_, fragment) = openScreen(TestVariant.SPEAKING, "SPEAKING_FLOW")
        val states = fragment.getNavController()
        idleUntil { states.currentDestination?.id == ViewIds.sectionStartFragment }
        val statesHost = fragment.childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
        val sectionStart = statesHost.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment } as SectionStartFragment
        ArrayList<View>().also { sectionStart.requireView().findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.first { it is Button }.performClick()
        idleUntil { states.currentDestination?.id == ViewIds.readAloudTemplateFragment }
        fun title() = fragment.view?.findViewById<TextView>(R.id.tv_test_header_title)?.text?.toString()
        idleUntil { title() == "Part 1 - Speaking" }

        assertEquals(ViewIds.readAloudTemplateFragment, states.currentDestination!!.id)
        assertEquals("Part 1 - Speaking", title())
    }

    @Test
    fun theExitAsksToLeaveAsTheUserAbandoning() {
        val (host, fragment) = openScreen()
        fragment.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
        idleUntil { host.navController.currentDestination?.id == ViewIds.leave_assessment_confirmation_dialog_fragment }

        assertEquals(ViewIds.leave_assessment_confirmation_dialog_fragment, host.navController.currentDestination!!.id)
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(CancellationReason.USER_ABANDONED.ordinal, args.getInt("belvaZaReasonOrdinal"))
        assertEquals(R.style.ThemeOverlay_ES_CoreSkills, args.getInt("themeId"))
    }

    @Test
    fun theExitAsksToLeaveAtOnceOnComingBackFromTheViolationScreen() {
        val (host, _) = openScreen()
        host.navController.navigate(ViewIds.action_to_dradaNexFragment, bundleOf("themeId" to R.style.Theme_MaterialComponents_Light_NoActionBar))
        host.childFragmentManager.executePendingTransactions()
        host.navController.popBackStack()
        // The screen's view made again, while the last view's collectors run out their last seconds: the exit is this view's.
        val fragment = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
        fragment.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
        idleUntil { host.navController.currentDestination?.id == ViewIds.leave_assessment_confirmation_dialog_fragment }

        assertEquals(ViewIds.leave_assessment_confirmation_dialog_fragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theHeadersRepositoryComputesTheSectionsProgressFromTheSitting() {
        val (_, fragment) = openScreen()
        idleUntil { fragment.childFragmentManager.findFragmentById(R.id.container_header) is HeaderFragment }
        val header = fragment.childFragmentManager.findFragmentById(R.id.container_header) as HeaderFragment
        val repository = ViewModelProvider(header, HeaderViewModel.Factory(header))[HeaderViewModel::class.java].headerRepository as DelegatingErrorHandler
        idleUntil { fragment.getNavController().currentDestination?.id == ViewIds.sectionStartFragment }
        // The sitting's current section, as its section start reads it: the current item's.
        val sitting = runBlocking { koin.get<AnswerState>().observeSessions().first() }
        val section = sitting.currentItem!!.section

        // Two items done in a core-skills section: 17%, then 17 + 83 × 0.17 = 31.11, shown as 31.
        val state = runBlocking {
            SectionProgressCombiner(repository.delegate).combine(sitting.currentItem!!.item, section, mapOf(section.type to setOf("a", "b")))
        }
        assertEquals(HeaderProgressState("Part ${section.index + 1} - ${section.displayName}", SectionProgressState(31, section.index), null, 3), state)
    }

    /**
     * On the section's first item, with the sitting's out-of-app feature ([itemLimit] to [sittingLimit]; the server
     * replacement's sittings send none), the app is left for a moment and come back to: the banner's event opens [dialog].
     */
    private fun leavingTheItemOpens(itemLimit: kotlin.time.Duration, sittingLimit: kotlin.time.Duration, dialog: Int) {
        sectionStartEndsIn { sectionStart ->
            ArrayList<View>().also { sectionStart.requireView().findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.first { it is Button }.performClick()
        }
        koin.get<SytarelResourceStore>().stateFlow.update { it!!.copy(activeConfigs = it.activeConfigs + OutOfAppConfig(sittingLimit, itemLimit)) }
        val host = controller.get().supportFragmentManager.fragments.single() as NavHostFragment
        controller.pause().stop()
        Thread.sleep(300)
        controller.start().resume()
        idleUntil { host.navController.currentDestination?.id == dialog }

        assertEquals(dialog, host.navController.currentDestination!!.id)
    }

    @Test
    fun leavingAnItemForATimeInTheWarningsRangeOpensTheOutOfAppWarning() =
        leavingTheItemOpens(kotlin.time.Duration.ZERO, 1.minutes, R.id.on_out_of_app_warning_dialog_requested)

    @Test
    fun leavingAnItemPastTheSittingsLimitOpensTheOutOfAppCancel() =
        leavingTheItemOpens(kotlin.time.Duration.ZERO, kotlin.time.Duration.ZERO, R.id.on_out_of_app_cancel_test_dialog_requested)

    /** The test entered from the app's dashboard as the checks' end enters it, and the activity recreated: one header shows. */
    @Test
    fun aRecreatedTestKeepsItsOneHeader() {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        runBlocking {
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "in-progress@example.com"
                override val isNewUser = true
            }, UserAttributes()).getOrThrow()
        }
        val app = launchApp()
        fun navController() = (app.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { navController().currentDestination?.id == R.id.dashboardHostFragment }
        navController().navigate(ViewIds.language_test_graph, bundleOf("securityMode" to SecurityMode.EXAM, "assessmentFlowType" to "CORE_SKILLS_FLOW"))
        idleUntil { navController().currentDestination?.id == ViewIds.ralleTroFragment }
        app.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val inProgress = (app.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as RalleTroFragment
        assertEquals(1, inProgress.childFragmentManager.fragments.count { it is HeaderFragment })
        app.pause().stop().destroy()
    }
}
