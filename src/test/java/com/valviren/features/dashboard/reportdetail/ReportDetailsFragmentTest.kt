package com.valviren.features.dashboard.reportdetail

import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.texts as composeTexts
import com.bumptech.glide.c_2
import app.dashboard.CardType
import app.bindings.imagebutton.CertificateStateBinding
import app.dashboard.databinding.ImageTwoButtonConstraintBinding
import com.valviren.features.dashboard.dialogs.notcertifiablesitting.SittingNotCertifiableDialogFragment
import app.certificate5.OrderPaymentApi
import app.remote.service.PaymentOrderRepository
import com.valviren.features.talvenex.signUpUser
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.mpp.domain.core.models.ResultWrapper
import org.robolectric.android.controller.ActivityController
import androidx.databinding.DataBindingUtil
import app.dashboard.databinding.ScoreListBinding
import app.dashboard.databinding.SittingCardBinding
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestVariant
import com.valviren.kmp.exam.data.network.requests.FinishExamRequestBody
import com.valviren.kmp.exam.data.network.requests.StartTestRequestBody
import exam.remote.ExamApi
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.features.dashboard.allreports.AllReportsFragment
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.kmp.core.data.dtos.ConnectCodeWrapperDTO
import com.valviren.kmp.core.data.dtos.ScoreBreakdownDTO
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.authentication.models.UserAttributes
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
import server.SignedInClient
import java.time.Duration

/** A signed-in user's scored sitting, clicked on the reports tab, opens its report detail with the sitting's cards. */
@RunWith(RobolectricTestRunner::class)
class ReportDetailsFragmentTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun aSittingOnTheReportsTabOpensItsReportWithItsCards() {
        val app = RuntimeEnvironment.getApplication()
        val (controller, detail) = openReport("detail@example.com", SittingDto(
            "sitting-1", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            _securityMode = SecurityMode.WEB, _connectCodeWrappers = listOf(ConnectCodeWrapperDTO("CODE1", "Acme Ltd")),
            gradingStatus = GradingStatus.GRADED,
            _score = ScoreDto(420, "Can understand the main points", ScoreBreakdownDTO(400, 410, 430, 440), CefrLevel.B1)
        ))
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // The report shows its cards in the builder's order, each bound through its card's binding
        assertEquals(R.id.reportDetailFragment, main.navController.currentDestination!!.id)
        val list = detail.binding.recyclerView
        val adapter = list.adapter!!
        assertEquals(listOf(CardType.HEADER_ICON, CardType.SCORE_OVERVIEW_CARD_CORE, CardType.UNCERTIFIED_SCORE_CARD,
            CardType.HEADER, CardType.CONNECT_CODE_ORGANIZATION_DATA, CardType.HEADER, CardType.SCORE_EXPLANATION_TEXT,
            CardType.SCORE_EXPLANATION_TABLE, CardType.BUTTON), (0 until adapter.itemCount).map { CardType.values()[adapter.getItemViewType(it)] })
        assertTrue(texts(list, 4).contains("Acme Ltd"))
        // The uncertified card (its third) tells why a practice sitting has no certificate, where it showed an empty card
        assertEquals(listOf(app.getString(R.string.dialog_sitting_not_certifiable_practice)), texts(list, 2))

        // The score explanation card shows the score's CEFR title and its description
        list.scrollToPosition(6)
        idle()
        assertEquals(listOf(app.getString(c_2.s(CefrLevel.B1)), "Can understand the main points"),
            composeTexts(list.findViewHolderForAdapterPosition(6)!!.itemView))

