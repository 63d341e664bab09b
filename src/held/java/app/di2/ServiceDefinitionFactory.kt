/*
 * Builds the objects of a dependency graph on demand: each instance carries a fixed index, and
 * invoking it with a scope and a parameter object runs one branch that constructs and returns a
 * single object. Most branches pull each constructor argument out of the scope by its class, cast
 * it and pass it on positionally, so the scope must already hold those bindings. Several indices
 * hand off to other definition classes of the same package (UserDefinitions, MainAppDefinitions,
 * LogoutUseCaseDefinition, ScoredCoreSkillsSittingsDefinition, CrashReportingDefinition),
 * forwarding the same scope and parameters, so this class is both a builder and a dispatcher.
 * Branches share nothing but the scope, and no state is kept between calls.
 */
package app.di2

import android.content.Context
import android.telephony.TelephonyManager
import apiclient.ApiService
import app.certificate5.UserService
import app.core.crypto.StoredDataCleaner
import app.core.model.CrashReportingProvider
import app.core.model.SessionStore
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.core3.CallbackStub
import app.core3.DeviceInfoProvider2
import app.core3.InstallationRepository
import app.country.DeviceCountryProvider
import app.eligibility.EligibilityChecker
import app.eligibility.LorbeNorChecker
import app.eligibility.ProfilingStatusChecker
import app.install.ModuleRegistry
import app.manifest.InstallationStorage
import app.manifest.SessionRepository
import app.payment.Marker
import app.payment.PaymentConfig
import app.remote.service.UserRemoteDataSource
import app.services.FirebasePushTokenProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.valviren.MainActivity
import com.valviren.R
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLogger
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCaseImpl
import com.valviren.mpp.domain.core.interactors.MainAppInteractorImpl
import com.valviren.mpp.domain.core.providers.SecurityModeProviderImpl
import com.valviren.mpp.domain.core.repositories.DevRepository
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import com.valviren.mpp.domain.core.repositories.InstrumentedSittingsRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import com.valviren.mpp.domain.core.usecases.GetScoredCoreSkillsSittingsUseCaseImpl
import com.valviren.mpp.domain.core.usecases.GetSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.core.usecases.LogoutUseCaseImpl
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCaseImpl
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCaseImpl
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCase
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractorImpl
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractorImpl
import com.valviren.mpp.domain.developeroptions.usecases.AppCountryListUseCase
import com.valviren.mpp.domain.developeroptions.usecases.AppCountryListUseCaseImpl
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCase
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCaseImpl
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import com.valviren.mpp.domain.payment.interactors.OrdersProviderImpl
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import exam.ExamModules
import helpers.ScopeHelpers
import navigation.DeepLink
import report.ReportRouter
import score.ScoreRouter

