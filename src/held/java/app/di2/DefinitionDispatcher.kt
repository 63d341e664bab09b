/*
 * Builds one dependency object per call, choosing the construction body by the integer factoryId
 * fixed at creation, so a given instance always runs the same branch. invoke switches on that id,
 * fetches each constructor argument by calling scope.a with two nulls and the argument's class,
 * and returns the new object as Any. Branches chain by type: ProductManager (5) asks for
 * ProductRepository, which branch 4 builds from ProductApi, which branch 3 builds. Any id outside
 * 0 to 28 falls to the else branch and yields a UserIdProvider.
 */
package app.di2

import com.valviren.mpp.domain.authentication.repositories.PushTokenProvider
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider
import config.ApiEnvironment
import core.AppContextProvider
import core.ApplicationInfoProvider
import core.HttpClientProvider
import core.RepositoryContext
import country.CountryResolver
import kotlin.jvm.functions.Function2
import local.ConnectCodeReader
import local.ConnectCodeWriter
import local.InMemoryCache
import local.LocalUserStore
import local.NotificationSettingsSource
import local.NotificationSettingsStore
import local.OnboardingPreferences
import managers.CertificateManager
import managers.DashboardManager
import managers.DeviceRegistrationManager
import managers.OnboardingManager
import managers.ProductManager
import managers.ProfileUpdater
import managers.SessionStateHolder
import managers.SettingsManager
import managers.WalletManager
import remote.CertificateApi
import remote.LessonApi
import remote.OrderApi
import remote.ProductApi
import remote.ProfileApi
import remote.ProgressApi
import repositories.CertificateRepository
import repositories.LessonRepository
import repositories.OrderRepository
import repositories.ProductRepository
import repositories.ProfileRepository
import repositories.ProgressRepository
import repositories.SettingsRepository
import repositories.WalletRepository
import storage.ConnectCodeStore
import system.ConnectivityMonitor
import system.ThemeHolder
import user.LazyUserIdProvider
import app.core.model.UserIdProvider

/**
 * Builds the dependency definitions; [factoryId] selects which definition body runs.
 */
