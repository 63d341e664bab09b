package com.valviren.features.dashboard.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.dashboard.binding.CreateSittingLocalDialogBinding
import app.dashboard.databinding.LeadCardBindingImpl
import app.dashboard.databinding.ScoreCardsBindingImpl
import app.dashboard.databinding.SittingCardBinding
import app.dashboard.databinding.TextImageCardBindingImpl
import app.dashboard.databinding.ViewImageFrameBinding
import app.dashboard.home.DashboardEventPublisher
import app.dashboard.sitting.SittingItemViewModelImpl
import app.events2.ButtonState
import app.events2.ChipState
import app.events2.DisplayCertificatePresentationEvent
import app.events2.DisplayCertificateVerifyEvent
import app.flow.sittings.CefrLevel
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import app.remote.ExamRemoteDataSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.developermenu.DeveloperOptionsCreateSittingLocalDialogFragment
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragmentTest
import com.valviren.features.dashboard.dialogs.spokendisabled.SpokenDisabledDialogFragment
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.features.talvenex.startedAgainAfterTheProcessDied
import com.valviren.idleUntil
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.launchApp
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.profiling.repositories.ProfilingRepository
import com.valviren.sandbox.openDeveloperOptions
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import server.SignedInClient
import java.io.File
import java.time.Duration