/** Single and factory definitions of the dependency graph, selected by [index]. */
class ServiceDefinitionFactory(val index: Int) : (gt.a_2, dt.a_2) -> Any {
    /**
     * Each branch builds one definition and resolves its dependencies from the given scope, so a
     * branch fails with a cast exception if the scope holds no binding of the requested type. The
     * params argument is never read here.
     */
    override fun invoke(scope: gt.a_2, params: dt.a_2): Any {
        // There is no range check on the index: any value outside 0 to 28, negatives included,
        // falls through to the else branch and yields the sandbox score router instead of failing.
        when (index) {
            // Branches are chosen by the index passed at construction, so changing a branch number
            // changes which definition every registration using that index receives.
            // Cases 0, 1, 3, 4, 13, 16 and 23 are UserDefinitions'.
            0, 1, 3, 4 -> return UserDefinitions(index)(scope, params)
            // Index 1 here is the index handed to the scoped provider, tied to the scope it was
            // created from, not a branch of this factory.
            2 -> return ScopedProvider(scope, 1)
            5 -> {
                val instrumentedSittingsRepository =
                    scope.a(null, null, InstrumentedSittingsRepository::class) as InstrumentedSittingsRepository
                val devRepository = scope.a(null, null, DevRepository::class) as DevRepository
                val userIdProvider = scope.a(null, null, UserIdProvider::class) as UserIdProvider
                // Branches 7 and 8 request InstrumentSittingsUseCase from the scope by that type,
                // while this branch returns InstrumentSittingsUseCaseImpl built from three
                // lookups.
                return InstrumentSittingsUseCaseImpl(instrumentedSittingsRepository, devRepository, userIdProvider)
            }
            // Built with no arguments, so this branch never reads the scope and cannot fail on a
            // missing binding.
            6 -> return AppCountryListUseCaseImpl()
            // Nine lookups run before construction, so the first missing or mistyped binding
            // throws and no partly wired interactor is ever returned.
            7 -> {
                val instrumentSittingsUseCase =
                    scope.a(null, null, InstrumentSittingsUseCase::class) as InstrumentSittingsUseCase
                val topicApi = scope.a(null, null, TopicApi::class) as TopicApi
                val userIdProvider = scope.a(null, null, UserIdProvider::class) as UserIdProvider
                val featureAvailabilityUseCase =
                    scope.a(null, null, FeatureAvailabilityUseCase::class) as FeatureAvailabilityUseCase
                val userCountryProvider = scope.a(null, null, UserCountryProvider::class) as UserCountryProvider
                val appCountryListUseCase = scope.a(null, null, AppCountryListUseCase::class) as AppCountryListUseCase
                val marker = scope.a(null, null, Marker::class) as Marker
                val paymentConfig = scope.a(null, null, PaymentConfig::class) as PaymentConfig
                // LogoutUseCase is taken from the scope here, while index 10 delegates to
                // LogoutUseCaseDefinition, which receives the same scope and parameters.
                val logout = scope.a(null, null, LogoutUseCase::class) as LogoutUseCase
                return DeveloperOptionsInteractorImpl(
                    instrumentSittingsUseCase,
                    topicApi,
                    userIdProvider,
                    featureAvailabilityUseCase,
                    userCountryProvider,
                    appCountryListUseCase,
                    marker,
                    paymentConfig,
                    logout
                )
            }
            // Uses the same InstrumentSittingsUseCase lookup as branch 7, plus the dashboard data
            // refresh use case.
            8 -> {
                val instrumentSittingsUseCase =
                    scope.a(null, null, InstrumentSittingsUseCase::class) as InstrumentSittingsUseCase
                val dataRefreshUseCase = scope.a(null, null, DataRefreshUseCase::class) as DataRefreshUseCase
                return CreateMockSittingInteractorImpl(instrumentSittingsUseCase, dataRefreshUseCase)
            }
            // MainActivity is the only activity class given to the exam modules.
            9 -> return ExamModules(listOf(MainActivity::class))
            // Indices 10, 15 and 24 construct a fresh definition object on every call and forward
            // scope and params unchanged, so any state such an object holds is not kept between
            // calls.
            10 -> return LogoutUseCaseDefinition()(scope, params)
            // A single lookup passed inline; if the OrdersRepository binding is absent or of
            // another type, the cast throws before the provider exists.
            11 -> return OrdersProviderImpl(scope.a(null, null, OrdersRepository::class) as OrdersRepository)
            // This branch returns UpdateSecurityModeUseCaseImpl, and branch 14 requests
            // UpdateSecurityModeUseCase by type.
            12 -> return UpdateSecurityModeUseCaseImpl(
                scope.a(null, null, SecurityModeRepository::class) as SecurityModeRepository
            )
            // Index 13 takes its own branch rather than joining 0, 1, 3 and 4, yet passes the
            // index the same way, so UserDefinitions receives 13 and picks its own case from it.
            13 -> return UserDefinitions(index)(scope, params)
            // The provider takes the get and the update use cases in that order; both must be
            // bound in the scope.
            14 -> {
                val getSecurityModeUseCase =
                    scope.a(null, null, GetSecurityModeUseCase::class) as GetSecurityModeUseCase
                val updateSecurityModeUseCase =
                    scope.a(null, null, UpdateSecurityModeUseCase::class) as UpdateSecurityModeUseCase
                return SecurityModeProviderImpl(getSecurityModeUseCase, updateSecurityModeUseCase)
            }
            15 -> return ScoredCoreSkillsSittingsDefinition()(scope, params)
            16 -> return UserDefinitions(index)(scope, params)
            // The orders and sittings repositories are cast to StoredDataCleaner, so both bindings
            // must implement it or resolution throws. Their order in this list is the order the
            // use case receives them.
            17 -> return PurchaseCompletedUseCaseImpl(
                listOf<StoredDataCleaner>(
                    scope.a(null, null, OrdersRepository::class) as StoredDataCleaner,
                    scope.a(null, null, SittingsRepository::class) as StoredDataCleaner
                )
            )
            18 -> {
                // This call runs for its effect on the scope before the stub is returned; the stub
                // itself has no dependencies.
                sj.p_2.h(scope)
                // A new stub is returned on each invocation, after the call above has already run,
                // even if the caller discards the result.
                return CallbackStub()
            }
            // Branches 19, 20 and 22 each look up CrashReportingProvider, and 19 and 20 pass it as
            // the first constructor argument.
            19 -> {
                val crashReporting = scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider
                val sittingsRepository = scope.a(null, null, SittingsRepository::class) as SittingsRepository
                val chargeableProductsUseCase =
                    scope.a(null, null, ChargeableProductsUseCase::class) as ChargeableProductsUseCase
                return EligibilityChecker(crashReporting, sittingsRepository, chargeableProductsUseCase)
            }
            // The checker needs only crash reporting and the dashboard LorbeNor use case; no
            // repository is read here.
            20 -> {
                val crashReporting = scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider
                val lorbeNorUseCase =
                    scope.a(null, null, DashboardLorbeNorUseCase::class) as DashboardLorbeNorUseCase
                return LorbeNorChecker(crashReporting, lorbeNorUseCase)
            }
            // Only the profiling completion use case is looked up, so this checker fails only if
            // that single binding is missing.
            21 -> return ProfilingStatusChecker(
                scope.a(null, null, ProfilingCompletedUseCase::class) as ProfilingCompletedUseCase
            )
            // The same two repositories as in branch 17 are looked up here, but cast to their own
            // types, so this branch does not require them to implement StoredDataCleaner.
            22 -> {
                val ordersRepository = scope.a(null, null, OrdersRepository::class) as OrdersRepository
                val sittingsRepository = scope.a(null, null, SittingsRepository::class) as SittingsRepository
                val crashReporting = scope.a(null, null, CrashReportingProvider::class) as CrashReportingProvider
                // Arguments go orders, sittings, crash reporting, matching the lookup order above.
                return CertificateImageTypeRetrievalUseCaseImpl(ordersRepository, sittingsRepository, crashReporting)
            }
            // Like 13 and 16, index 23 is forwarded as is, so UserDefinitions decides what is
            // built for it.
            23 -> return UserDefinitions(index)(scope, params)
            24 -> return CrashReportingDefinition()(scope, params)
            // Both indices go to MainAppDefinitions with the index unchanged, so 25 and 26 can
            // yield different objects there.
            25, 26 -> return MainAppDefinitions(index)(scope, params)
            // The registry is created with no arguments and without reading the scope.
            27 -> return ModuleRegistry()
            // Branch 28 and the else branch differ only in the router class and the navigation
            // graph name; both need a Context binding and the same package name lookup.
            28 -> {
                val context = scope.a(null, null, Context::class) as Context
                // The string argument is the label of the expression whose result is checked for
                // null, not a package name.
                val packageName = ScopeHelpers.packageName(scope, "getPackageName(...)")
                // The developer options graph is reached through a deep link built from this app's
                // package name, so the link targets the running package.
                return ReportRouter(context, DeepLink("developer_options_nav_graph", packageName))
            }
            else -> {
                // For example, index 29 or -1 arrives here and returns a ScoreRouter whose deep
                // link names the sandbox navigation graph.
                val context = scope.a(null, null, Context::class) as Context
                val packageName = ScopeHelpers.packageName(scope, "getPackageName(...)")
                // Unlike branch 28, this router gets the sandbox graph, so both routers point into
                // the same running package but at different graphs.
                return ScoreRouter(context, DeepLink("sandbox_nav_graph", packageName))
            }
        }
    }
}