class DefinitionDispatcher(
    val factoryId: Int
) : Function2<gt.a_2, dt.a_2, Any> {
    /**
     * No branch reads params; every argument comes from scope. Callers get Any back and must cast
     * to the type the chosen branch builds.
     */
    override fun invoke(scope: gt.a_2, params: dt.a_2): Any {
        return when (factoryId) {
            0 -> {
                // Arguments are fetched one after another before the constructor runs, so any
                // lookup that throws stops the branch before anything is built.
                val context: RepositoryContext = scope.a(null, null, RepositoryContext::class)
                val api: LessonApi = scope.a(null, null, LessonApi::class)
                LessonRepository(context, api)
            }
            1 -> {
                val context: RepositoryContext = scope.a(null, null, RepositoryContext::class)
                val repository: SettingsRepository = scope.a(null, null, SettingsRepository::class)
                SettingsManager(context, repository)
            }
            // Branches 2, 3, 9, 16 and 17 share one shape: they fetch the environment before the
            // client but pass them as (client, environment).
            2 -> {
                val environment: ApiEnvironment = scope.a(null, null, ApiEnvironment::class)
                val client: HttpClientProvider = scope.a(null, null, HttpClientProvider::class)
                CertificateApi(client, environment)
            }
            3 -> {
                val environment: ApiEnvironment = scope.a(null, null, ApiEnvironment::class)
                val client: HttpClientProvider = scope.a(null, null, HttpClientProvider::class)
                ProductApi(client, environment)
            }
            // Needs ProductApi, the type branch 3 builds.
            4 -> {
                val context: RepositoryContext = scope.a(null, null, RepositoryContext::class)
                val api: ProductApi = scope.a(null, null, ProductApi::class)
                ProductRepository(context, api)
            }
            // Needs ProductRepository (branch 4) and ConnectCodeReader (branch 6).
            5 -> {
                val repository: ProductRepository = scope.a(null, null, ProductRepository::class)
                val reader: ConnectCodeReader = scope.a(null, null, ConnectCodeReader::class)
                ProductManager(repository, reader)
            }
            // Reader and writer (branch 26) each wrap a ConnectCodeStore fetched from scope, not
            // an instance built here.
            6 -> ConnectCodeReader(scope.a(null, null, ConnectCodeStore::class))
            // Takes no dependencies from scope; the literal argument is passed as is.
            7 -> ConnectivityMonitor(0)
            8 -> CertificateRepository(scope.a(null, null, CertificateApi::class))
            9 -> {
                val environment: ApiEnvironment = scope.a(null, null, ApiEnvironment::class)
                val client: HttpClientProvider = scope.a(null, null, HttpClientProvider::class)
                OrderApi(client, environment)
            }
            // Pairs the shared RepositoryContext with OrderApi, the type branch 9 builds.
            10 -> OrderRepository(
                scope.a(null, null, RepositoryContext::class),
                scope.a(null, null, OrderApi::class),
            )
            11 -> WalletManager(scope.a(null, null, WalletRepository::class))
            // Consumes CertificateRepository, which branch 8 builds from CertificateApi (branch
            // 2).
            12 -> CertificateManager(scope.a(null, null, CertificateRepository::class))
            13 -> NotificationSettingsStore(scope.a(null, null, NotificationSettingsSource::class))
            // Uses AppContextProvider rather than the RepositoryContext the repositories take,
            // plus ProfileApi from branch 16.
            14 -> {
                val contextProvider: AppContextProvider = scope.a(null, null, AppContextProvider::class)
                val api: ProfileApi = scope.a(null, null, ProfileApi::class)
                ProfileUpdater(contextProvider, api)
            }
            // Returns the ThemeHolder object itself, so every call yields the same instance
            // instead of a new one.
            15 -> ThemeHolder
            16 -> {
                val environment: ApiEnvironment = scope.a(null, null, ApiEnvironment::class)
                val client: HttpClientProvider = scope.a(null, null, HttpClientProvider::class)
                ProfileApi(client, environment)
            }
            17 -> {
                val environment: ApiEnvironment = scope.a(null, null, ApiEnvironment::class)
                val client: HttpClientProvider = scope.a(null, null, HttpClientProvider::class)
                ProgressApi(client, environment)
            }
            // The provider receives a ScopedSupplier holding this scope, not a value fetched now.
            18 -> {
                val supplier = ScopedSupplier(scope, 0)
                LazyUserIdProvider(supplier)
            }
            19 -> ProgressRepository(scope.a(null, null, ProgressApi::class))
            20 -> ProfileRepository(scope.a(null, null, ProfileApi::class))
            // Returned without fetching anything; the scope is handed over whole.
            21 -> ScopedDefinition(scope, 0)
            // Built from UserCountryProvider; branch 24 consumes the result.
            22 -> CountryResolver(scope.a(null, null, UserCountryProvider::class))
            23 -> {
                // Constructed and discarded; only the cache is returned.
                ScopedCallback(scope, 0)
                InMemoryCache()
            }
            // Draws on branches 20, 19 and 22 plus LocalUserStore, in the order the constructor
            // takes them.
            24 -> {
                val profileRepository: ProfileRepository = scope.a(null, null, ProfileRepository::class)
                val userStore: LocalUserStore = scope.a(null, null, LocalUserStore::class)
                val progressRepository: ProgressRepository = scope.a(null, null, ProgressRepository::class)
                val countryResolver: CountryResolver = scope.a(null, null, CountryResolver::class)
                DashboardManager(profileRepository, userStore, progressRepository, countryResolver)
            }
            25 -> OnboardingManager(scope.a(null, null, OnboardingPreferences::class))
            26 -> ConnectCodeWriter(scope.a(null, null, ConnectCodeStore::class))
            // Takes no dependencies, so each call returns a new, independent holder.
            27 -> SessionStateHolder()
            // Gathers five providers fetched from scope; UserCountryProvider is also the input to
            // branch 22.
            28 -> {
                val appInfo: ApplicationInfoProvider = scope.a(null, null, ApplicationInfoProvider::class)
                val deviceInfo: DeviceInfoProvider = scope.a(null, null, DeviceInfoProvider::class)
                val pushToken: PushTokenProvider = scope.a(null, null, PushTokenProvider::class)
                val userCountry: UserCountryProvider = scope.a(null, null, UserCountryProvider::class)
                val attribution: AttributionDataProvider = scope.a(null, null, AttributionDataProvider::class)
                DeviceRegistrationManager(appInfo, deviceInfo, pushToken, userCountry, attribution)
            }
            else -> UserIdProvider(scope.a(null, null, UserRepository::class))
        }
    }
}
