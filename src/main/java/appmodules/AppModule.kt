package appmodules

import app.nav.dashboard.DashboardNavGraph
import app.nav.languagetest.LanguageTestNavGraph
import app.nav.preflight.FullScreenConnectNavGraph
import app.nav.tellano.TellaNoNavGraph
import navigation.ExamNavigator
import navigation.DashboardCertificateCoordinator
import app.core.model.CrashReportingProvider
import app.core3.LocalStorage
import app.di2.SharedPreferencesLambda
import app.manifest.InstallationStorage
import app.deeplink.DeepLinkUrlBuilder
import app.di2.CrashReportingDefinition
import app.di2.DeepLinkDefinitions
import app.di2.PaymentsNavigationDefinitions
import android.content.Context
import app.nav.account.AccountNavGraph
import app.nav.authentication.AuthenticationNavGraph
import app.nav.certificate.CertificateFlowState
import app.nav.certificate.CertificateGenerationNavGraph
import app.nav.certificate.CertificatePresentationNavGraph
import app.nav.certificate.CertificatePreviewNavGraph
import app.nav.certificate.CertificateRepository
import app.nav.certificate.CertificateSharingController
import app.nav.certificate.CertificateStoreNavGraph
import app.nav.lead.LeadDetailsNavGraph
import app.report.ReportRouter
import app.score.ScoreRouter
import navigation.NavigationEventBus
import navigation.ValsaVelNavigator
import com.valviren.features.dashboard.host.DashboardNavigator
import org.koin.dsl.bind
import navgraph.NavGraphId
import navigation.SittingNavigator
import navigation.AssessmentNavigator
import app.analytics.store.AnalyticsStore
import app.nav.preflight.TalveNexNavGraph
import navigation.PaymentsPreflightCoordinator
import payments.PaymentsNavGraph
import reporting.ErrorReporter
import analytics.events.AnalyticsReporter
import app.core.model.SittingChecker
import app.core.network.ConfigStore
import app.deeplink3.DeepLinkUriMap
import app.deeplink3.PendingLinkConsumer
import app.deeplink3.PendingLinkStore
import app.eligibility.EligibilityChecker
import app.eligibility.LorbeNorChecker
import app.eligibility.ProfilingStatusChecker
import app.params.ParamUtils
import app.payment.B2BMinCoreSkillsConfigRepository
import app.payment.CriteriaRepository
import app.payment.MinCoreSkillsScoreRepository
import app.payment.ResultHolder
import app.services.RemoteConfigRepository
import app.storage4.PasswordLoader
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCaseImpl
import app.di2.MainAppDefinitions
import com.valviren.mpp.domain.core.interactors.MainAppInteractor
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.AppLifecycleWatcherConfig
import com.valviren.features.certificatestore.CertificateStoreActivity
import com.valviren.features.connect.ConnectActivity
import com.valviren.features.profiling.ProfilingActivity
import com.valviren.features.talvenex.ChecksAndPermissionsActivity
import monitoring.ConnectivityMonitor
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of this layer that the application loads at start.
 */
