package app.flow.filter

import android.content.Context
import apiclient.APIConfig
import apiclient.ApiService
import app.di.json
import com.valviren.kmp.core.data.dtos.BackendURLDTO
import kotlinx.serialization.json.Json
import app.api.ApiBaseUrls
import app.binding.keys.CertificateFileStore
import app.certificate5.StartupCheckRepository
import app.certificate5.VersionCheckClient
import app.config.ServerConfigProvider
import app.core.model.SessionStore
import app.dashboard.repository.InstallationStateRepositoryImpl
import app.dashboard.repository.ServiceChecksRepositoryImpl
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.install.ModuleInstaller
import app.valsavel.ValsaVelConfig
import app.remote.service.ServiceChecksWebServiceImpl
import app.services.FirebaseAuthRepository
import app.services.StringResource
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractor
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractor
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import com.valviren.mpp.domain.authentication.webservices.ServiceChecksWebService
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import app.certificate5.SittingsRepository2
import app.dashboard.repository.SittingsRepositoryImpl
import app.di2.ScoredCoreSkillsSittingsDefinition
import app.manifest.SettingsStoreHolder
import app.payment.TokenSource
import app.remote.service.UserFetchRepository
import com.valviren.mpp.domain.core.repositories.InstrumentedSittingsRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import settings.ConnectCodeStore
import app.sytarel.ExamSerializersModule
import app.sytarel.violation.JsonSetup
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.qualifier.named
import app.remote.ExamRemoteDataSource
import exam.remote.ExamApi
import app.core.crypto.StoredDataCleaner
import app.di2.LogoutUseCaseDefinition
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider
import com.valviren.mpp.domain.core.usecases.LogoutUseCase

/**
 * Every get() must resolve to a definition in a loaded module, or Koin fails when that object is
 * created.
 */
val definitionsModule: Module = module {
    factory { ValsaVelConfig() }
    factory<LeadDetailsBottomDrawerInteractor> { LeadDetailsBottomDrawerInteractorImpl(get(), get()) }
    factory<LeadDetailsInteractor> { LeadDetailsInteractorImpl(get()) }
    // Singles such as this one are built once and shared; factories give a new instance per get().
    single { ModuleInstaller(androidApplication(), get()) }
    single {
        // The string is resolved from app resources through the Context when this single is first
        // requested, then wrapped for FirebaseAuthRepository.
        val string = get<Context>().getString(2132017434)
        FirebaseAuthRepository(StringResource(string), get(), get())
    } binds arrayOf(SessionStore::class, LogoutProvider::class)
    // Environment is fixed to PRODUCTION for the life of the Koin container.
    single { EnvConfig(Environment2.PRODUCTION) }
    single { ServerConfigProvider(get()) }
    single<InstallationStateRepository> { InstallationStateRepositoryImpl(get()) }
    factory { VersionCheckClient(get()) }
    factory<ServiceChecksWebService> { ServiceChecksWebServiceImpl(get()) }
    single { ServiceChecksRepositoryImpl(get()) } binds arrayOf(ServiceChecksRepository::class, StoredDataCleaner::class)
    factory<CertificateFileManager> { CertificateFileStore(get()) }
    single {
        // The API URL is read once from the current environment, because this is a single; a later
        // environment switch is not seen by it.
        val apiUrl = get<ServerConfigProvider>().environment.current().apiUrl
        // Each base URL pairs the same API URL with a different version string; dev appends "dev"
        // to the API URL.
        ApiBaseUrls(
            baseUrl = apiUrl + "v1.11",
            baseUrlV2 = apiUrl + "v1.12",
            baseUrlV3 = apiUrl + "v1.13",
            dev = apiUrl + "dev"
        )
    }
    // The API client that the remote services call, on the current environment's API URL (each
    // request adds its version path), decoding with the app's JSON settings.
    // Built with every SerializersModule that Koin holds (the exam's item templates among them).
    single<Json> { Json(builderAction = JsonSetup()) }
    factory<SerializersModule>(named("ExamSerializersModule")) { ExamSerializersModule.serializersModule }
    single { ApiService(APIConfig(baseURL = BackendURLDTO(get<ServerConfigProvider>().environment.current().apiUrl)), get(), get(), get()) }
    // Resolved by explicit type, keeping StartupCheckRepository's argument order.
    factory {
        val apiService: ApiService = get()
        val tokenProvider: SessionStore = get()
        StartupCheckRepository(tokenProvider, apiService)
    }
    // The user's sittings: the server's list, kept in one repository, which keeps the id of the
    // sitting waiting for grading in the app's settings store.
    single<ConnectCodeStore> { SettingsRepository(androidApplication()) }
    factory { SittingsRepository2(get(), get()) }
    factory { UserFetchRepository(get(), get()) }
    single { SittingsRepositoryImpl(get(), SettingsStoreHolder(get())) } binds arrayOf(SittingsRepository::class, InstrumentedSittingsRepository::class, StoredDataCleaner::class)
    // Logout signs out through each logout provider, then clears each stored-data cleaner.
    factory<LogoutUseCase>(definition = LogoutUseCaseDefinition())
    // The exam's remote side: one data source, which keeps the sitting that it opened.
    factory { ExamApi(get(), get()) }
    single { ExamRemoteDataSource(get(), get()) }
    factory<TokenSource>(definition = ScoredCoreSkillsSittingsDefinition())
}
