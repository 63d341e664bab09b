package app.flow.filter

import K.l_2
import android.content.Context
import apiclient.ApiService
import app.api.ApiBaseUrls
import app.binding.keys.CertificateFileStore
import app.certificate5.CertificateService
import app.certificate5.StartupCheckRepository
import app.certificate5.VersionCheckClient
import app.config.ServerConfigProvider
import app.core.model.AccessTokenProvider
import app.dashboard.repository.CertificateRepositoryImpl
import app.dashboard.repository.InstallationStateRepositoryImpl
import app.dashboard.repository.ServiceChecksRepositoryImpl
import app.dashboard.repository.UserRepositoryImpl
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.install.ModuleInstaller
import app.valsavel.ValsaVelConfig
import app.remote.service.CertificateGenerationRemoteImpl
import app.remote.service.ServiceChecksWebServiceImpl
import app.services.CertificateStoreState
import app.services.FirebaseAuthRepository
import app.services.RemoteConfigRepository
import app.services.StringResource
import com.valviren.mpp.domain.core.providers.UserDetailsProviderImpl
import com.valviren.mpp.domain.core.usecases.GetUserProfilingUseCaseImpl
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCaseImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractorImpl
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCaseImpl
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCaseImpl
import com.valviren.mpp.domain.lorbenor.usecases.FormFillingUseCaseImpl
import com.valviren.mpp.domain.lorbenor.usecases.LeadDetailsUseCaseImpl
import com.valviren.mpp.domain.lorbenor.usecases.UpfrontLorbeNorUseCaseImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every get() must resolve to a definition in a loaded module, or Koin fails when that object is
 * created.
 */
val definitionsModule: Module = module {
    factory { ValsaVelConfig() }
    factory { LeadDetailsBottomDrawerInteractorImpl(get(), get()) }
    factory { LeadDetailsInteractorImpl(get()) }
    factory { LeadDetailsUseCaseImpl(get(), get()) }
    factory { DashboardLorbeNorUseCaseImpl(get(), get(), get()) }
    factory { ConsumeLeadUseCaseImpl(get(), get(), get()) }
    factory { UpfrontLorbeNorUseCaseImpl(get(), get(), get()) }
    factory { UpfrontValsaVelInteractorImpl(get(), get(), get()) }
    factory { FormFillingUseCaseImpl(get(), get(), get(), get(), get()) }
    factory { LeadFormInteractorImpl(get()) }
    // Singles such as this one are built once and shared; factories give a new instance per get().
    single { ModuleInstaller(androidApplication(), get()) }
    single { RemoteConfigRepository(get()) }
    single {
        // The string is resolved from app resources through the Context when this single is first
        // requested, then wrapped for FirebaseAuthRepository.
        val string = get<Context>().getString(2132017434)
        FirebaseAuthRepository(StringResource(string), get(), get())
    }
    single { CertificateStoreState() }
    // Environment is fixed to PRODUCTION for the life of the Koin container.
    single { EnvConfig(Environment2.PRODUCTION) }
    single { ServerConfigProvider(get()) }
    single { UserRepositoryImpl(get(), get()) }
    factory { UpdateUserUseCaseImpl(get()) }
    factory { UserDetailsProviderImpl(get(), get()) }
    factory { GetUserProfilingUseCaseImpl(get()) }
    single { InstallationStateRepositoryImpl(get()) }
    factory { VersionCheckClient(get()) }
    factory { ServiceChecksWebServiceImpl(get()) }
    single { ServiceChecksRepositoryImpl(get()) }
    // Dependencies are resolved by explicit type here so CertificateService gets token provider
    // then API service in its constructor order.
    factory {
        val apiService: ApiService = get()
        val tokenProvider: AccessTokenProvider = get()
        CertificateService(tokenProvider, apiService)
    }
    factory { CertificateFileStore(get()) }
    single {
        // The API URL is read once from the current environment, because this is a single; a later
        // environment switch is not seen by it.
        val apiUrl = get<ServerConfigProvider>().environment.current().apiUrl
        // Each base URL pairs the same API URL with a different version string through l_2.M; dev
        // appends "dev" directly to the API URL.
        ApiBaseUrls(
            baseUrl = l_2.M(apiUrl, "v1.11"),
            baseUrlV2 = l_2.M(apiUrl, "v1.12"),
            baseUrlV3 = l_2.M(apiUrl, "v1.13"),
            dev = apiUrl + "dev"
        )
    }
    factory { CertificateGenerationRemoteImpl(get(), get()) }
    single { CertificateRepositoryImpl(get(), get()) }
    // Same explicit typing as CertificateService, keeping StartupCheckRepository's argument order.
    factory {
        val apiService: ApiService = get()
        val tokenProvider: AccessTokenProvider = get()
        StartupCheckRepository(tokenProvider, apiService)
    }
}
