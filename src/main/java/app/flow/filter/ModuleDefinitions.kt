package app.flow.filter

import app.camera.capture.CameraViewModel
import app.camera.capture.ExamSection
import app.capture.CaptureStoreWrapper
import app.capture.PaymentMethodFilter
import app.capture.ProductCatalogMapper
import app.capture2.FlowRouter
import app.feature.preflight.CameraUseCases
import app.storage.TempImageReader
import androidx.lifecycle.DEFAULT_ARGS_KEY
import org.koin.core.scope.Scope
import app.core.model.CrashReportingProvider
import com.valviren.mpp.data.remote.ScoringRemoteSource
import com.valviren.mpp.data.repositories.AssessmentPerformanceRepositoryImpl
import com.valviren.mpp.data.repositories.ScoringRepositoryImpl
import com.valviren.mpp.data.repositories.SignedInUserIdProvider
import com.valviren.mpp.data.repositories.SytarelRepositoryImpl
import com.valviren.mpp.data.remote.AssessmentRemoteSource
import com.valviren.mpp.data.repositories.AnswersRepositoryImpl
import com.valviren.mpp.data.repositories.AssessmentRepositoryImpl
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.usecases.SetupAssessmentPerformanceUseCase
import com.valviren.mpp.domain.languagetest.usecases.SetupAssessmentPerformanceUseCaseImpl
import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.valviren.mpp.data.repositories.AssetsRepositoryImpl
import com.valviren.mpp.data.repositories.CacheSytarelImageDirectoryResolver
import com.valviren.mpp.domain.analytics.usecases.AnalyticsWatcher
import com.valviren.mpp.domain.assets.repositories.AssetsRepository
import com.valviren.mpp.domain.assets.usecases.AssetPreparationUseCaseImpl
import com.valviren.mpp.domain.assets.usecases.PrepareAssetUseCase
import com.valviren.mpp.domain.assets.usecases.TrackAssetDownloadUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.AssessmentCleanupUseCase
import com.valviren.mpp.domain.core.usecases.AssessmentCleanupUseCaseImpl
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStartupUseCase
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStartupUseCaseImpl
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractorImpl
import com.valviren.mpp.domain.languagetest.usecases.AssessmentBranchingUseCase
import com.valviren.mpp.domain.languagetest.usecases.AssessmentBranchingUseCaseImpl
import com.valviren.mpp.domain.languagetest.usecases.AssessmentSectionUseCase
import com.valviren.mpp.domain.languagetest.usecases.AssessmentSectionUseCaseImpl
import com.valviren.mpp.domain.languagetest.usecases.AssessmentStateHandlingUseCase
import com.valviren.mpp.domain.languagetest.usecases.AssessmentStateHandlingUseCaseImpl
import com.valviren.mpp.domain.languagetest.usecases.CreateAssetRequestUseCase
import com.valviren.mpp.domain.languagetest.usecases.CreateAssetRequestUseCaseImpl
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCaseImpl
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCaseImpl
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GapFillTitleTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GapFillTitleTemplateDataInteractorImpl
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GapFillParagraphTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GapFillParagraphTemplateDataInteractorImpl
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.ZalvoVanTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.ZalvoVanTemplateDataInteractorImpl
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.ListeningTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.ListeningTemplateDataInteractorImpl
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GarnoLorDataInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.GarnoLorDataInteractorImpl
import com.valviren.mpp.domain.languagetest.usecases.AnswersFilteringUseCase
import com.valviren.mpp.domain.languagetest.usecases.AnswersFilteringUseCaseImpl
import com.valviren.mpp.domain.languagetest.usecases.CreateAudioDataUseCase
import com.valviren.mpp.domain.languagetest.usecases.CreateAudioDataUseCaseImpl
import com.valviren.mpp.domain.assets.usecases.RetrieveAssetUseCase
import com.valviren.mpp.domain.assets.usecases.RetrieveAssetUseCaseImpl
import com.valviren.mpp.domain.sytarel.resolvers.SytarelImageDirectoryResolver
import com.valviren.mpp.domain.sytarel.usecases.CameraSytarelUseCase
import com.valviren.mpp.domain.sytarel.usecases.CameraSytarelUseCaseImpl
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.core.repositories.StorageRepository
import com.valviren.mpp.domain.core.usecases.CheckAssessmentPerformanceSubmissionUseCase
import com.valviren.mpp.domain.core.usecases.GetScoreUseCase
import com.valviren.mpp.domain.score.repositories.ScoringRepository
import com.valviren.mpp.domain.score.usecases.ScoreAnswersUseCase
import com.valviren.mpp.domain.score.usecases.ScoreUseCase
import com.valviren.mpp.domain.connect.usecases.ApplyConnectCodeUseCase
import com.valviren.mpp.domain.connect.usecases.ApplyConnectCodeUseCaseImpl
import com.valviren.mpp.domain.score.interactors.SubmitAnswersInteractor
import com.valviren.mpp.domain.score.interactors.SubmitAnswersInteractorImpl
import com.valviren.mpp.domain.sytarel.repositories.SytarelRepository
import app.camera2.ResultRepository
import app.feature.notification.CachedRepositoryWrapper
import app.preflight.flows.PFCContainerViewModel
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractorImpl
import volumecheck.VolumeViewModel
import testpresentation.TestPresentationViewModel
import app.talvenex.complete.PFCCompleteViewModel
import app.talvenex.rules.RulesPresenter
import app.feature.notification.ContextualRepositoryWrapper
import app.filecache.FileCache
import app.itemflow.ItemFlowStore
import app.itemflow.FlowResultFetcher
import app.camera.CameraSytarelViewModel
import app.calrolio.ui.GrantViewModel
import lordevia.LordeViaViewModel
import micpermission.MicPermissionViewModel
import app.feature.support.ConnectInfoFetcher
import app.tellano.TellaNoConfigRepository
import app.tellano.TellaNoRepository
import app.journey.JourneyDataRepository
import app.recording.file.RecordingFileStore
import app.recording.flow.RecordingStore
import app.tellano.ClearStoredDataUseCase
import app.tellano.JourneyDurationRecorder
import app.tellano.StartJourneyUseCase
import app.tellano.TellaNoAttemptCreator
import app.tellano.TellaNoVideoUploader
import assessment.retake.RetakePermissionChecker
import flow.fetch.AssessmentRepository
import storage.FileStore
import app.storage.StorageCleaner
import app.capture.PaymentMethodMapper
import app.feature.help.SingleFactory
import com.valviren.features.talvenex.testintro.TalveNexNavigator
import app.preflight2.TalveNexIntroViewModel
import app.preflight2.introFlowType
import mediastorage.MediaStorage
import retake.RetakePermissionsService
import storage.ConfigProvider
import sytarel.analytics.events.AttemptRepository
import tellano.journey.JourneyRepository

