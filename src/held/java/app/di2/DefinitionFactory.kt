/*
 * Builds dashboard, certificate, report-detail and payment objects, picking one construction
 * recipe per instance by the id fixed when the factory is created. For most ids, invoke casts its
 * first argument to gt.a_2, calls a(null, null, Type::class) on it once per constructor parameter,
 * casts each result to that parameter's type and returns the new object. Ids 18 to 26 and any id
 * outside 0 to 28 are handed to AccountDefinitions or DeepLinkDefinitions with Koin Scope and
 * ParametersHolder arguments instead. Id 27 computes a Boolean from two flags. Several ids build
 * Impl classes whose interfaces other ids here ask for, so the definitions form linked chains.
 */
package app.di2

import android.content.Context
import app.base.TextPairBase
import app.certificate.CertificateFlowState
import app.certificate.CertificateRepository
import app.certificate.CertificateSharingController
import app.dashboard.DashboardStateStore
import app.dashboard.HomeContentProvider
import app.dashboard.ScoreConfigProvider
import app.support.ScopeSupport
import com.valviren.mpp.domain.account.AccountDetailsInteractorImpl
import com.valviren.mpp.domain.account.GetAccountDetailUseCase
import com.valviren.mpp.domain.account.GetAccountDetailUseCaseImpl
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCase
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCaseImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLogger
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.dashboard.interactors.AllReportsDashboardInteractorImpl
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractorImpl
import com.valviren.mpp.domain.dashboard.interactors.HomeDashboardInteractorImpl
import com.valviren.mpp.domain.dashboard.interactors.OffersDashboardInteractorImpl
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import com.valviren.mpp.domain.dashboard.usecases.AllReportsListBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.AllReportsListBuilderUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCase
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.GetCertificateCardUseCase
import com.valviren.mpp.domain.dashboard.usecases.GetCertificateCardUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.HomeDashboardBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.HomeDashboardBuilderUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.OffersDashboardBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.OffersDashboardBuilderUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCase
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.ScoreCardDataFactory
import com.valviren.mpp.domain.dashboard.usecases.ScoreCardDataFactoryImpl
import com.valviren.mpp.domain.dashboard.usecases.SpokenCelebrationTrackingUseCase
import com.valviren.mpp.domain.dashboard.usecases.SpokenCelebrationTrackingUseCaseImpl
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import com.valviren.mpp.domain.payment.interactors.GPayInteractorImpl
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.usecases.orderhandling.GPayOrderHandlingUseCase
import com.valviren.mpp.domain.reportdetail.interactors.ReportDetailInteractorImpl
import com.valviren.mpp.domain.reportdetail.usecases.ReportDetailBuilderUseCase
import com.valviren.mpp.domain.reportdetail.usecases.ReportDetailBuilderUseCaseImpl

/**
 * Dependency definitions selected by [id]; each one resolves its dependencies from the given scope.
 * Definition 27 is a boolean predicate instead.
 */
class DefinitionFactory(val id: Int) : Function2<Any?, Any?, Any> {