/** A signed-in user is taken from the app's start to the dashboard's home, which shows the user's cards. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aSignedInUserReachesTheHomeAndSeesItsCards() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        val binding = homeFor(controller.get(), "home@example.com").binding!!
        // The ready list shows: the score section (its core skills card offers the test), the redirect card, the version
        assertEquals(2, binding.flipper.displayedChild)
        val list = binding.recyclerView
        assertEquals(3, list.adapter!!.itemCount)
        val section = DataBindingUtil.getBinding<ScoreCardsBindingImpl>(card(list, 0))!!
        assertEquals(app.getString(R.string.score_card_core_skills_header), section.card1.binding.label.text.toString())
        assertEquals(app.getString(R.string.certificate_redirect_card_title), card(list, 1).findViewById<TextView>(R.id.component_certificate_redirect_card_title)!!.text.toString())
        assertEquals("Version 3.11.1", (card(list, 2) as TextView).text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aScoredUsersHomeShowsTheOfferForThemAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        // A graded sitting, and the offer the user chose (the home's lead is the active one)
        val binding = homeFor(controller.get(), "offer@example.com") { userId ->
            client.server.addSitting(userId, SittingDto(
                "sitting-2", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
                gradingStatus = GradingStatus.GRADED, _score = ScoreDto(380, _cefrScore = CefrLevel.B1)
            ))
            runBlocking { GlobalContext.get().get<LorbeNorRepository>().setActiveLeadId("LANG-SCHOOL-10") }
        }.binding!!

        // The score section, the offers' header and the lead's card, the version
        val list = binding.recyclerView
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(app.getString(R.string.offers_for_you_section_header), (card(list, 1) as TextView).text.toString())
        val lead = DataBindingUtil.getBinding<LeadCardBindingImpl>(card(list, 2))!!
        assertEquals("Course discount", lead.product.text.toString())
        // Its button activates the link offer, which then opens
        lead.ctaButton.performClick()
        var opened: Intent? = null
        idleUntil { opened = opened ?: shadowOf(controller.get()).nextStartedActivity; opened != null }
        assertEquals("https://school.invalid/offer", opened!!.dataString)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSittingCardClickedOnTheHomeOpensItsReport() {
        val controller = launchApp()
        val home = homeFor(controller.get(), "sittingcard@example.com")
        // A sitting's card on the home, its events published as the home's cards publish theirs
        var shown = false
        home.adapter.submitList(listOf(SittingItemViewModelImpl(DashboardComponentData.SittingData(
            "sitting-3", 420, CefrLevel.B1, Instant.parse("2026-05-01T10:00:00Z"), true, TestFormat.CORE_SKILLS
        ), DashboardEventPublisher(home.viewModel)))) { shown = true }
        idleUntil { shown }
        DataBindingUtil.getBinding<SittingCardBinding>(card(home.binding!!.recyclerView, 0))!!.card.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The report detail opens over the dashboard (the main graph's action from the host), for that sitting
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.reportDetailFragment, main.navController.currentDestination!!.id)
        assertEquals("sitting-3", main.navController.currentBackStackEntry!!.arguments!!.getString("sittingId"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(shadows = [DialogCertificatePresentationFragmentTest.NotAPdf::class])
    fun aCertificateRedirectOnTheHomeOpensItsGraphOverTheDashboard() {
        // A score card's redirect to its stored certificate: the home hands it on from the dashboard host, whose
        // controller (the main one) enters the presentation graph
        val file = File.createTempFile("certificate", ".pdf")
        redirectFromTheHome("certificate@example.com", DisplayCertificatePresentationEvent(file.path, "sitting-4", "order-4", TestFormat.CORE_SKILLS),
            R.id.certificatePresentationDialog) { main ->
            assertEquals(R.id.certificatePresentationDialog, main.currentDestination!!.id)
            assertEquals(file.path, main.currentBackStackEntry!!.arguments!!.getString("certificatePath"))
        }
    }

    @Test
    fun aVerifyRedirectOnTheHomeOpensTheVerifyDialogForItsOrder() {
        // A score card's order whose certificate is being checked: the navigator enters the verify graph
        redirectFromTheHome("verify@example.com", DisplayCertificateVerifyEvent("order-6"), R.id.certificateVerifyDialog) { main ->
            assertEquals(R.id.certificate_verify_nav_graph, main.currentDestination!!.parent!!.id)
            assertEquals("order-6", main.currentBackStackEntry!!.arguments!!.getString("orderId"))
        }
    }

    @Test
    fun aViaEmailRedirectOnTheHomeOpensTheRedeemDialog() {
        // A certificate that comes by e-mail: the via e-mail graph's redeem dialog
        redirectFromTheHome("viaemail@example.com", ChipState.instance, R.id.certificateRedeemTier3) { main ->
            assertEquals(R.id.certificate_via_email_nav_graph, main.currentDestination!!.parent!!.id)
        }
    }

    @Test
    fun anInvalidSittingRedirectOnTheHomeOpensItsDialog() {
        // An invalidated sitting: the invalid sitting graph's dialog
        redirectFromTheHome("invalid@example.com", ButtonState.instance, R.id.dialogTortaLiaFragment) { main ->
            assertEquals(R.id.dialogTortaLiaFragment, main.currentDestination!!.id)
        }
    }

    @Test
    fun theCertificateButtonOfAnUnboughtSittingOpensTheStoreForIt() {
        val controller = launchApp()
        // A scored exam sitting with no order (the speaking card asks the remote config's minimum core skills score, which the
        // config stand-in fetches): the core skills card's "Certificate" button is its purchase redirect
        val binding = homeFor(controller.get(), "purchase@example.com") { userId ->
            client.server.addSitting(userId, SittingDto(
                "sitting-5", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
                gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420, _cefrScore = CefrLevel.B1)
            ))
        }.binding!!
        // The ready list, not the error: the core skills card shows the sitting's score
        assertEquals(2, binding.flipper.displayedChild)
        val section = DataBindingUtil.getBinding<ScoreCardsBindingImpl>(card(binding.recyclerView, 0))!!
        assertEquals("420", section.card1.binding.shield.findViewById<TextView>(R.id.tv_shield_text)!!.text.toString())
        section.card1.findViewById<View>(R.id.btn_certificate)!!.performClick()

        // The main graph's store graph opens the store with the sitting
        val main = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { main.currentDestination!!.id == R.id.certificateStoreDialog }
        assertEquals(R.id.certificateStoreDialog, main.currentDestination!!.id)
        assertEquals("sitting-5", main.currentBackStackEntry!!.arguments!!.getString("sittingId"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHomeLinkTakesTheUserBackToTheHome() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        homeFor(controller.get(), "homelink@example.com")
        // A profiled user (the resolver sends the others to profiling first), on the account screen
        runBlocking { GlobalContext.get().get<ProfilingRepository>().updateProfiling(Motivation.JOB) }
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The home link and the dashboard's link (each the deep-link resolver's Home)
        for (link in listOf("englishscore://app/dashboard/home", "englishscore://app/dashboard")) {
            main.navController.navigate(R.id.account_graph)
            shadowOf(Looper.getMainLooper()).idle()
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
            idleUntil { main.navController.currentDestination!!.id == R.id.dashboardHostFragment }
            assertEquals(link, R.id.dashboardHostFragment, main.navController.currentDestination!!.id)
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSpeakingTestEndedForMarkingShowsItsCardAwaitingTheScore() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchApp()
        // A scored core skills sitting opens the speaking card
        val home = homeFor(controller.get(), "awaiting@example.com") { userId ->
            client.server.addSitting(userId, SittingDto(
                "sitting-8", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
                gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420, _cefrScore = CefrLevel.B1)
            ))
        }
        // A speaking test ended on the server, its answers left to be marked by hand; the host's refresh reloads the sittings
        runBlocking {
            val exams = GlobalContext.get().get<ExamRemoteDataSource>()
            val exam = exams.createExam(TestVariant.SPEAKING, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            client.server.markedByHand += exam.sittingId
            exams.fetchSitting(exam.sittingId).getOrThrow()
            GlobalContext.get().get<DataRefreshUseCase>().refreshSittingData()
        }
        val awaiting = app.getString(R.string.score_card_speaking_awaiting_score_title)
        fun speakingTitle() = DataBindingUtil.getBinding<ScoreCardsBindingImpl>(card(home.binding!!.recyclerView, 0))!!.card2.binding.value.text.toString()
        idleUntil { speakingTitle() == awaiting }
        assertEquals(awaiting, speakingTitle())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aUserNotOfferedTheSpeakingTestIsToldSoByItsCard() {
        val controller = launchApp()
        // A scored core skills sitting opens the speaking card; the server's start-up check offers this user (no country) no speaking test
        val home = homeFor(controller.get(), "nospeaking@example.com") { userId ->
            client.server.addSitting(userId, SittingDto(
                "sitting-9", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
                gradingStatus = GradingStatus.GRADED, _score = ScoreDto(420, _cefrScore = CefrLevel.B1)
            ))
        }
        DataBindingUtil.getBinding<ScoreCardsBindingImpl>(card(home.binding!!.recyclerView, 0))!!.card2.findViewById<View>(R.id.btn_single_action)!!.performClick()

        // The speaking-disabled dialog says why (not that answers are being marked: none are)
        idleUntil { home.findNavController().currentDestination!!.id == R.id.spokenDisabledDialog }
        home.parentFragmentManager.executePendingTransactions()
        val dialog = home.parentFragmentManager.fragments.filterIsInstance<SpokenDisabledDialogFragment>().single()
        val binding = DataBindingUtil.getBinding<ViewImageFrameBinding>(dialog.requireView())!!.apply { executePendingBindings() }
        assertEquals("The speaking test is not offered to you at the moment. Check again later.", binding.viewImageOneButton.subtitleView.text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedSpeakingCheckShowsTheHomesErrorViewWithoutACrash() {
        // The server's start-up check (whether the speaking test is offered, one of the home's sources) answers 500
        val thrown = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val controller = launchApp()
            val home = homeFor(controller.get(), "startupcheck@example.com") {
                client.server.refusals["GET /check/startup"] = AppServer.ApiException(500, "Unavailable")
            }
            repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            // The error view, and nothing thrown after it (the home's data flow ends once its error is caught)
            assertEquals(1, home.binding!!.flipper.displayedChild)
            assertEquals(emptyList<Throwable>(), thrown)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun aFailedOrdersLoadShowsTheHomesErrorView() {
        val controller = launchApp()
        // The server fails the user's orders (GET /order, one of the home's sources)
        val home = homeFor(controller.get(), "orders@example.com") {
            client.server.refusals["GET /order"] = AppServer.ApiException(500, "Unavailable")
        }
        // The error view, not the progress for good
        assertEquals(1, home.binding!!.flipper.displayedChild)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLocalSittingScoredPastTheCefrBandsShowsOnTheHomeWithNoLevel() {
        val controller = launchApp()
        val home = homeFor(controller.get(), "nolevel@example.com")
        // The sign-in's sittings reload (debounced half a second) lands first, so that it does not replace the mock sitting
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Developer options' "Create score" with 600: the mock sitting's level is UNKNOWN (past C1's 599)
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        openDeveloperOptions(main).dateButton.performClick()
        idleUntil { main.childFragmentManager.fragments.any { it is DeveloperOptionsCreateSittingLocalDialogFragment && it.view != null } }
        DataBindingUtil.getBinding<CreateSittingLocalDialogBinding>(
            main.childFragmentManager.fragments.filterIsInstance<DeveloperOptionsCreateSittingLocalDialogFragment>().single().requireView()
        )!!.apply {
            textField.setText("600")
            dropdownOne.setText("CORE_SKILLS", false)
            dropdownTwo.setText("COMPLETED", false)
            dropdownThree.setText("GRADED", false)
            button.performClick()
        }
        // The core skills card shows the score, its level's title empty (UNKNOWN's display value)
        fun section() = DataBindingUtil.getBinding<ScoreCardsBindingImpl>(card(home.binding!!.recyclerView, 0))!!.card1.binding
        idleUntil { section().shield.findViewById<TextView>(R.id.tv_shield_text)!!.text.toString() == "600" }
        assertEquals("600", section().shield.findViewById<TextView>(R.id.tv_shield_text)!!.text.toString())
        assertEquals("", section().value.text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aHomeRestoredAfterTheAppWasKilledWhileAwayShowsItsCards() {
        val controller = launchApp()
        homeFor(controller.get(), "restored@example.com")
        // Android kills the app while it is away: the activity's state is kept, the process starts again (its in-memory user
        // gone, the stored one kept), and a new activity is made over the state, skipping the splash
        val again = controller.startedAgainAfterTheProcessDied()

        // The home loads the stored user again and shows its cards, not its progress for good
        idleUntil { (homeOf(again.get())?.binding?.recyclerView?.childCount ?: 0) > 0 }
        val binding = homeOf(again.get())!!.binding!!
        assertEquals(2, binding.flipper.displayedChild)
        assertEquals(3, binding.recyclerView.adapter!!.itemCount)
        again.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHomesCardsAndTabsShowTheirArtAndItsLastCardScrolledToShowsAboveTheTabs() {
        val controller = launchApp()
        val list = homeFor(controller.get(), "lastcard@example.com").binding!!.recyclerView
        // The redirect card's image beside its texts (the binding sets only its description) is drawn with a size
        val image = DataBindingUtil.getBinding<TextImageCardBindingImpl>(card(list, 1))!!.image
        assertTrue(image.drawable != null && image.width > 0 && image.height > 0)
        // Home and Reports: each tab's item has its icon, drawn in the tab's icon view
        val tabBar = controller.get().requireViewById<BottomNavigationView>(R.id.bottom_nav_view)
        for (id in listOf(R.id.homeFragment, R.id.report_fragment_dest)) {
            assertTrue(tabBar.menu.findItem(id).icon != null)
            assertTrue(tabBar.requireViewById<View>(id).requireViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view).drawable != null)
        }
        // The version line, the list's end, scrolled into view; the dashboard's tabs lie at the screen's bottom
        val version = card(list, list.adapter!!.itemCount - 1)
        val tabs = controller.get().requireViewById<View>(R.id.bottom_nav_view)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(top(version) + version.height <= top(tabs))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // [email]'s home publishes [event] as its cards publish theirs; [checks] reads the main controller once it shows [destination]
    private fun redirectFromTheHome(email: String, event: Any, destination: Int, checks: (NavController) -> Unit) {
        val controller = launchApp()
        val home = homeFor(controller.get(), email)
        DashboardEventPublisher(home.viewModel)(event)
        val main = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { main.currentDestination!!.id == destination }
        checks(main)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Signs [email] up (with what [seed] gives its user on the server) and takes the dashboard's destination (the
    // session's start animates its way there with anims that are not pinned yet); the home once its list shows
    private fun homeFor(activity: MainActivity, email: String, seed: (String) -> Unit = {}): HomeFragment {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        seed(client.signUp(email))
        runBlocking {
            GlobalContext.get().get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = email
                override val isNewUser = true
            }, UserAttributes())
        }
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        var home: HomeFragment? = null
        for (attempt in 1..300) {
            home = homeOf(activity)
            if ((home?.binding?.recyclerView?.childCount ?: 0) > 0 || home?.binding?.flipper?.displayedChild == 1) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return home!!
    }

    // The card at [position], scrolled into the list's view
    private fun card(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun homeOf(activity: MainActivity): HomeFragment? {
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val host = main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment ?: return null
        val nested = host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as? NavHostFragment ?: return null
        return nested.childFragmentManager.primaryNavigationFragment as? HomeFragment
    }
}