        // The learn-about-CEFR button (its ComposeView's button) opens the CEFR description
        list.scrollToPosition(8)
        idle()
        val button = shown(list.findViewHolderForAdapterPosition(8)!!.itemView)
            .single { app.getString(R.string.component_btn_learn_cefr) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && it.config.contains(SemanticsActions.OnClick) }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(app.getString(R.string.link_cefr_description), shadowOf(controller.get()).nextStartedActivity!!.dataString)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScoreOverviewShowsTheScoreAndItsShareSendsItWithItsTestsName() {
        val (controller, detail) = openReport("share@example.com", SittingDto(
            "sitting-3", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED,
            _score = ScoreDto(420, "Can understand the main points", ScoreBreakdownDTO(400, 410, 430, 440), CefrLevel.B1)
        ))
        // The score overview card's number (its footer) and its progress are the sitting's score, where both showed 0
        val list = detail.binding.recyclerView
        list.scrollToPosition(1)
        idle()
        val card = DataBindingUtil.getBinding<ScoreListBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!
        assertEquals("420", card.footer.text.toString())
        assertEquals(100, (card.progress.getChildAt(0) as ProgressBar).progress)
        // Its share opens the share sheet with the score and the test by its name, not its enum's
        card.retryButton.performClick()
        idle()
        val sent = shadowOf(controller.get()).nextStartedActivity!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.score_share_text, "420", app.getString(R.string.component_sitting_card_header_coreskills)),
            sent.getStringExtra(Intent.EXTRA_TEXT))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPaidExamSittingsCertificateRedirectOpensItsGenerationOverTheReport() {
        // A graded exam sitting with a paid certificate order: the report's certificate card leads to its generation
        val (controller, detail) = openReport("generate@example.com", SittingDto(
            "sitting-2", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED,
            _score = ScoreDto(420, "Can understand the main points", ScoreBreakdownDTO(400, 410, 430, 440), CefrLevel.B1)
        )) { userId ->
            val orders = PaymentOrderRepository(GlobalContext.get().get(), OrderPaymentApi(client.auth, client.api))
            runBlocking { (orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-2") as ResultWrapper.Success).data }
                .also { client.server.pay(it.orderId) }
        }
        // The report's certificate card (its third) leads to the order's generation
        val main = clickCertificateCard(controller, detail)

        // The main graph enters the generation from the report: its name picker, for the order's product and sitting
        assertEquals(R.id.certificateNamePickerDialog, main.navController.currentDestination!!.id)
        assertEquals("certificate-standard", main.navController.currentBackStackEntry!!.arguments!!.getString("productId"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSpeakingSittingTheServerGradedShowsNoCoreSkillInItsReport() {
        // A speaking test opened and ended on the server replacement, which grades it on its own items
        val (controller, detail) = openReport("graded-speaking@example.com", null) { userId ->
            val exams = GlobalContext.get().get<ExamApi>()
            runBlocking {
                val exam = exams.startExam(StartTestRequestBody(userId, TestVariant.SPEAKING, SecurityMode.WEB, null, null)).getOrThrow()
                exams.finishExam(FinishExamRequestBody(userId, exam.sittingId)).getOrThrow()
            }
        }

        // Its score overview shows no skill of the core skills test
        val list = detail.binding.recyclerView
        assertEquals(CardType.SCORE_OVERVIEW_CARD_SPOKEN, CardType.values()[list.adapter!!.getItemViewType(1)])
        val app = RuntimeEnvironment.getApplication()
        val coreSkills = listOf(R.string.skill_grammar, R.string.skill_vocabulary, R.string.skill_reading, R.string.skill_listening).map(app::getString)
        assertEquals(emptyList<String>(), texts(list, 1).filter { it in coreSkills })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLowScoredExamSittingsCertificateCardSaysWhyItHasNoneOverTheReport() {
        // An exam sitting scored under 200 with no order: the report's certificate card redirects to the not-certifiable dialog
        val (controller, detail) = openReport("low-score@example.com", SittingDto(
            "sitting-3", Instant.parse("2026-05-01T10:00:00Z"), listOf(TestFormat.CORE_SKILLS), TestSessionStatus.COMPLETED,
            gradingStatus = GradingStatus.GRADED,
            _score = ScoreDto(150, "Can understand simple phrases", ScoreBreakdownDTO(140, 150, 160, 150), CefrLevel.A1)
        ))
        val main = clickCertificateCard(controller, detail)

        // The report's controller opens the dialog over the report, which says the score is too low; its button closes it
        assertEquals(R.id.notCertifiableSittingDialog, main.navController.currentDestination!!.id)
        val dialog = main.childFragmentManager.fragments.filterIsInstance<SittingNotCertifiableDialogFragment>().single()
        val binding = DataBindingUtil.getBinding<ImageTwoButtonConstraintBinding>(dialog.requireView())!!
        binding.executePendingBindings()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_sitting_not_certifiable_low_score),
            binding.buttonsBinding.messageView.text.toString())
        binding.buttonsBinding.positiveButton.performClick()
        idle()
        assertEquals(R.id.reportDetailFragment, main.navController.currentDestination!!.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Signs [email] up with [sitting] (and what [seed] adds), opens the reports tab and clicks the sitting, whose report shows
    /** Clicks the button of the report's certificate card (its third, a core sitting's); gives the activity's nav host. */
    private fun clickCertificateCard(controller: ActivityController<MainActivity>, detail: ReportDetailsFragment): NavHostFragment {
        val list = detail.binding.recyclerView
        assertEquals(CardType.GET_CERTIFICATE_CARD_CORE, CardType.values()[list.adapter!!.getItemViewType(2)])
        list.scrollToPosition(2)
        idle()
        DataBindingUtil.getBinding<CertificateStateBinding>(list.findViewHolderForAdapterPosition(2)!!.itemView)!!.actionButton.performClick()
        idle()
        return controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun openReport(email: String, sitting: SittingDto?, seed: (String) -> Unit = {}): Pair<ActivityController<MainActivity>, ReportDetailsFragment> {
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        val userId = client.signUpUser(email, UserAttributes())
        sitting?.let { client.server.addSitting(userId, it) }
        seed(userId)
        main.navController.navigate(R.id.deviceUpdateMissedNavGraph)
        repeat(50) { if (hostOf(main)?.view == null) idle() }
        val host = hostOf(main)!!
        host.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.report_fragment_dest
        var reports: AllReportsFragment? = null
        for (attempt in 1..300) {
            reports = host.childFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as? AllReportsFragment
            if ((reports?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 1) break
            idle()
        }

        // The sitting's card is clicked
        reports!!.binding.recyclerView.scrollToPosition(1)
        idle()
        reports.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.let {
            DataBindingUtil.getBinding<SittingCardBinding>(it)!!.card.performClick()
        }
        var detail: ReportDetailsFragment? = null
        for (attempt in 1..300) {
            detail = main.childFragmentManager.primaryNavigationFragment as? ReportDetailsFragment
            if ((detail?.view != null) && detail.binding.flipper.displayedChild == 2) break
            idle()
        }
        return controller to detail!!
    }

    private fun texts(list: RecyclerView, position: Int): List<String> {
        list.scrollToPosition(position)
        idle()
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView
        val out = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun hostOf(main: NavHostFragment): DashboardHostFragment? =
        main.childFragmentManager.primaryNavigationFragment as? DashboardHostFragment
}