    /**
     * The declared result is Any, so callers must cast it. If an argument has the wrong type for
     * the chosen id, the first cast throws ClassCastException rather than returning null. For ids
     * 0 to 17 and 28, p2 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Every branch constructs a new object on each call, and nothing here caches results. For
        // example, invoking DefinitionFactory(7) twice yields two distinct
        // FeatureAvailabilityUseCaseImpl objects, so any sharing must be arranged outside this
        // class.
        return when (id) {
            0 -> {
                // Ids 0, 1 and 2 share one shape: a Context from the scope, plus a TextPairBase
                // pairing a fixed graph-name string with the package name ScopeSupport derives
                // from the same scope. Only the string and the constructed class differ between
                // them.
                val scope = p1 as gt.a_2
                CertificateSharingController(
                    scope.a(null, null, Context::class) as Context,
                    TextPairBase("certificate_invalid_sitting_nav_graph", ScopeSupport.packageName(scope, "getPackageName(...)"))
                )
            }
            1 -> {
                val scope = p1 as gt.a_2
                CertificateFlowState(
                    scope.a(null, null, Context::class) as Context,
                    TextPairBase("certificate_via_email_nav_graph", ScopeSupport.packageName(scope, "getPackageName(...)"))
                )
            }
            2 -> {
                val scope = p1 as gt.a_2
                CertificateRepository(
                    scope.a(null, null, Context::class) as Context,
                    TextPairBase("certificate_verify_nav_graph", ScopeSupport.packageName(scope, "getPackageName(...)"))
                )
            }
            // Id 4 below constructs an OffersDashboardBuilderUseCaseImpl, one class able to fill
            // the second argument here. ConsumeLeadUseCase is also requested by id 17.
            3 -> {
                val scope = p1 as gt.a_2
                OffersDashboardInteractorImpl(
                    scope.a(null, null, ConsumeLeadUseCase::class) as ConsumeLeadUseCase,
                    scope.a(null, null, OffersDashboardBuilderUseCase::class) as OffersDashboardBuilderUseCase
                )
            }
            4 -> {
                val scope = p1 as gt.a_2
                OffersDashboardBuilderUseCaseImpl(
                    scope.a(null, null, DashboardLorbeNorUseCase::class) as DashboardLorbeNorUseCase
                )
            }
            // SittingsRepository is the most widely requested argument in this factory, asked for
            // by ids 5, 6, 8, 9, 11, 14, 15 and 16. A change to how it is supplied therefore
            // touches all of those definitions.
            5 -> {
                val scope = p1 as gt.a_2
                RequestStoreReviewUseCaseImpl(
                    scope.a(null, null, ReviewRepository::class) as ReviewRepository,
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository,
                    scope.a(null, null, DashboardStateStore::class) as DashboardStateStore,
                    scope.a(null, null, AnalyticsDashboardLogger::class) as AnalyticsDashboardLogger
                )
            }
            // Id 6's interface type, GetCertificateCardUseCase, is requested again by ids 14 and
            // 15, so both of those depend on this recipe or another binding for that type.
            6 -> {
                val scope = p1 as gt.a_2
                GetCertificateCardUseCaseImpl(
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository,
                    scope.a(null, null, OrdersRepository::class) as OrdersRepository,
                    scope.a(null, null, DashboardStateStore::class) as DashboardStateStore,
                    scope.a(null, null, CertificateGenerationRepository::class) as CertificateGenerationRepository
                )
            }
            // This wraps only FeatureFlagRepository. Id 9 asks for FeatureFlagRepository and
            // FeatureAvailabilityUseCase as separate arguments.
            7 -> {
                val scope = p1 as gt.a_2
                FeatureAvailabilityUseCaseImpl(
                    scope.a(null, null, FeatureFlagRepository::class) as FeatureFlagRepository
                )
            }
            // DashboardStateStore, used here, is also requested by ids 5, 6, 9 and 15.
            8 -> {
                val scope = p1 as gt.a_2
                SpokenCelebrationTrackingUseCaseImpl(
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository,
                    scope.a(null, null, DashboardStateStore::class) as DashboardStateStore
                )
            }
            // Id 9 has the widest constructor here, with ten arguments; ids 15 and 7 build Impl
            // classes for two of them. Each fetched value is cast to its exact parameter type, so
            // adding or reordering a constructor parameter breaks compilation here rather than
            // failing at runtime.
            9 -> {
                val scope = p1 as gt.a_2
                HomeDashboardBuilderUseCaseImpl(
                    scope.a(null, null, LorbeNorRepository::class) as LorbeNorRepository,
                    scope.a(null, null, ScoreCardDataFactory::class) as ScoreCardDataFactory,
                    scope.a(null, null, DashboardLorbeNorUseCase::class) as DashboardLorbeNorUseCase,
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository,
                    scope.a(null, null, OrdersRepository::class) as OrdersRepository,
                    scope.a(null, null, DashboardStateStore::class) as DashboardStateStore,
                    scope.a(null, null, FeatureFlagRepository::class) as FeatureFlagRepository,
                    scope.a(null, null, UserRepository::class) as UserRepository,
                    scope.a(null, null, HomeContentProvider::class) as HomeContentProvider,
                    scope.a(null, null, FeatureAvailabilityUseCase::class) as FeatureAvailabilityUseCase
                )
            }
            // Id 11 below builds the AllReportsListBuilderUseCaseImpl that can satisfy the second
            // argument. LogoutUseCase is shared with id 17.
            10 -> {
                val scope = p1 as gt.a_2
                AllReportsDashboardInteractorImpl(
                    scope.a(null, null, LogoutUseCase::class) as LogoutUseCase,
                    scope.a(null, null, AllReportsListBuilderUseCase::class) as AllReportsListBuilderUseCase
                )
            }
            // Only SittingsRepository is needed, so this definition can be built without any other
            // id in this factory.
            11 -> {
                val scope = p1 as gt.a_2
                AllReportsListBuilderUseCaseImpl(
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository
                )
            }
            // The three use cases requested here have Impl classes built by ids 16, 5 and 8
            // respectively. Each call asks for them in that order.
            12 -> {
                val scope = p1 as gt.a_2
                DashboardHostInteractorImpl(
                    scope.a(null, null, DataRefreshUseCase::class) as DataRefreshUseCase,
                    scope.a(null, null, RequestStoreReviewUseCase::class) as RequestStoreReviewUseCase,
                    scope.a(null, null, SpokenCelebrationTrackingUseCase::class) as SpokenCelebrationTrackingUseCase
                )
            }
            // This forms a chain of ids 13, 14 and 6: this interactor takes the report-detail
            // builder from id 14, which in turn takes the certificate-card use case that id 6
            // constructs.
            13 -> {
                val scope = p1 as gt.a_2
                ReportDetailInteractorImpl(
                    scope.a(null, null, ReportDetailBuilderUseCase::class) as ReportDetailBuilderUseCase
                )
            }
            // Shares GetCertificateCardUseCase and SittingsRepository with id 15, so both builders
            // see the same types of inputs.
            14 -> {
                val scope = p1 as gt.a_2
                ReportDetailBuilderUseCaseImpl(
                    scope.a(null, null, GetCertificateCardUseCase::class) as GetCertificateCardUseCase,
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository
                )
            }
            // The ScoreCardDataFactoryImpl built here can satisfy id 9's second argument.
            // ScoreConfigProvider is requested by no other id in this factory.
            15 -> {
                val scope = p1 as gt.a_2
                ScoreCardDataFactoryImpl(
                    scope.a(null, null, GetCertificateCardUseCase::class) as GetCertificateCardUseCase,
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository,
                    scope.a(null, null, DashboardStateStore::class) as DashboardStateStore,
                    scope.a(null, null, ScoreConfigProvider::class) as ScoreConfigProvider
                )
            }
            // Like id 11, this needs only SittingsRepository. Its result type, DataRefreshUseCase,
            // feeds id 12.
            16 -> {
                val scope = p1 as gt.a_2
                DataRefreshUseCaseImpl(
                    scope.a(null, null, SittingsRepository::class) as SittingsRepository
                )
            }
            // Combines the HomeDashboardBuilderUseCase type that id 9 constructs with
            // LogoutUseCase (also used by id 10) and ConsumeLeadUseCase (also used by id 3).
            17 -> {
                val scope = p1 as gt.a_2
                HomeDashboardInteractorImpl(
                    scope.a(null, null, HomeDashboardBuilderUseCase::class) as HomeDashboardBuilderUseCase,
                    scope.a(null, null, LogoutUseCase::class) as LogoutUseCase,
                    scope.a(null, null, ConsumeLeadUseCase::class) as ConsumeLeadUseCase
                )
            }
            // Cases 18, 19 and 20 are AccountDefinitions'.
            18, 19, 20 -> AccountDefinitions(id)(p1 as org.koin.core.scope.Scope, p2 as org.koin.core.parameter.ParametersHolder)
            // Cases 21 to 26 and the last branch are DeepLinkDefinitions'.
            21, 22, 23, 24, 25, 26 -> DeepLinkDefinitions(id)(p1 as org.koin.core.scope.Scope, p2 as org.koin.core.parameter.ParametersHolder)
            // Id 27 reads no scope; both arguments must be Boolean or the casts throw. The boxed
            // result is true when the first flag is true or the second is false. For example,
            // (true, true) gives true, (false, true) gives false, and (false, false) gives true.
            27 -> {
                val isTablet = p1 as Boolean
                val isIpadOnline = p2 as Boolean
                isTablet || !isIpadOnline
            }
            // GPayOrderHandlingUseCase has no construction case in this factory, so it must be
            // available from the scope by other means when id 28 runs.
            28 -> {
                val scope = p1 as gt.a_2
                GPayInteractorImpl(
                    scope.a(null, null, GPayOrderHandlingUseCase::class) as GPayOrderHandlingUseCase
                )
            }
            else -> DeepLinkDefinitions(id)(p1 as org.koin.core.scope.Scope, p2 as org.koin.core.parameter.ParametersHolder)
        }
    }
}