object AppModule {
    val module: Module = module {
        single { ConnectivityMonitor(0) }
        single<CrashReportingProvider>(definition = CrashReportingDefinition())
        // The main activity's session check and installation link, and the link client's link builder.
        factory<MainAppInteractor> { MainAppDefinitions(25)(this, it) as MainAppInteractor }
        factory<GetInstallationDeepLinkUsecase> { MainAppDefinitions(26)(this, it) as GetInstallationDeepLinkUsecase }
        factory { DeepLinkUrlBuilder() }
        // The deep-link resolver that MainActivity resolves for a link, with its chain
        // (DeepLinkDefinitions), its checkers and what they read: the remote config, the leads and
        // the chargeable products.
        factory(definition = DeepLinkDefinitions(21) as Definition<ParamUtils>)
        single(definition = DeepLinkDefinitions(22) as Definition<PendingLinkStore>)
        factory(definition = DeepLinkDefinitions(23) as Definition<DeepLinkUriMap>)
        factory(definition = DeepLinkDefinitions(24) as Definition<PendingLinkConsumer>)
        factory(definition = DeepLinkDefinitions(25) as Definition<app.deeplink3.DeepLinkResolver>)
        factory(definition = DeepLinkDefinitions(26) as Definition<app.coroutines.DeepLinkResolver>)
        factory(definition = DeepLinkDefinitions(0) as Definition<ResultHolder>)
        factory { AnalyticsReporter(get()) }
        factory { ProfilingStatusChecker(get()) }
        factory { LorbeNorChecker(get(), get()) }
        factory { EligibilityChecker(get(), get(), get()) }
        factory { SittingChecker(get(), get(), get()) }
        factory { MinCoreSkillsScoreRepository(get()) }
        factory<CriteriaRepository> { B2BMinCoreSkillsConfigRepository(get()) }
        single<ConfigStore> { RemoteConfigRepository(get()) }
        // The developer options' password, read from the remote config.
        factory { PasswordLoader(get<ConfigStore>() as RemoteConfigRepository) }
        factory<DashboardLorbeNorUseCase> { DashboardLorbeNorUseCaseImpl(get(), get(), get()) }
        factory<ChargeableProductsUseCase> { ChargeableProductsUseCaseImpl(get(), get()) }
        // The store's purchase enters the payments graph through the payments coordinator.
        factory(definition = PaymentsNavigationDefinitions(2) as Definition<TalveNexNavGraph>)
        factory(definition = PaymentsNavigationDefinitions(16) as Definition<PaymentsNavGraph>)
        factory(definition = PaymentsNavigationDefinitions(28) as Definition<PaymentsPreflightCoordinator>)
        // KoinDefinitionFactory's cases 11 and 22: the picker's navigator, over the certificate generation graph that it names.
        factory { CertificateGenerationNavGraph(get(), NavGraphId("certificate_generation_nav_graph", get<Context>().packageName)) }
        factory { SittingNavigator(get()) }
        // KoinDefinitionFactory's cases 0 and 25: the exam flow's score display goes on to the certificate store or home.
        // Its dashboard graph is the one the activity's controller enters (case 0's dashboard_host_nav_graph), which this
        // tree's main graph names deviceUpdateMissedNavGraph; its dashboard_host_nav_graph is the host's own tab graph.
        factory { DashboardNavGraph(get(), NavGraphId("deviceUpdateMissedNavGraph", get<Context>().packageName)) }
        factory { DashboardCertificateCoordinator(get(), get()) }
        // The main navigator (KoinDefinitionFactory's last case, there named MainNavigator) and its graphs:
        // KoinDefinitionFactory 5, 8, 9, 13-15; DefinitionFactory 0-2; ServiceDefinitionFactory 28 and its last
        // case (their deep links name the graph and package as a NavGraphId does).
        factory { AccountNavGraph(get(), NavGraphId("account_graph", get<Context>().packageName)) }
        factory { AuthenticationNavGraph(get(), NavGraphId("authentication_nav_graph", get<Context>().packageName)) }
        factory { LeadDetailsNavGraph(get(), NavGraphId("lead_details_nav_graph", get<Context>().packageName)) }
        factory { CertificateStoreNavGraph(get(), NavGraphId("certificate_store_nav_graph", get<Context>().packageName)) }
        factory { CertificatePresentationNavGraph(get(), NavGraphId("certificate_presentation_nav_graph", get<Context>().packageName)) }
        // The connect graph that the certificate presentation dialog nests (its analytics.AnalyticsTracker).
        factory { analytics.AnalyticsTracker() }
        factory { CertificatePreviewNavGraph(get(), NavGraphId("certificate_preview_nav_graph", get<Context>().packageName)) }
        factory { CertificateSharingController(get(), NavGraphId("certificate_invalid_sitting_nav_graph", get<Context>().packageName)) }
        factory { CertificateFlowState(get(), NavGraphId("certificate_via_email_nav_graph", get<Context>().packageName)) }
        factory { CertificateRepository(get(), NavGraphId("certificate_verify_nav_graph", get<Context>().packageName)) }
        factory { ReportRouter(get(), NavGraphId("developer_options_nav_graph", get<Context>().packageName)) }
        factory { ScoreRouter(get(), NavGraphId("sandbox_nav_graph", get<Context>().packageName)) }
        factory { ValsaVelNavigator(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) } bind DashboardNavigator::class
        // KoinDefinitionFactory's case 1: the developer options' navigator for their sub-dialogs.
        factory { NavigationEventBus() }
        // The language test's navigator (the leave dialog's exit); its store enters the score graph, whose
        // score display takes the celebration's bundle and sitting.
        factory { AnalyticsStore(get(), NavGraphId("score_nav_graph", get<Context>().packageName)) }
        factory { AssessmentNavigator(get(), get()) }
        // The exam flow's navigator (the pre-flight's complete screen enters the test through it) and its graphs:
        // KoinDefinitionFactory's cases 6, 7 and 17.
        factory { FullScreenConnectNavGraph(get(), NavGraphId("full_screen_connect_nav_graph", get<Context>().packageName)) }
        factory { LanguageTestNavGraph(get(), NavGraphId("language_test_graph", get<Context>().packageName)) }
        factory { TellaNoNavGraph(get(), NavGraphId("room_scan_graph", get<Context>().packageName)) }
        factory { ExamNavigator(get(), get(), get(), get(), get()) }
        factory { ErrorReporter(get()) }
        // The app's local key-value store, on the ES_LOCAL_STORAGE preferences of the scope's Context.
        single<InstallationStorage> { LocalStorage(SharedPreferencesLambda(this)) }
        single {
            ActivityLifecycleTracker(
                AppLifecycleWatcherConfig(
                    listOf(ProfilingActivity::class, CertificateStoreActivity::class, ConnectActivity::class, ChecksAndPermissionsActivity::class)
                )
            )
        }
    }
}
