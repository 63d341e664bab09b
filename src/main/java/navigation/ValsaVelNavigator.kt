package navigation

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.nav.authentication.AuthenticationNavGraph
import app.nav.account.AccountNavGraph
import app.nav.certificate.CertificateFlowState
import app.nav.certificate.CertificateGenerationNavGraph
import app.nav.certificate.CertificatePreviewNavGraph
import app.nav.certificate.CertificatePresentationNavGraph
import app.nav.certificate.CertificateRepository
import app.nav.certificate.CertificateSharingController
import app.nav.certificate.CertificateStoreNavGraph
import app.nav.lead.LeadDetailsNavGraph
import app.nav.preflight.TalveNexNavGraph
import app.events2.BaseItemState
import app.events2.ActionToNotCertifiableSittingDialog
import app.events2.ButtonState
import app.events2.ChipState
import app.events2.DisplayCertificateGenerationFlowEvent
import app.events2.DisplayCertificatePresentationEvent
import app.events2.DisplayCertificatePurchaseFlowEvent
import app.events2.DisplayCertificateVerifyEvent
import app.events2.DisplayNotCertifiableSittingDialogEvent
import app.report.ReportRouter
import app.score.ScoreRouter
import com.valviren.features.dashboard.host.DashboardHostFragment
import com.valviren.features.dashboard.host.DashboardNavigator
import com.valviren.features.lorbenor.ValsaVelFormActivity
import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import dashboard.host.InAppReviewCoroutine
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Navigator class that handles navigation between different screens and features related to lead generation.
 */
class ValsaVelNavigator(

    private val authenticationNavGraph: AuthenticationNavGraph,
    private val talveNexNavGraph: TalveNexNavGraph,
    private val certificateGenerationNavGraph: CertificateGenerationNavGraph,
    private val certificateStoreNavGraph: CertificateStoreNavGraph,
    private val accountNavGraph: AccountNavGraph,
    private val certificatePresentationNavGraph: CertificatePresentationNavGraph,
    private val certificatePreviewNavGraph: CertificatePreviewNavGraph,
    private val certificateFlowState: CertificateFlowState,
    private val certificateRepository: CertificateRepository,
    private val leadDetailsNavGraph: LeadDetailsNavGraph,
    private val reportRouter: ReportRouter,
    private val scoreRouter: ScoreRouter,
    private val certificateSharingController: CertificateSharingController,
) : DashboardNavigator {


    /**
     * Navigates the user to their current destination through the authentication graph.
     */
    fun navigateToCurrentDestination(navController: NavController) {
        // Throws if the controller has no current destination. The id passed on is the current
        // one, not a target.
        val currentDestination = navController.currentDestination!!.id
        val navOptions = androidx.navigation.navOptions {
            // The inclusive pop removes this entry as well, so the auth graph's destination
            // replaces it on the back stack.
            popUpTo(2131362392) {
                inclusive = true
            }
        }
        authenticationNavGraph.navigate(
            navController,
            currentDestination,
            navOptions = navOptions
        )

    }

    /**
     * Opens the account details through the account graph, from the current destination.
     */
    fun navigateToAccount(navController: NavController) {
        accountNavGraph.navigate(navController, navController.currentDestination!!.id)
    }

    /**
     * Navigates to the specified destination within the lead generation flow.
     */
    fun navigateToValsaVel(navController: NavController, flowDestinationId: Int, leadId: String) {

        // The lead id goes to the destination under the key "leadId", so the receiver must read
        // that exact key.
        leadDetailsNavGraph.navigate(
            navController,
            flowDestinationId,
            bundleOf(
                "leadId" to leadId
            )
        )
    }

    /**
     * Starts the Lead Generation form activity.
     */
    fun startValsaVelForm(
        fragment: Fragment,
        leadId: String
    ) {
        ValsaVelFormStarter().startValsaVelForm(fragment, leadId)
    }

    /**
     * Navigates to the core skills flow
     */
    fun navigateToCoreSkills(navController: NavController, flowDestinationId: Int) {
        // The preflight graph receives the "CORE_SKILLS_FLOW" flow name through its own bundle
        // factory.
        talveNexNavGraph.navigate(
            navController,
            flowDestinationId,
            TalveNexNavGraph.createBundle("CORE_SKILLS_FLOW")
        )
    }

    /**
     * Opens the developer options (the dashboard's shake) from the current destination.
     */
    fun goToDebugDashboard(navController: NavController, currentDestinationId: Int) {
        reportRouter.navigate(navController, currentDestinationId)
    }

    /**
     * Opens the sandbox (developer options' sandbox button) from the current destination.
     */
    fun navigate(navController: NavController, currentDestinationId: Int) {
        scoreRouter.navigate(navController, currentDestinationId)
    }

    /**
     * The dashboard host's store events (the host resolves this navigator, `DashboardDependencyProvider` 0). A store
     * review's request: Play's in-app review flow is requested and, once given, launched; the request is consumed at the
     * flow's end (`InAppReviewCoroutine`, `TaskCompleteListener` 3). A spoken score's celebration: no file says where the
     * dashboard opens it, so it opens nothing.
     */
    override fun handle(fragment: DashboardHostFragment, event: HostDashboardEvent) {
        if (event == HostDashboardEvent.RequestStoreReview) {
            val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
            reviewManager.requestReviewFlow().addOnCompleteListener { InAppReviewCoroutine(it, reviewManager, fragment).run() }
        }
    }

    /**
     * Navigates to the speaking test's flow (the home's speaking card).
     */
    fun navigateToTest(navController: NavController, flowDestinationId: Int) {
        talveNexNavGraph.navigate(navController, flowDestinationId, TalveNexNavGraph.createBundle("SPEAKING_FLOW"))
    }

    /**
     * Navigates to the writing test's flow (the home's writing card).
     */
    fun navigateToResumedTest(navController: NavController, flowDestinationId: Int) {
        talveNexNavGraph.navigate(navController, flowDestinationId, TalveNexNavGraph.createBundle("WRITING_FLOW"))
    }

    /**
     * Opens the certificate graph that a score card's certificate redirect names, with its data (a sitting that cannot
     * be certified: the dashboard's not-certifiable dialog).
     */
    fun navigateToCertificate(navController: NavController, flowDestinationId: Int, redirect: BaseItemState) {
        when (redirect) {
            is DisplayCertificatePurchaseFlowEvent ->
                certificateStoreNavGraph.navigate(navController, flowDestinationId, bundleOf("sittingId" to redirect.sittingId))
            is DisplayCertificateGenerationFlowEvent -> certificateGenerationNavGraph.navigate(
                navController, flowDestinationId, bundleOf("productId" to redirect.productId, "sittingId" to redirect.sittingId)
            )
            is DisplayCertificatePresentationEvent -> certificatePresentationNavGraph.navigate(
                navController, flowDestinationId, bundleOf(
                    "certificatePath" to redirect.certificateFilePath,
                    "sittingId" to redirect.sittingId,
                    "orderId" to redirect.orderId,
                    "assessmentSkillType" to redirect.assessmentSkillType.name,
                )
            )
            is DisplayCertificateVerifyEvent ->
                certificateRepository.navigate(navController, flowDestinationId, bundleOf("orderId" to redirect.orderId))
            is ChipState -> certificateFlowState.navigate(navController, flowDestinationId)
            is ButtonState -> certificateSharingController.navigate(navController, flowDestinationId)
            is DisplayNotCertifiableSittingDialogEvent ->
                navController.navigate(ActionToNotCertifiableSittingDialog(redirect.securityMode, redirect.assessmentUIType.name))
            else -> Unit
        }
    }
}
