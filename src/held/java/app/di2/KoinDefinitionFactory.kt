/*
 * Builds Koin dependency objects, and one integer index decides which object a single invoke call
 * returns. Each case resolves what it needs from the passed Scope through get, so navigators and
 * coordinators are built on top of nav graphs, stores and interactors that the same scope must be
 * able to supply. Nav graph cases pair an Android Context with a NavGraphId made from a fixed
 * graph name and the app's package name. Three indices hand the whole call to
 * PaymentsNavigationDefinitions, and every index without its own case falls through to
 * MainNavigator.
 */
package app.di2

import app.nav.account.AccountNavGraph
import app.analytics.store.AnalyticsStore
import android.content.Context
import app.nav.authentication.AuthenticationNavGraph
import certificate.CertificateFlowState
import app.nav.certificate.CertificateGenerationNavGraph
import app.nav.certificate.CertificatePresentationNavGraph
import app.nav.certificate.CertificatePreviewNavGraph
import certificate.CertificateRepository
import certificate.CertificateSharingController
import app.nav.certificate.CertificateStoreNavGraph
import com.valviren.mpp.domain.authentication.interactors.AuthenticationNavigationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationNavigationInteractorImpl
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCase
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase
import app.nav.dashboard.DashboardNavGraph
import app.nav.languagetest.LanguageTestNavGraph
import app.nav.lead.LeadDetailsNavGraph
import navgraph.NavGraphId
import navigation.AuthenticationFlowCoordinator
import navigation.AuthenticationNavigator
import navigation.CertificateGenerationNavigator
import navigation.DashboardCertificateCoordinator
import navigation.DashboardNavigator
import navigation.ExamNavigator
import navigation.MainNavigator
import navigation.NavigationEventBus
import navigation.PreflightCoordinator
import navigation.PreflightScoreNavigator
import navigation.SessionNavigator
import navigation.SittingNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.nav.preflight.FullScreenConnectNavGraph
import preflight.LeavePfcNavGraph
import app.nav.preflight.TalveNexNavGraph
import reportdetail.ReportDetailNavGraph
import reportrouting.ReportRouter
import app.nav.tellano.TellaNoNavGraph
import score.ScoreNavGraph
import scorerouting.ScoreRouter
import navigation.SessionStateStore