import app.dashboard.repository.ReviewRepositoryImpl
import app.manifest.ReviewRequestRepository
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCase
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCaseImpl
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.core.usecases.ScoreSubmissionListenerUseCase
import app.payment3.EnvironmentConfig
import app.payment3.GPayOrderHandler
import com.valviren.mpp.domain.payment.interactors.GPayInteractor
import com.valviren.mpp.domain.payment.interactors.GPayInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PayTMPaymentInteractor
import com.valviren.mpp.domain.payment.interactors.PayTMPaymentInteractorImpl
import com.valviren.mpp.domain.payment.interactors.VoucherPaymentInteractor
import com.valviren.mpp.domain.payment.interactors.VoucherPaymentInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractorImpl
import dashboard.DashboardViewModelFactory
import app.payment5.PaymentSuccessViewModel
import androidx.lifecycle.ViewModelProvider
import com.valviren.mpp.domain.payment.usecases.orderhandling.GPayOrderHandlingUseCase
import app.payment.LearnTooltipConfigRepository
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractor
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractorImpl
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.SpokenCelebrationTrackingUseCase
import com.valviren.mpp.domain.dashboard.usecases.SpokenCelebrationTrackingUseCaseImpl
import dashboard.host.DashboardHostViewModel
import app.dashboard.home.DashboardViewModel
import android.content.Context
import apiclient.APIConfig
import apiclient.ApiService
import app.di.json
import com.valviren.kmp.core.data.dtos.BackendURLDTO
import app.sytarel.violation.JsonModulesConfig
import kotlinx.serialization.json.Json
import app.api.ApiBaseUrls
import app.binding.keys.CertificateFileStore
import app.certificate5.StartupCheckRepository
import app.certificate5.VersionCheckClient
import app.config.ServerConfigProvider
import app.core.model.SessionStore
import app.dashboard.repository.InstallationStateRepositoryImpl
import app.dashboard.repository.ServiceChecksRepositoryImpl
import app.dashboard.repository.UserRepositoryImpl
import app.certificate5.UserService
import app.core.crypto.StoredDataCleaner
import app.core.model.UserIdProvider
import app.di2.UserDefinitions
import app.certificate5.CertificateService
import app.remote.service.CertificateGenerationRemoteImpl
import com.valviren.mpp.domain.certificatestore.webservice.CertificateGenerationWebService
import app.dashboard.repository.UserAttributesRepository
import com.valviren.mpp.domain.authentication.repositories.PushTokenProvider
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider
import app.di2.AccountDefinitions
import com.valviren.mpp.domain.account.AccountDetailsInteractor
import com.valviren.mpp.domain.account.GetAccountDetailUseCase
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCase
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import org.koin.core.definition.Definition
import app.manifest.UserSource
import app.remote.service.UserRemoteDataSource
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.GetUserProfilingUseCase
import com.valviren.mpp.domain.core.usecases.GetUserProfilingUseCaseImpl
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCase
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCaseImpl
import com.valviren.mpp.domain.core.providers.UserDetailsProviderImpl
import com.valviren.mpp.domain.profiling.repositories.ProfilingRepository
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.install.ModuleInstaller
import app.dynamicfeature.DynamicModuleLoader
import app.valsavel.ValsaVelConfig
import app.valsavel.ValsaVelNavigator
import app.valsavel.ValsaVelNavigatorImpl
import app.remote.service.ServiceChecksWebServiceImpl
import app.services.FirebaseAuthRepository
import app.services.StringResource
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractor
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractor
import com.valviren.mpp.domain.lorbenor.usecases.LeadDetailsUseCase
import com.valviren.mpp.domain.lorbenor.usecases.LeadDetailsUseCaseImpl
import com.valviren.mpp.domain.core.repositories.WebPageProvider
import app.dashboard.repository.WebPageDownloader
import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractor
import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractorImpl
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractor
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractorImpl
import com.valviren.mpp.domain.lorbenor.usecases.UpfrontLorbeNorUseCase
import com.valviren.mpp.domain.lorbenor.usecases.UpfrontLorbeNorUseCaseImpl
import com.valviren.mpp.domain.lorbenor.usecases.FormFillingUseCase
import com.valviren.mpp.domain.lorbenor.usecases.FormFillingUseCaseImpl
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import com.valviren.mpp.domain.authentication.webservices.ServiceChecksWebService
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import org.koin.android.ext.koin.androidApplication
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractor
import com.valviren.mpp.domain.certificatestore.interactors.CertificateStoreInteractorImpl
import com.valviren.mpp.domain.certificatestore.usecases.CertificateStoreUseCase
import com.valviren.mpp.domain.certificatestore.usecases.CertificateStoreUseCaseImpl
import com.valviren.mpp.domain.certificatestore.usecases.CertificateListUseCase
import com.valviren.mpp.domain.certificatestore.usecases.GetCertificateListUseCaseImpl
import com.valviren.mpp.domain.certificatestore.interactors.CertificateListingInteractor
import com.valviren.mpp.domain.certificatestore.interactors.CertificateListingInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PaymentProviderPickerInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentProviderPickerInteractorImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import app.certificate5.SittingsRepository2
import app.dashboard.repository.SittingsRepositoryImpl
import app.di2.ScoredCoreSkillsSittingsDefinition
import app.manifest.SettingsStoreHolder
import app.payment.TokenSource
import app.remote.service.UserFetchRepository
import com.valviren.mpp.domain.core.repositories.InstrumentedSittingsRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import settings.ConnectCodeStore
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.qualifier.named
import app.remote.ExamRemoteDataSource
import exam.coordinator.ExamSessionCoordinator
import app.storage5.ConnectDispatchSource
import exam.remote.ExamApi
import app.di2.LogoutUseCaseDefinition
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import app.certificate5.OrderPaymentApi
import app.certificate5.LeadApi
import app.connectcode.ConnectCodeDataSource
import app.connectcode.ConnectCodeRepository
import app.connectcode.serializers.ConnectCodeSerializersModule
import app.certificate5.ProductCatalogService
import app.dashboard.repository.LorbeNorRepositoryImpl
import app.manifest.ConsumedLeadIdsRepository
import app.remote.service.LorbeNorRemoteSource
import app.remote.service.ServiceChecksRepository2
import app.switchmap.FormComponentDataFactory
import com.valviren.mpp.domain.lorbenor.repositories.LeadDataGatheringRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.payment.repositories.PaymentMethodRepository
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCase
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCaseImpl
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import app.connectcode2.ConnectCodeValidator
import app.feature.history.TokenRequester
import app.connect.ConnectEventLogger
import app.connect.ConnectFlowLauncher
import app.connect.ConnectLoggerHolder
import app.activation2.SittingActivator
import app.continuation.ActivateCodeUseCaseFactory
import app.continuation.ActivateConnectCodeUseCase
import app.continuation.CheckoutSource
import app.di3.ConnectConfig
import app.continuation.SetCodeActiveUseCase
import app.continuation.UserDetailsUpdater
import app.dashboard.repository.SecurityModeRepositoryImpl
import app.security.SecurityModeRepository2
import com.valviren.mpp.domain.core.providers.SecurityModeProviderImpl
import com.valviren.mpp.domain.core.usecases.GetSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.GetSecurityModeUseCaseImpl
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCaseImpl
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import app.continuation.CheckoutStore
import app.continuation.ClearStoredCodeUseCase
import app.continuation.ConnectCodeRepositoryImpl
import app.core.model.DeviceModel
import app.feature.catalog.CacheDataStore
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractor
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractorImpl
import com.valviren.mpp.domain.score.usecases.GetScoreDisplayUseCase
import com.valviren.mpp.domain.score.usecases.GetScoreDisplayUseCaseImpl
import app.dashboard.repository.OrdersRepositoryImpl
import app.remote.service.PaymentOrderRepository
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCaseImpl
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCase
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.GetOrderUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.CardOrderHandlingUseCase
import com.valviren.mpp.domain.payment.interactors.PaymentErrorInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentErrorInteractorImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.CardOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.PayTMOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.PayTMOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.TordaRiaOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.TordaRiaOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.VoucherOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.VoucherOrderHandlingUseCaseImpl
import app.dashboard.repository.FeatureFlagRepositoryImpl
import app.core.model.SittingChecker
import app.dashboard.repository.CertificateRepositoryImpl
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.dashboard.interactors.AllReportsDashboardInteractor
import dashboard.AllReportsDashboardViewModel
import com.valviren.features.dashboard.dialogs.notcertifiablesitting.DialogNavigator
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.createSavedStateHandle
import com.valviren.mpp.domain.dashboard.interactors.AllReportsDashboardInteractorImpl
import com.valviren.mpp.domain.dashboard.usecases.AllReportsListBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.AllReportsListBuilderUseCaseImpl
import com.valviren.mpp.domain.reportdetail.interactors.ReportDetailInteractor
import com.valviren.mpp.domain.reportdetail.interactors.ReportDetailInteractorImpl
import com.valviren.mpp.domain.reportdetail.usecases.ReportDetailBuilderUseCase
import com.valviren.mpp.domain.reportdetail.usecases.ReportDetailBuilderUseCaseImpl
import com.valviren.mpp.domain.dashboard.interactors.HomeDashboardInteractor
import com.valviren.mpp.domain.dashboard.interactors.HomeDashboardInteractorImpl
import com.valviren.mpp.domain.dashboard.usecases.GetCertificateCardUseCase
import com.valviren.mpp.domain.dashboard.usecases.GetCertificateCardUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.HomeDashboardBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.HomeDashboardBuilderUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.ScoreCardDataFactory
import com.valviren.mpp.domain.dashboard.usecases.ScoreCardDataFactoryImpl
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCase
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCaseImpl
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractor
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractor
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractorImpl
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractorImpl
import com.valviren.mpp.domain.developeroptions.usecases.AppCountryListUseCase
import com.valviren.mpp.domain.developeroptions.usecases.AppCountryListUseCaseImpl
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCase
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCaseImpl
import com.valviren.mpp.domain.core.repositories.DevRepository
import app.dashboard.repository.DevRepositoryImpl
import app.remote.service.MockedSittingRemoteSource
import app.certificate5.SittingScoreRepository
import app.remote.service.PaymentConfig
import app.payment.Marker
import app.payment.ScoreDeliveryDurationRepository
import urls.ActiveUrlProvider
import app.remote.service.SpokenFeatureAvailabilityRemoteSource
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository

/**
 * Every get() must resolve to a definition in a loaded module, or Koin fails when that object is
 * created.
 */
@Suppress("UNCHECKED_CAST")
val definitionsModule: Module = module {
    // The dashboard host's view model and its interactor (DefinitionFactory's cases 12, 16, 5 and 8; the tooltip's
    // repository is ActionFunction's case 2), built through the view-model factory that the dashboard's screens take.
    factory<ViewModelProvider.Factory> { DashboardViewModelFactory(this) }
    factory { DashboardHostViewModel(get(), get()) }
    // The home's view model (its definition is in no file), over the home's interactor
    factory { DashboardViewModel(get()) }
    factory { LearnTooltipConfigRepository(get()) }
    // The exam completed screen's duration (ActionFunction's case 2 too).
    factory { ScoreDeliveryDurationRepository(get()) }
    factory<DashboardHostInteractor> { DashboardHostInteractorImpl(get(), get(), get()) }
    factory<FeatureAvailabilityUseCase> { FeatureAvailabilityUseCaseImpl(get()) }
    // Developer options (ServiceDefinitionFactory's cases 5 to 7): the interactor over the mocked sittings, the
    // app's country list and the API URL setting (PaymentConfig, also the Marker that sets it; made at the start,
    // where it gives back a URL set before the process ended).
    factory { MockedSittingRemoteSource(SittingScoreRepository(get(), get())) }
    single<DevRepository> { DevRepositoryImpl(get()) }
    factory<InstrumentSittingsUseCase> { InstrumentSittingsUseCaseImpl(get(), get(), get()) }
    factory<AppCountryListUseCase> { AppCountryListUseCaseImpl() }
    single(createdAtStart = true) { PaymentConfig() } binds arrayOf(ActiveUrlProvider::class, Marker::class)
    factory<DeveloperOptionsInteractor> { DeveloperOptionsInteractorImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<CreateMockSittingInteractor> { CreateMockSittingInteractorImpl(get(), get()) }
    // The certificate store's files and downloads (the held AppModules' CertificateGenerationRepositoryImpl); a
    // StoredDataCleaner, as logout's event (SessionResumedEvent) deletes every certificate kept.
    single<CertificateGenerationRepository> { CertificateRepositoryImpl(get(), get()) } bind StoredDataCleaner::class
    factory<GetCertificateCardUseCase> { GetCertificateCardUseCaseImpl(get(), get(), get(), get()) }
    factory<ScoreCardDataFactory> { ScoreCardDataFactoryImpl(get(), get(), get(), get<SittingChecker>()) }
    factory<HomeDashboardBuilderUseCase> { HomeDashboardBuilderUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<ConsumeLeadUseCase> { ConsumeLeadUseCaseImpl(get(), get(), get()) }
    factory<HomeDashboardInteractor> { HomeDashboardInteractorImpl(get(), get(), get()) }
    factory<AllReportsListBuilderUseCase> { AllReportsListBuilderUseCaseImpl(get()) }
    factory<AllReportsDashboardInteractor> { AllReportsDashboardInteractorImpl(get(), get()) }
    // The report detail's builder and interactor (DefinitionFactory's cases 14 and 13)
    factory<ReportDetailBuilderUseCase> { ReportDetailBuilderUseCaseImpl(get(), get()) }
    factory<ReportDetailInteractor> { ReportDetailInteractorImpl(get()) }
    // The all-reports screen's view model (its definition is in no file), with the screen's saved state from the
    // creation extras that the view-model factory hands on
    // What the not-certifiable sitting dialog resolves (in no file's module)
    factory { DialogNavigator() }
    factory { params -> AllReportsDashboardViewModel((params.values.first() as CreationExtras).createSavedStateHandle(), get()) }
    factory<DataRefreshUseCase> { DataRefreshUseCaseImpl(get()) }
    factory { RequestStoreReviewUseCaseImpl(get(), get(), get(), get()) } binds arrayOf(
        ScoreSubmissionListenerUseCase::class, PurchaseListenerUseCase::class, RequestStoreReviewUseCase::class)
    factory<SpokenCelebrationTrackingUseCase> { SpokenCelebrationTrackingUseCaseImpl(get(), get()) }
    single { ReviewRepositoryImpl(ReviewRequestRepository(get())) } binds arrayOf(ReviewRepository::class, StoredDataCleaner::class)
    factory { ValsaVelConfig() }
    factory<ValsaVelNavigator> { ValsaVelNavigatorImpl() }
    factory<LeadDetailsBottomDrawerInteractor> { LeadDetailsBottomDrawerInteractorImpl(get(), get()) }
    factory<LeadDetailsInteractor> { LeadDetailsInteractorImpl(get()) }
    factory<LeadDetailsUseCase> { LeadDetailsUseCaseImpl(get(), get()) }
    factory<FormFillingUseCase> { FormFillingUseCaseImpl(get(), get(), get(), get(), get()) }
    factory<LeadFormInteractor> { LeadFormInteractorImpl(get()) }
    factory<UpfrontLorbeNorUseCase> { UpfrontLorbeNorUseCaseImpl(get(), get(), get()) }
    factory<UpfrontValsaVelInteractor> { UpfrontValsaVelInteractorImpl(get(), get(), get()) }
    // Singles such as this one are built once and shared; factories give a new instance per get().
    single { ModuleInstaller(androidApplication(), get()) }
    factory { DynamicModuleLoader() }
    single {
        // The string is resolved from app resources through the Context when this single is first
        // requested, then wrapped for FirebaseAuthRepository.
        val string = get<Context>().getString(2132017434)
        FirebaseAuthRepository(StringResource(string), get(), get())
    } binds arrayOf(SessionStore::class, AuthenticationRepository::class, LogoutProvider::class)
    // Environment is fixed to PRODUCTION for the life of the Koin container.
    single { EnvConfig(Environment2.PRODUCTION) }
    single<UserRepository> { UserRepositoryImpl(get(), get()) } binds arrayOf(UserIdProvider::class, StoredDataCleaner::class, ProfilingRepository::class)
    factory<UpdateUserUseCase> { UpdateUserUseCaseImpl(get()) }
    factory { UserDetailsProviderImpl(get(), get()) } bind DeviceModel::class
    factory<GetUserProfilingUseCase> { GetUserProfilingUseCaseImpl(get()) }
    factory(definition = UserDefinitions(23) as Definition<ProfilingCompletedUseCase>)
    factory(definition = AccountDefinitions(18) as Definition<AccountDetailsInteractor>)
    factory(definition = AccountDefinitions(19) as Definition<DeleteAccountUseCase>)
    factory(definition = AccountDefinitions(20) as Definition<GetAccountDetailUseCase>)
    // The user's remote service and its data source, and the device's user store (the user and its id in
    // the app's local store), that the user repository takes; the device's country (the SIM's).
    factory(definition = UserDefinitions(1) as Definition<UserService>)
    factory(definition = UserDefinitions(3) as Definition<UserRemoteDataSource>)
    factory(definition = UserDefinitions(4) as Definition<UserSource>)
    single(definition = UserDefinitions(0) as Definition<UserCountryProvider>)
    // The user's attributes that the sign-in sends: the device's details, its push token, and the install's
    // attribution.
    factory(definition = UserDefinitions(16) as Definition<DeviceInfoProvider>)
    factory(definition = UserDefinitions(13) as Definition<PushTokenProvider>)
    factory<UserAttributesProvider> { UserAttributesRepository(get(), get(), get(), get(), get()) }
    single { ServerConfigProvider(get()) }
    single<InstallationStateRepository> { InstallationStateRepositoryImpl(get()) }
    factory { VersionCheckClient(get()) }
    factory<ServiceChecksWebService> { ServiceChecksWebServiceImpl(get()) }
    single { ServiceChecksRepositoryImpl(get()) } binds arrayOf(ServiceChecksRepository::class, StoredDataCleaner::class)
    factory<CertificateFileManager> { CertificateFileStore(get()) }
    // Resolved by explicit type, keeping CertificateService's argument order.
    factory {
        val apiService: ApiService = get()
        val tokenProvider: SessionStore = get()
        CertificateService(tokenProvider, apiService)
    }
    factory<CertificateGenerationWebService> { CertificateGenerationRemoteImpl(get(), get()) }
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
    // With the SerializersModules that the modules register (JsonModulesConfig), as the exam's state needs.
    single<Json> { Json(json, JsonModulesConfig()) }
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
    single<ExamRemoteDataSource> { ExamSessionCoordinator(get(), get(), get(), get()) }
    // ServiceFactory's case 15: the Koin component that the exam's remote side is handed.
    factory { ConnectDispatchSource() }
    // Its case 14: what the exam session clears when a test ends (the sittings reload, the security mode is unset).
    factory { app.storage5.StoredDataMerger(get<SittingsRepository>() as StoredDataCleaner, get<SecurityModeRepository>()) }
    factory<TokenSource>(definition = ScoredCoreSkillsSittingsDefinition())
    // FeatureDefinitionsFactory's cases 23 and 24: a connect code checked on the server, and its requester.
    factory { ConnectCodeValidator(get(), get()) }
    factory { TokenRequester(get()) }
    // FetchCertificateContinuation's case 2: the connect info kept on the device, in the settings store.
    single<ConnectCodeDataSource> { ConnectCodeRepository(get(), get(), get()) }
    // Its cases 1 and FeatureDefinitionsFactory's 22: the connect info's form types for the app's Json, and the connect code
    // repository over the requester and the data source (also a stored-data cleaner, cleared at logout).
    factory(named("ConnectCodeSerializersModule")) { ConnectCodeSerializersModule.module }
    factory { app.feature.catalog.ConnectCodeRepository(get(), get()) } binds arrayOf(StoredDataCleaner::class, CacheDataStore::class)
    // FetchCertificateContinuation's case 0 and FeatureDefinitionsFactory's 25 to 27: the stored code's clearing, the
    // sitting activator's connect code repository (lookups and the user's names) and the connect flow's event logger.
    factory { ClearStoredCodeUseCase(get()) }
    factory { ConnectCodeRepositoryImpl(get(), get()) } binds arrayOf(CheckoutStore::class, CheckoutSource::class)
    // The exam start's connect data (ActionFunction's case 7): the active code and its profiling form.
    factory { app.storage5.StoredDataFetcher(get()) }
    factory { ConnectEventLogger(get()) }
    factory { ConnectFlowLauncher(get()) }
    // The identity check's logger (IxsafenFragmentLambda's case 0).
    factory { ConnectLoggerHolder(get()) }
    // The security mode that a connect code's sitting runs in, kept in memory (its repository, the use cases that read and
    // set it, and their provider, which the sitting activator is given; FeatureDefinitionsFactory's case 12).
    single<SecurityModeRepository> { SecurityModeRepositoryImpl() }
    factory<GetSecurityModeUseCase> { GetSecurityModeUseCaseImpl(get(), get(), get()) }
    factory<UpdateSecurityModeUseCase> { UpdateSecurityModeUseCaseImpl(get()) }
    factory<SecurityModeRepository2> { SecurityModeProviderImpl(get(), get()) }
    // FeatureDefinitionsFactory's cases 18 to 20 and the last, and FetchCertificateContinuation's case 3: the connect
    // code's activation for a test or an order, the profiling form kept with it, and the sitting activator over them.
    factory { SetCodeActiveUseCase(get()) }
    factory { ActivateConnectCodeUseCase(get(), get(), get()) }
    factory { ActivateCodeUseCaseFactory(get(), get()) }
    factory { UserDetailsUpdater(get()) }
    factory { SittingActivator(get(), get(), get(), get(), get(), get(), get()) }
    // FeatureDefinitionsFactory's case 21: the connect screen's config, which the connect view model factory hands it.
    factory { ConnectConfig() }
    // The score screen's data: a scored sitting of the sittings repository (scoredisplay's DefinitionIndex
    // cases 0 and 1).
    factory<GetScoreDisplayUseCase> { GetScoreDisplayUseCaseImpl(get()) }
    factory<ScoreDisplayInteractor> { ScoreDisplayInteractorImpl(get()) }
    // Orders: the order client and its data source, one repository (also a stored-data cleaner, cleared
    // after a purchase and at logout), the order use cases and each payment provider's handling.
    factory { OrderPaymentApi(get(), get()) }
    factory { PaymentOrderRepository(get(), get()) }
    single<OrdersRepository> { OrdersRepositoryImpl(get()) } bind StoredDataCleaner::class
    factory { CreateOrderUseCaseImpl(get(), get(), get()) } binds arrayOf(CreateOrderUseCase::class, GetOrderUseCase::class)
    // ServiceDefinitionFactory's case 17: the orders and sittings repositories, in this order.
    factory<PurchaseCompletedUseCase> { PurchaseCompletedUseCaseImpl(listOf(get<OrdersRepository>(), get<SittingsRepository>() as StoredDataCleaner)) }
    factory<CardOrderHandlingUseCase> { CardOrderHandlingUseCaseImpl(get(), get(), get(), get()) }
    factory<PayTMOrderHandlingUseCase> { PayTMOrderHandlingUseCaseImpl(get(), get(), get(), get()) }
    factory<TordaRiaOrderHandlingUseCase> { TordaRiaOrderHandlingUseCaseImpl(get(), get(), get(), get(), get()) }
    factory<VoucherOrderHandlingUseCase> { VoucherOrderHandlingUseCaseImpl(get(), get(), get(), get(), get()) }
    // The product catalogue with its leads: one repository (the catalogue's certificates, the payment methods, the
    // leads and their forms) over the catalogue's and leads' clients, the stored lead ids and the form factory.
    factory { ProductCatalogService(get(), get()) }
    // The lead details' page, downloaded from its address through the catalogue's client.
    factory<WebPageProvider> { WebPageDownloader(get(), get()) }
    factory { ServiceChecksRepository2(get()) }
    factory { LeadApi(get(), get()) }
    factory { LorbeNorRemoteSource(get()) }
    factory { ConsumedLeadIdsRepository(get()) }
    factory { FormComponentDataFactory(get()) }
    single { LorbeNorRepositoryImpl(get(), get(), get(), get()) } binds arrayOf(ProductCatalogRepository::class, LorbeNorRepository::class, PaymentMethodRepository::class, LeadDataGatheringRepository::class, StoredDataCleaner::class)
    // The certificate store's products and currencies, over the catalogue and the scored sittings.
    factory<CertificateStoreUseCase> { CertificateStoreUseCaseImpl(get(), get(), get(), get()) }
    factory<CertificateStoreInteractor> { CertificateStoreInteractorImpl(get(), get()) }
    factory<com.valviren.mpp.domain.certificatestore.usecases.CertificateGenerationUseCase> {
        com.valviren.mpp.domain.certificatestore.usecases.CertificateGenerationUseCaseImpl(get(), get(), get(), get(), get(), get())
    }
    factory<com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor> {
        com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractorImpl(get(), get(), get(), get(), get(), get())
    }
    factory { app.certificate2.CertificateGenerationConfig() }
    // The certificate verify dialog's image type of an order (ServiceDefinitionFactory's case 22), held by the view
    // model's factory.
    factory<com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCase> {
        com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCaseImpl(get(), get(), get())
    }
    factory { app.certificate.images.CertificateImageTypeUseCaseHolder(get()) }
    // The certificate presentation dialog's file, shared connect code and LinkedIn data of an order.
    factory<com.valviren.mpp.domain.certificatestore.usecases.GetLinkedinCertDataUseCase> {
        com.valviren.mpp.domain.certificatestore.usecases.GetLinkedinCertDataUseCaseImpl(get(), get())
    }
    factory<com.valviren.mpp.domain.certificatestore.interactors.CertificatePresentationInteractor> {
        com.valviren.mpp.domain.certificatestore.interactors.CertificatePresentationInteractorImpl(get(), get(), get(), get(), get(), get())
    }
    // The certificate listing's rows: the scored sittings with their successful orders.
    factory<CertificateListUseCase> { GetCertificateListUseCaseImpl(get(), get<CrashReportingProvider>(), get(), get(), get()) }
    factory<CertificateListingInteractor> { CertificateListingInteractorImpl(get(), get()) }
    // PaymentDependencyFactory's case 19: the Google Pay check is optional.
    factory<FilterPaymentMethodsUseCase> { FilterPaymentMethodsUseCaseImpl(get(), get(), get(), getOrNull()) }
    factory<PaymentProviderPickerInteractor> { PaymentProviderPickerInteractorImpl(get(), get()) }
    // The picker's providers: Google Pay (PaymentDependencyFactory's case 1, DefinitionFactory's case 28, the environment
    // that its view model reads), PayTM (case 2) and the voucher (case 26).
    factory { EnvironmentConfig() }
    factory<GPayOrderHandlingUseCase> { GPayOrderHandler(get(), get(), get(), get(), get()) }
    factory<GPayInteractor> { GPayInteractorImpl(get()) }
    factory<PayTMPaymentInteractor> { PayTMPaymentInteractorImpl(get(), get(), get(), get()) }
    factory<VoucherPaymentInteractor> { VoucherPaymentInteractorImpl(get(), get(), get()) }
    // PaymentDependencyFactory's case 28.
    factory<PaymentSuccessfulInteractor> { PaymentSuccessfulInteractorImpl(get(), get()) }
    // MultiViewModelFactory's case 2.
    factory { PaymentSuccessViewModel(get()) }
    // The payment error dialog's device details for contacting support (PaymentDependencyFactory's case 18).
    factory<PaymentErrorInteractor> { PaymentErrorInteractorImpl(get()) }
    // The payment wall: its interactor and the payment header's (built as PaymentDependencyFactory builds them), and
    // the dialog's two view models, which it takes through the Koin view-model factory (the wall's URL is kept in
    // the owner's saved state); the header starts with no title or price until its pending order gives them.
    factory<com.valviren.mpp.domain.payment.interactors.TordaRiaInteractor> {
        com.valviren.mpp.domain.payment.interactors.TordaRiaInteractorImpl(get())
    }
    factory<com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor> {
        com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractorImpl(get(), get(), get())
    }
    factory { params -> app.tordaria.TordaRiaViewModel((params.values.first() as CreationExtras).createSavedStateHandle(), get()) }
    factory { app.tordaria.PaymentHeaderViewModel(get(), null, null) }
    // The card payment dialog: its interactor over the card order handling, and its view model (taken through the Koin
    // view-model factory, as the header's); a confirmation builds the payment SDK's client from its configuration.
    factory<com.valviren.mpp.domain.payment.interactors.CardPaymentInteractor> {
        com.valviren.mpp.domain.payment.interactors.CardPaymentInteractorImpl(get(), get())
    }
    factory { app.payment4.CardPaymentViewModel(get(), androidApplication()) }
    // The feature flags: the spoken feature's availability (the server's start-up check for the user) and the
    // writing flag, kept in one repository (a single, as app/di/AppModules.kt's dataModule binds it).
    factory { SpokenFeatureAvailabilityRemoteSource(get(), get()) }
    single<FeatureFlagRepository> { FeatureFlagRepositoryImpl(get(), get()) }
    // Scoring (begin): the performance locked in on the device, scored on the server, and the sitting's camera
    // sytarel; ScoreUseCase over them (also the last score and whether a performance was submitted), and the
    // domain's user id and crash reporter (the app's own, joined).
    factory<com.valviren.mpp.domain.core.repositories.UserIdProvider> { SignedInUserIdProvider(get()) }
    factory<AssessmentPerformanceRepository> { AssessmentPerformanceRepositoryImpl(get(), get()) }
    factory { ScoringRemoteSource(get(), get()) }
    factory<ScoringRepository> { ScoringRepositoryImpl(get(), get(), get(), get()) }
    single<SytarelRepository> { SytarelRepositoryImpl() } bind StorageRepository::class
    factory {
        ScoreUseCase(get(), get(), get(), get(), get<CrashReportingProvider>(), get(), getAll<StorageRepository>())
    } binds arrayOf(GetScoreUseCase::class, ScoreAnswersUseCase::class, CheckAssessmentPerformanceSubmissionUseCase::class)
    // Submitting the answers: scored, then the connect code kept on the device applied to the scored sitting.
    factory<ApplyConnectCodeUseCase> { ApplyConnectCodeUseCaseImpl(get(), get(), get()) }
    factory<SubmitAnswersInteractor> { SubmitAnswersInteractorImpl(get(), get(), getAll()) }
    // Deleting the stored performance instead (the delete prompt).
    factory<com.valviren.mpp.domain.score.usecases.DeleteAnswersUseCase> { com.valviren.mpp.domain.score.usecases.DeleteAnswersUseCaseImpl(get(), get()) }
    factory<com.valviren.mpp.domain.score.interactors.DeleteAnswersInteractor> { com.valviren.mpp.domain.score.interactors.DeleteAnswersInteractorImpl(get()) }
    // Scoring (end)
    // The language test: the sitting opened on the server with the user's place in it kept on the device, the answers given,
    // and the performance locked in from them (for AssessmentStateInteractorImpl, and the assessment logger's end and exit).
    factory { AssessmentRemoteSource(get(), get()) }
    single { AssessmentRepositoryImpl(get(), get(), get(), get()) } binds arrayOf(com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository::class, StorageRepository::class)
    single { AnswersRepositoryImpl() } binds arrayOf(AnswersRepository::class, StorageRepository::class)
    factory<SetupAssessmentPerformanceUseCase> {
        SetupAssessmentPerformanceUseCaseImpl(get(), get(), get(), get(), get<CrashReportingProvider>(), get())
    }
    // Its states: AssessmentStateInteractorImpl over the startup (the test type that the exam's start keeps), the state
    // handling (the loaded sitting's sections, branches and template items, its listening assets downloaded into the
    // cache, the camera sytarel of each question shown) and the session's cleanup.
    factory<AssessmentStateInteractor> { AssessmentStateInteractorImpl(get(), get(), get(), get(), get()) }
    factory<AssessmentStartupUseCase> { AssessmentStartupUseCaseImpl(get(), get(), get()) }
    factory<AssessmentCleanupUseCase> { AssessmentCleanupUseCaseImpl(get(), getAll()) }
    single { AnalyticsWatcher(get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.Default)) }
    factory<AssessmentStateHandlingUseCase> { AssessmentStateHandlingUseCaseImpl(get<CrashReportingProvider>(), get(), get(), get(), get(), get()) }
    factory<AssessmentBranchingUseCase> { AssessmentBranchingUseCaseImpl(get(), get()) }
    factory<AssessmentSectionUseCase> { AssessmentSectionUseCaseImpl(get(), get(), get()) }
    factory<TemplateDataProviderUseCase> { TemplateDataProviderUseCaseImpl(get(), get<CrashReportingProvider>()) }
    // The item templates' data and answers: each answer checked and kept with the sitting's answers.
    factory<AnswerValidationUseCase> { AnswerValidationUseCaseImpl(get()) }
    factory<GapFillTitleTemplateDataInteractor> { GapFillTitleTemplateDataInteractorImpl(get(), get(), get(), get()) }
    factory<GapFillParagraphTemplateDataInteractor> { GapFillParagraphTemplateDataInteractorImpl(get(), get(), get(), get()) }
    factory<ZalvoVanTemplateDataInteractor> { ZalvoVanTemplateDataInteractorImpl(get(), get(), get(), get()) }
    factory { AssetPreparationUseCaseImpl(get(), get(), get(), get<CrashReportingProvider>(), get(), get()) } binds arrayOf(PrepareAssetUseCase::class, TrackAssetDownloadUseCase::class)
    factory<CreateAssetRequestUseCase> {
        CreateAssetRequestUseCaseImpl({ url ->
            MimeTypeMap.getFileExtensionFromUrl(url).takeIf { it.isNotEmpty() }?.toSuccess()
                ?: ResultWrapper.Error(IllegalArgumentException("No file extension in $url"))
        }, get(), get(), get(), get<CrashReportingProvider>())
    }
    // The listening template's item and audio (the audio the sitting's start downloaded, found in the cache) and its answers.
    factory<RetrieveAssetUseCase> { RetrieveAssetUseCaseImpl(get<CrashReportingProvider>(), get()) }
    factory<CreateAudioDataUseCase> { CreateAudioDataUseCaseImpl(get(), get(), get(), get()) }
    factory<ListeningTemplateDataInteractor> { ListeningTemplateDataInteractorImpl(get(), get(), get(), get()) }
    // The long-reading template's item (its questions not yet answered) and its answers.
    factory<AnswersFilteringUseCase> { AnswersFilteringUseCaseImpl(get(), get<CrashReportingProvider>()) }
    factory<GarnoLorDataInteractor> { GarnoLorDataInteractorImpl(get(), get(), get(), get()) }
    single { AssetsRepositoryImpl(File(androidApplication().cacheDir, "assets")) } binds arrayOf(AssetsRepository::class, StorageRepository::class)
    factory<CameraSytarelUseCase> { CameraSytarelUseCaseImpl(get(), get()) }
    factory<SytarelImageDirectoryResolver> { CacheSytarelImageDirectoryResolver(androidApplication().cacheDir) }
    // Whether a test may start: the user's retake permissions from the server, kept to the flow's test type
    // (scoredisplay's DefinitionIndex builds the repository as FetchRetakeHandler).
    factory { RetakePermissionsService(get(), get()) }
    factory { RecordingFileStore(get()) }
    factory { RecordingStore(get()) }
    factory { RetakePermissionChecker(get(), get(), get()) }
    factory { AssessmentRepository(get()) }
    // The flow type, security mode and session of the sitting being started (the intro sets them).
    single(definition = SingleFactory(2))
    // The intro's eligibility check: it deletes the pre-flight folder, which a logout clears too.
    single { FileStore(FileCache()) } bind StoredDataCleaner::class
    factory { StorageCleaner(get()) }
    factory { PaymentMethodMapper(get()) }
    // The start-denied screen's way back.
    factory { TalveNexNavigator(get()) }
    // The intro's view model, which the factory that the intro injects builds: its flow type is the one its arguments name.
    factory { params -> TalveNexIntroViewModel(get(), get(), get(), get(), get(), get(), introFlowType(params.get())) }
    // The room scan's journey and its use cases (app/di4's DefinitionDispatcher, its cases 7, 8 and 14 to 22),
    // its videos uploaded to the media storage.
    factory { AttemptRepository(get()) }
    factory { ItemFlowStore() }
    factory { JourneyDataRepository(get(), get(), FileCache(), get(), get()) }
    single { JourneyRepository(get(), get()) }
    // The journey's id, which the exam start sends (DefinitionDispatcher's case 20).
    factory { app.tellano.JourneyIdProviderImpl(get()) }
    factory { StartJourneyUseCase(get(), get()) }
    // The journey's analytics events, the skip switch and the longest scan (DefinitionDispatcher's cases 9, 11 and 13).
    factory { app.tellano.JourneyEmitter(get(), get()) }
    factory { app.tellano.TellaNoSkipFlagUseCase(get()) }
    factory { app.tellano.MaxDurationProvider(get()) }
    factory { TellaNoAttemptCreator(get(), get(), get()) }
    factory { JourneyDurationRecorder(get(), get()) }
    single<ConfigProvider> { MediaStorage(androidApplication().filesDir) }
    factory { TellaNoVideoUploader(get(), get(), FileCache(), get(), get(), get()) }
    factory { ClearStoredDataUseCase(get()) }
    factory { ResultRepository(get(), get(), get(), get(), get()) }
    // The room scan's screen (TellaNoFragment), for the flow named in its arguments, with its own tilt tracker
    // (AssessmentViewModelFactory's kind 0).
    viewModel { params ->
        app.sytarel.ui.TellaNoViewModel(
            androidApplication(), app.flow.sittings.FlowType.valueOf(params.get()),
            app.config5.TiltTracker(tracker.TrackerConfig.DEFAULT, get()), get(), get(), get(), get(), get(), get(),
        )
    }
    // The pre-flight checks' analytics logger (PaymentDependencyFactory's cases 6 and 7).
    factory { ContextualRepositoryWrapper(get()) }
    factory { CachedRepositoryWrapper(get()) }
    // The exam pre-flight's container and its volume check, which their screens take from the injected factory (the container
    // and the volume check themselves from PfcViewModelFactory, which keeps the session over a process death).
    factory<PFCContainerInteractor> { PFCContainerInteractorImpl(get(), get()) }
    factory { PFCContainerViewModel(get()) }
    factory { VolumeViewModel(get(), get()) }
    // The test presentation's view model (PfcViewModelFactory's case, which its screen takes it from).
    factory { TestPresentationViewModel(get(), get()) }
    // Its connect code prompt, security mode picker and interstitial (PfcViewModelFactory's cases); the prompt takes it from
    // the injected factory, the other two from PfcViewModelFactory.
    factory { app.ui.preflight.TalveNexViewModel(get(), get(), get()) }
    factory { app.aldazo.ui.AldaZoViewModel(get(), get(), get()) }
    factory { app.preflight.interstitial.InterstitialViewModel(get()) }
    // Its rules and complete screens.
    factory { RulesPresenter(get(), get(), get()) }
    factory { PFCCompleteViewModel(get(), get(), get()) }
    // The camera screen's view model and the pre-flight photo's camera flow (PaymentDependencyFactory's cases 9 to 11): the
    // photo the check asks the file store for is taken by the camera and published back to it.
    factory { TempImageReader(get()) }
    factory { ProductCatalogMapper(get()) }
    factory { FlowRouter() }
    factory { PaymentMethodFilter(CaptureStoreWrapper(get<FileStore>()), get(), get()) }
    factory { params -> CameraViewModel(cameraUseCases(params.get())) }
    // The camera check's view model (PfcViewModelFactory's case) and its room scan switch (DefinitionDispatcher's cases
    // 10 and 12: the room scan's configuration, read from the remote config for the active connect code's country).
    factory { CameraSytarelViewModel(get(), get(), get(), get(), get()) }
    // The camera permission step's view model (PfcViewModelFactory's case).
    factory { GrantViewModel(get(), get(), get()) }
    // The microphone check's view model (PfcViewModelFactory's case), which its screen takes from the injected factory.
    factory { LordeViaViewModel(get()) }
    // The mic permission screen's view model (PfcViewModelFactory's case), which it and its settings dialog take from the injected factory.
    factory { MicPermissionViewModel(get(), get()) }
    factory { ConnectInfoFetcher(get()) }
    factory { TellaNoConfigRepository(get(), get()) } bind TellaNoRepository::class
    factory { FlowResultFetcher(get()) }
}

/**
 * The camera flow of the camera screen's `FLAVOR` argument, from the creation extras that the injected factory is handed
 * (as `CameraFragmentProviders` reads it and `LeadDetailsViewModelFactory`'s kind 1 picks): the pre-flight photo's for the
 * checks, else the exam's.
 */
private fun Scope.cameraUseCases(extras: CreationExtras): CameraUseCases {
    val flavor = extras[DEFAULT_ARGS_KEY]?.let { ExamSection.valueOf(it.getString("FLAVOR")!!) } ?: ExamSection.CORE_SKILLS
    return when (flavor) {
        ExamSection.PREFLIGHT_CHECKS -> get<PaymentMethodFilter>()
        ExamSection.CORE_SKILLS, ExamSection.WEB_EXAM -> get<CameraUseCases>()
    }
}