/** Koin factory/single definitions, selected by [definitionIndex]. */
class KoinDefinitionFactory(
    val definitionIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * No case here reads the ParametersHolder; it is only forwarded to
     * PaymentsNavigationDefinitions. The return type is Any, so the caller must know which type
     * each index yields; for example, index 20 gives a DashboardNavigator and index 4 a
     * ScoreNavGraph.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (definitionIndex) {
        // Context is resolved twice, once as the graph's constructor argument and once for its
        // package name; with a package name P, the id becomes
        // NavGraphId("dashboard_host_nav_graph", P), which ties each graph name to the running
        // app.
        0 -> DashboardNavGraph(
            p1.get<Context>(),
            NavGraphId("dashboard_host_nav_graph", p1.get<Context>().packageName),
        )
        // Cases 1, 12, 22 and 23 take no dependencies and construct their object directly, so
        // every invoke with these indices creates a new instance; whether it is reused depends on
        // how the definition is registered.
        1 -> NavigationEventBus()
        // Cases 2, 16 and 28 are PaymentsNavigationDefinitions'.
        2 -> PaymentsNavigationDefinitions(definitionIndex)(p1, p2)
        3 -> LeavePfcNavGraph(
            p1.get<Context>(),
            NavGraphId("leave_pfc_graph", p1.get<Context>().packageName),
        )
        4 -> ScoreNavGraph(
            p1.get<Context>(),
            NavGraphId("score_nav_graph", p1.get<Context>().packageName),
        )
        5 -> AccountNavGraph(
            p1.get<Context>(),
            NavGraphId("account_graph", p1.get<Context>().packageName),
        )
        6 -> FullScreenConnectNavGraph(
            p1.get<Context>(),
            NavGraphId("full_screen_connect_nav_graph", p1.get<Context>().packageName),
        )
        7 -> LanguageTestNavGraph(
            p1.get<Context>(),
            NavGraphId("language_test_graph", p1.get<Context>().packageName),
        )
        8 -> AuthenticationNavGraph(
            p1.get<Context>(),
            NavGraphId("authentication_nav_graph", p1.get<Context>().packageName),
        )
        9 -> LeadDetailsNavGraph(
            p1.get<Context>(),
            NavGraphId("lead_details_nav_graph", p1.get<Context>().packageName),
        )
        10 -> ReportDetailNavGraph(
            p1.get<Context>(),
            NavGraphId("report_detail_graph", p1.get<Context>().packageName),
        )
        11 -> CertificateGenerationNavGraph(
            p1.get<Context>(),
            NavGraphId("certificate_generation_nav_graph", p1.get<Context>().packageName),
        )
        12 -> SessionNavigator()
        13 -> CertificateStoreNavGraph(
            p1.get<Context>(),
            NavGraphId("certificate_store_nav_graph", p1.get<Context>().packageName),
        )
        14 -> CertificatePresentationNavGraph(
            p1.get<Context>(),
            NavGraphId("certificate_presentation_nav_graph", p1.get<Context>().packageName),
        )
        15 -> CertificatePreviewNavGraph(
            p1.get<Context>(),
            NavGraphId("certificate_preview_nav_graph", p1.get<Context>().packageName),
        )
        16 -> PaymentsNavigationDefinitions(definitionIndex)(p1, p2)
        // The id string here is "room_scan_graph" rather than a name matching TellaNoNavGraph, so
        // anything that looks this graph up by id must use that string.
        17 -> TellaNoNavGraph(
            p1.get<Context>(),
            NavGraphId("room_scan_graph", p1.get<Context>().packageName),
        )
        // The navigator and coordinator cases only ask the scope for graphs and other objects, so
        // every type they request must be resolvable from p1, or Koin's get throws.
        18 -> PreflightScoreNavigator(
            p1.get<TalveNexNavGraph>(),
            p1.get<ScoreNavGraph>(),
        )
        19 -> AuthenticationNavigator(p1.get<AuthenticationNavGraph>())
        // This is the only case here that also receives an AnalyticsStore alongside its graphs.
        20 -> DashboardNavigator(
            p1.get<DashboardNavGraph>(),
            p1.get<LanguageTestNavGraph>(),
            p1.get<FullScreenConnectNavGraph>(),
            p1.get<TellaNoNavGraph>(),
            p1.get<AnalyticsStore>(),
        )
        21 -> PreflightCoordinator(
            p1.get<LeavePfcNavGraph>(),
            p1.get<TalveNexNavGraph>(),
        )
        22 -> SittingNavigator()
        23 -> ExamNavigator()
        24 -> CertificateGenerationNavigator(p1.get<CertificateGenerationNavGraph>())
        25 -> DashboardCertificateCoordinator(
            p1.get<DashboardNavGraph>(),
            p1.get<CertificateStoreNavGraph>(),
        )
        // This case resolves the interface AuthenticationNavigationInteractor, while case 27
        // constructs AuthenticationNavigationInteractorImpl. Koin matches get by registered type,
        // so that definition has to be bound to the interface for this lookup to succeed.
        26 -> AuthenticationFlowCoordinator(
            p1.get<AuthenticationNavigationInteractor>(),
            p1.get<SessionStateStore>(),
        )
        27 -> AuthenticationNavigationInteractorImpl(
            p1.get<ProfilingCompletedUseCase>(),
            p1.get<AppSessionInitializationCompletedUseCase>(),
        )
        // Case 28 is the last explicit index. Any other value, such as 29 or -1, reaches the else
        // branch, which resolves thirteen dependencies and returns a MainNavigator instead of
        // throwing.
        28 -> PaymentsNavigationDefinitions(definitionIndex)(p1, p2)
        else -> MainNavigator(
            p1.get<AuthenticationNavGraph>(),
            p1.get<TalveNexNavGraph>(),
            p1.get<CertificateGenerationNavGraph>(),
            p1.get<CertificateStoreNavGraph>(),
            p1.get<AccountNavGraph>(),
            p1.get<CertificatePresentationNavGraph>(),
            p1.get<CertificatePreviewNavGraph>(),
            p1.get<CertificateFlowState>(),
            p1.get<CertificateRepository>(),
            p1.get<LeadDetailsNavGraph>(),
            p1.get<ReportRouter>(),
            p1.get<ScoreRouter>(),
            p1.get<CertificateSharingController>(),
        )
    }
}
