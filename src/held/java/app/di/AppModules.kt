/*
 * Declares the Koin dependency graph as a set of top-level modules, each grouping the
 * constructor-bound definitions of one feature area, along with small top-level function values
 * used as list keys, predicates and no-op callbacks. factoryOf builds a new instance on every
 * lookup, while singleOf builds one instance per Koin application and hands that same object to
 * every consumer. The binds and bind calls register that one object under extra interface types as
 * well. Koin fills each constructor parameter from whatever modules are loaded together, so
 * definitions here depend on one another and on the included networkModule and coreDataModule. A
 * missing definition surfaces only when it is looked up at runtime, not at compile time.
 */
package app.di

import app.auth.AuthErrorMapper
import app.auth.AuthSessionStore
import app.auth.AuthTokenStore
import app.auth.AuthValidationUseCase
import app.auth.EmailLinkUseCase
import app.auth.OtpVerificationUseCase
import app.auth.PasswordResetUseCase
import app.auth.SignInUseCase
import app.auth.SignOutUseCase
import app.auth.SignUpUseCase
import app.auth.SocialSignInUseCase
import app.auth.TokenRefreshUseCase
import app.auth.data.AuthenticationRepositoryImpl
import app.birthdate.BirthDateInteractor
import app.config.RemoteConfigStore
import app.connect.ConnectCodeRepository
import app.connect.ConnectCodeWrapper
import app.consent.ConsentInteractor
import app.content.cache.ContentCache
import app.content.interactor.ContentInteractor
import app.content.mapper.ContentMapper
import app.content.usecase.ContentFilterUseCase
import app.content.usecase.ContentLoadUseCase
import app.content.usecase.ContentSortUseCase
import app.core.cache.ClearableRepository
import app.core.contracts.AuthStateProvider
import app.core.contracts.DeepLinkStore
import app.core.contracts.UserAttributesMapper
import app.core.contracts.UserProfileUpdater
import app.core.contracts.UserProvider
import app.coredata.coreDataModule
import app.country.CountryUseCase
import app.dashboard.cards.CertificateCardState
import app.dashboard.cards.DashboardCardState
import app.dashboard.cards.LeadCardState
import app.dashboard.cards.LoadingCardState
import app.dashboard.cards.OfferCardState
import app.dashboard.cards.RecommendedItem
import app.dashboard.cards.ReportCardState
import app.dashboard.cards.ReviewCardState
import app.dashboard.cards.ScoreCardState
import app.dashboard.repository.CertificateGenerationRepositoryImpl
import app.dashboard.repository.DevRepositoryImpl
import app.dashboard.repository.FeatureFlagRepositoryImpl
import app.dashboard.repository.LorbeNorRepositoryImpl
import app.dashboard.repository.OrdersRepositoryImpl
import app.dashboard.repository.ReviewRepositoryImpl
import app.dashboard.repository.ServiceChecksRepositoryImpl
import app.dashboard.repository.SittingsRepositoryImpl
import app.dashboard.repository.UserRepositoryImpl
import app.data.KeyValueStore
import app.data.ProductDataSource
import app.data.ReviewDataSource
import app.data.SittingsDataSource
import app.data.UserDataSource
import app.data.WebPageDataSource
import app.email.EmailInteractor
import app.examflow.builder.ExamItemBuilder
import app.examflow.builder.ExamScreenBuilder
import app.examflow.builder.ExamSectionBuilder
import app.examflow.interactor.ExamFlowInteractor
import app.examflow.interactor.ExamIntroInteractor
import app.examflow.state.ExamSessionState
import app.examflow.usecase.ExamFinishUseCase
import app.examflow.usecase.ExamResumeUseCase
import app.examflow.usecase.ExamStartUseCase
import app.gpay.GPayRequestBuilder
import app.language.LanguageInteractor
import app.valsavel.LorbeNorTracker
import app.login.LoginInteractor
import app.mapping.FeatureFlagMapper
import app.mapping.LeadMapper
import app.mapping.OrderMapper
import app.mapping.OrderRequestMapper
import app.mapping.ProductMapper
import app.mapping.SittingMapper
import app.mapping.UserMapper
import app.nameentry.NameEntryInteractor
import app.navigation.BackEvent
import app.navigation.CloseEvent
import app.navigation.NavigationEvent
import app.navigation.PaymentCompletedEvent
import app.network.networkModule
import app.onboarding.OnboardingCompletionUseCase
import app.onboarding.OnboardingConsentUseCase
import app.onboarding.OnboardingCountryUseCase
import app.onboarding.OnboardingInteractor
import app.onboarding.OnboardingProgressUseCase
import app.onboarding.OnboardingStartUseCase
import app.onboarding.OnboardingStepsUseCase
import app.password.PasswordInteractor
import app.capture.PaymentMethodMapper
import app.phone.PhoneInteractor
import app.profile.ProfileInteractor
import app.remote.CertificateWebService
import app.remote.FeatureFlagWebService
import app.remote.InstallationWebService
import app.remote.LorbeNorWebService
import app.remote.OrdersWebService
import app.remote.ProductCatalogWebService
import app.remote.ScoreWebService
import app.remote.SittingsWebService
import app.remote.UserWebService
import app.reports.ReportItem
import app.result.ExamUiState
import app.result.ExamUiStateFinished
import app.security.SecurityCheckUseCase
import app.security.SecurityModeObserver
import app.selection.OptionItem
import app.session.SessionManager
import app.settings.SettingsStore
import app.signup.SignUpInteractor
import app.startup.StartupChecksUseCase
import app.startup.StartupNavigationUseCase
import app.startup.StartupUseCase
import app.startup.store.FirstLaunchStore
import app.startup.store.OnboardingStateStore
import app.storage.KeyValueStorage
import app.terms.TermsInteractor
import app.usecase.SessionRefreshUseCase
import app.verification.VerificationCodeUseCase
import app.verification.VerificationInteractor
import app.verification.VerificationResendUseCase
import app.welcome.WelcomeInteractor
import com.valviren.kmp.core.data.dtos.ConnectCodeWrapperDTO
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.mpp.domain.account.AccountDetailsInteractor
import com.valviren.mpp.domain.account.GetAccountDetailUseCase
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCase
import com.valviren.mpp.domain.analytics.repository.PerformanceRepository
import com.valviren.mpp.domain.authentication.interactors.AuthenticationNavigationInteractor
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.repositories.PushTokenProvider
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.authentication.webservices.ServiceChecksWebService
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCase
import com.valviren.mpp.domain.certificatestore.webservice.CertificateGenerationWebService
import com.valviren.mpp.domain.core.interactors.MainAppInteractor
import com.valviren.mpp.domain.core.repositories.DevRepository
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import com.valviren.mpp.domain.core.repositories.InstrumentedSittingsRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.repositories.WebPageProvider
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider
import com.valviren.mpp.domain.core.usecases.GetInstallationDeepLinkUsecase
import com.valviren.mpp.domain.core.usecases.GetUserProfilingUseCase
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.core.usecases.ScoreSubmissionListenerUseCase
import com.valviren.mpp.domain.core.usecases.UpdateSecurityModeUseCase
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCase
import com.valviren.mpp.domain.dashboard.interactors.AllReportsDashboardInteractor
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractor
import com.valviren.mpp.domain.dashboard.interactors.HomeDashboardInteractor
import com.valviren.mpp.domain.dashboard.interactors.OffersDashboardInteractor
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import com.valviren.mpp.domain.dashboard.usecases.AllReportsListBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.DataRefreshUseCase
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCase
import com.valviren.mpp.domain.dashboard.usecases.GetCertificateCardUseCase
import com.valviren.mpp.domain.dashboard.usecases.HomeDashboardBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.OffersDashboardBuilderUseCase
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCase
import com.valviren.mpp.domain.dashboard.usecases.RequestStoreReviewUseCaseImpl
import com.valviren.mpp.domain.dashboard.usecases.ScoreCardDataFactory
import com.valviren.mpp.domain.dashboard.usecases.SpokenCelebrationTrackingUseCase
import com.valviren.mpp.domain.developeroptions.interactors.CreateMockSittingInteractor
import com.valviren.mpp.domain.developeroptions.interactors.DeveloperOptionsInteractor
import com.valviren.mpp.domain.developeroptions.usecases.AppCountryListUseCase
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCase
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractor
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractor
import com.valviren.mpp.domain.lorbenor.interactors.LeadFormInteractor
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractor
import com.valviren.mpp.domain.lorbenor.repositories.LeadDataGatheringRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import com.valviren.mpp.domain.lorbenor.usecases.FormFillingUseCase
import com.valviren.mpp.domain.lorbenor.usecases.LeadDetailsUseCase
import com.valviren.mpp.domain.lorbenor.usecases.UpfrontLorbeNorUseCase
import com.valviren.mpp.domain.payment.interactors.GPayInteractor
import com.valviren.mpp.domain.payment.interactors.PayTMPaymentInteractor
import com.valviren.mpp.domain.payment.interactors.TordaRiaInteractor
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.repositories.PaymentMethodRepository
import com.valviren.mpp.domain.payment.usecases.GPaySupportCheckUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.GPayOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.PayTMOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.TordaRiaOrderHandlingUseCase
import com.valviren.mpp.domain.talvenex.repositories.SecurityModeRepository
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import com.valviren.mpp.domain.profiling.repositories.ProfilingRepository
import com.valviren.mpp.domain.reportdetail.interactors.ReportDetailInteractor
import com.valviren.mpp.domain.reportdetail.usecases.ReportDetailBuilderUseCase
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Predicate that is true only when the state is an AppStateReady instance, whatever data that
 * instance carries.
 */
val isAppReady: (AppState) -> Boolean = { it is AppStateReady }

/**
 * Selector that returns the option's id unchanged; the result is typed Any? so a null id passes
 * straight through.
 */
val optionItemId: (OptionItem) -> Any? = { it.id }

/**
 * True only for the ExamUiStateFinished subtype; every other ExamUiState yields false.
 */
val isExamFinished: (ExamUiState) -> Boolean = { it is ExamUiStateFinished }

/**
 * Every definition in this module is a factory, so each injection point gets its own interactor,
 * use case or tracker, and no state is shared through these definitions. Shared data has to come
 * from the singleton repositories they depend on.
 */
val lorbeNorModule = module {
    factoryOf(::LeadDetailsBottomDrawerInteractor)
    factoryOf(::LeadDetailsInteractor)
    factoryOf(::LeadDetailsUseCase)
    factoryOf(::DashboardLorbeNorUseCase)
    factoryOf(::ConsumeLeadUseCase)
    factoryOf(::UpfrontLorbeNorUseCase)
    factoryOf(::UpfrontValsaVelInteractor)
    factoryOf(::FormFillingUseCase)
    factoryOf(::LeadFormInteractor)
    factoryOf(::LorbeNorTracker)
}

// Stable list key for each dashboard card state
val dashboardCardKey: (DashboardCardState) -> Any = { state ->
    when (state) {
        is ScoreCardState -> state.id
        is CertificateCardState -> state.id
        is LeadCardState -> state.id
        is OfferCardState -> state.id
        is ReportCardState -> state.id
        is ReviewCardState -> state.id
        is LoadingCardState -> state.hashCode()
    }
}

/**
 * The cast assumes every RecommendedItem passed in is a RecommendedItemDTO; any other
 * implementation throws ClassCastException before the id is read.
 */
val recommendedItemKey: (RecommendedItem) -> Any = { (it as RecommendedItemDTO).item.id }

/**
 * Same key derivation as recommendedItemKey, kept as a separate value, so two entries with the
 * same inner item id produce equal keys.
 */
val recommendedOfferKey: (RecommendedItem) -> Any = { (it as RecommendedItemDTO).item.id }

/**
 * Holds app-wide state holders as singletons (deep link, first launch, onboarding state, session)
 * so every screen reads and writes the same instances.
 */
val appModule = module {
    // Both qualified factories return an existing top-level function value rather than building
    // one, so each lookup yields the same function object. Because the type is erased to
    // Function1<*, *>, callers must request it with the matching named qualifier and cast it back
    // to its concrete signature themselves.
    factory<Function1<*, *>>(named("LOAD_WEB_EXAM_MODULES")) { loadDraroRioModules }
    factory<Function1<*, *>>(named("LOAD_NATIVE_EXAM_MODULES")) { loadNativeExamModules }
    factoryOf(::PushTokenProvider)
    // A single DeepLinkStore means a link stored by one consumer is visible to any later consumer
    // for the rest of the Koin application's life.
    singleOf(::DeepLinkStore)
    factoryOf(::GetInstallationDeepLinkUsecase)
    singleOf(::FirstLaunchStore)
    singleOf(::OnboardingStateStore)
    singleOf(::SessionManager)
    // One AuthenticationRepositoryImpl backs three interfaces. A state change made through
    // AuthenticationRepository is therefore what AuthStateProvider and LogoutProvider consumers
    // observe, because they hold the very same object.
    singleOf(::AuthenticationRepositoryImpl) binds arrayOf(
        AuthenticationRepository::class,
        AuthStateProvider::class,
        LogoutProvider::class
    )
    singleOf(::PerformanceRepository)
}

/**
 * Loading this module also loads networkModule through includes, so the web services declared here
 * can take their network dependencies from it without networkModule being listed separately.
 */
val dataModule = module {
    includes(networkModule)
    singleOf(::ConnectCodeRepository)
    singleOf(::SettingsStore)
    singleOf(::RemoteConfigStore)
    // Code that asks for KeyValueStore receives the single KeyValueStorage instance, so both types
    // see the same stored entries.
    singleOf(::KeyValueStorage) bind KeyValueStore::class
    // Provider and mapper are factories, so any caching they do lives only as long as the object
    // that requested them.
    factoryOf(::UserAttributesProvider)
    factoryOf(::UserAttributesMapper)
    singleOf(::UserCountryProvider)
    factoryOf(::UserWebService)
    factoryOf(::UserMapper)
    factoryOf(::UserDataSource)
    // A single UserRepositoryImpl answers for four interfaces. Profiling data and user data read
    // through ProfilingRepository and UserRepository therefore come from one object and cannot
    // drift apart. It is also registered as a ClearableRepository.
    singleOf(::UserRepositoryImpl) binds arrayOf(
        UserRepository::class,
        UserProvider::class,
        ClearableRepository::class,
        ProfilingRepository::class
    )
    factoryOf(::UpdateUserUseCase)
    factoryOf(::UserProfileUpdater)
    factoryOf(::GetUserProfilingUseCase)
    singleOf(::InstallationStateRepository)
    factoryOf(::InstallationWebService)
    factoryOf(::ServiceChecksWebService)
    // ClearableRepository is bound here and again by the sittings, orders, certificate,
    // product/lead and review singletons. Code that collects every ClearableRepository binding
    // with getAll therefore reaches each of these shared instances.
    singleOf(::ServiceChecksRepositoryImpl) binds arrayOf(
        ServiceChecksRepository::class,
        ClearableRepository::class
    )
    factoryOf(::CertificateWebService)
    factoryOf(::CertificateFileManager)
    factoryOf(::CertificateGenerationWebService)
    // The certificate web services and file manager above are factories, but the repository that
    // uses them is a single shared instance.
    singleOf(::CertificateGenerationRepositoryImpl) binds arrayOf(
        CertificateGenerationRepository::class,
        ClearableRepository::class
    )
    factoryOf(::FeatureFlagWebService)
    factoryOf(::FeatureFlagMapper)
    // Bound only to FeatureFlagRepository, not to ClearableRepository, so collecting every
    // ClearableRepository binding does not reach it.
    singleOf(::FeatureFlagRepositoryImpl) binds arrayOf(FeatureFlagRepository::class)
    factoryOf(::SittingsWebService)
    factoryOf(::ScoreWebService)
    factoryOf(::SittingMapper)
    // Also exposed as InstrumentedSittingsRepository. Changes made through that interface, such as
    // by the developer options use cases, land in the same object that ordinary SittingsRepository
    // readers use.
    singleOf(::SittingsRepositoryImpl) binds arrayOf(
        SittingsRepository::class,
        ClearableRepository::class,
        InstrumentedSittingsRepository::class
    )
    factoryOf(::SittingsDataSource)
    factoryOf(::OrderMapper)
    factoryOf(::OrdersWebService)
    factoryOf(::OrderRequestMapper)
    // Orders data is shared by every payment use case through this one instance and is also
    // registered as a ClearableRepository.
    singleOf(::OrdersRepositoryImpl) binds arrayOf(
        OrdersRepository::class,
        ClearableRepository::class
    )
    // Registered only as DevRepository; nothing else resolves to it.
    singleOf(::DevRepositoryImpl) binds arrayOf(DevRepository::class)
    factoryOf(::WebPageDataSource)
    factoryOf(::WebPageProvider)
    // Each lookup builds a new, empty SerializersModule, so any constructor that takes one gets no
    // contextual or polymorphic serializers from this definition.
    factory<SerializersModule> { SerializersModule { } }
    factoryOf(::ProductCatalogWebService)
    factoryOf(::LorbeNorWebService)
    factoryOf(::ProductMapper)
    factoryOf(::LeadMapper)
    factoryOf(::PaymentMethodMapper)
    factoryOf(::ProductDataSource)
    // One LorbeNorRepositoryImpl serves five interfaces: product catalog, leads, payment methods,
    // lead data gathering and ClearableRepository. Data loaded through any one of them is what the
    // other four see.
    singleOf(::LorbeNorRepositoryImpl) binds arrayOf(
        ProductCatalogRepository::class,
        LorbeNorRepository::class,
        PaymentMethodRepository::class,
        LeadDataGatheringRepository::class,
        ClearableRepository::class
    )
    // Review state is shared app-wide through this single instance and is also registered as a
    // ClearableRepository.
    singleOf(::ReviewRepositoryImpl) binds arrayOf(
        ReviewRepository::class,
        ClearableRepository::class
    )
    factoryOf(::ReviewDataSource)
    // Single instance, so a security mode set through UpdateSecurityModeUseCase is what
    // SecurityModeObserver instances read, provided they take this repository.
    singleOf(::SecurityModeRepository)
}

/**
 * Every developer-option entry is a factory; shared data comes from the singleton repositories
 * they take, such as the instrumented sittings repository.
 */
val developerOptionsModule = module {
    factoryOf(::InstrumentSittingsUseCase)
    factoryOf(::AppCountryListUseCase)
    factoryOf(::DeveloperOptionsInteractor)
    factoryOf(::CreateMockSittingInteractor)
}

/**
 * Groups start-up, logout, security and country logic. All of these are factories, so each caller
 * gets a fresh use case around the shared singletons.
 */
val coreUseCasesModule = module {
    // Loading coreUseCasesModule also loads coreDataModule, so its definitions need not be listed
    // separately at startup.
    includes(coreDataModule)
    factoryOf(::LogoutUseCase)
    factoryOf(::DeviceInfoProvider)
    factoryOf(::PurchaseCompletedUseCase)
    factoryOf(::SessionRefreshUseCase)
    factoryOf(::StartupUseCase)
    factoryOf(::StartupChecksUseCase)
    factoryOf(::StartupNavigationUseCase)
    factoryOf(::CertificateImageTypeRetrievalUseCase)
    factoryOf(::ProfilingCompletedUseCase)
    factoryOf(::MainAppInteractor)
    factoryOf(::SecurityCheckUseCase)
    factoryOf(::UpdateSecurityModeUseCase)
    factoryOf(::SecurityModeObserver)
    factoryOf(::CountryUseCase)
}

/**
 * AuthSessionStore and AuthTokenStore are the only singletons here, so session and token data
 * persist across the sign-in, sign-up, verification and onboarding factories that are rebuilt on
 * each lookup.
 */
val authenticationModule = module {
    singleOf(::AuthSessionStore)
    singleOf(::AuthTokenStore)
    factoryOf(::SignInUseCase)
    factoryOf(::SignUpUseCase)
    factoryOf(::SignOutUseCase)
    factoryOf(::EmailLinkUseCase)
    factoryOf(::PasswordResetUseCase)
    factoryOf(::OtpVerificationUseCase)
    factoryOf(::SocialSignInUseCase)
    factoryOf(::TokenRefreshUseCase)
    factoryOf(::LoginInteractor)
    factoryOf(::AuthenticationNavigationInteractor)
    factoryOf(::AuthValidationUseCase)
    factoryOf(::AuthErrorMapper)
    factoryOf(::OnboardingInteractor)
    factoryOf(::OnboardingStepsUseCase)
    factoryOf(::OnboardingProgressUseCase)
    factoryOf(::ProfileInteractor)
    factoryOf(::TermsInteractor)
    factoryOf(::LanguageInteractor)
    factoryOf(::VerificationInteractor)
    factoryOf(::VerificationCodeUseCase)
    factoryOf(::WelcomeInteractor)
    factoryOf(::ConsentInteractor)
    factoryOf(::VerificationResendUseCase)
    factoryOf(::NameEntryInteractor)
    factoryOf(::BirthDateInteractor)
    factoryOf(::PasswordInteractor)
    factoryOf(::EmailInteractor)
    factoryOf(::OnboardingStartUseCase)
    factoryOf(::OnboardingCompletionUseCase)
    factoryOf(::OnboardingConsentUseCase)
    factoryOf(::OnboardingCountryUseCase)
    factoryOf(::PhoneInteractor)
    factoryOf(::SignUpInteractor)
}

/**
 * Delegates to the event's own route(), whose result may be null.
 */
val navigationRoute: (NavigationEvent) -> Any? = { it.route() }

/**
 * True only for PaymentCompletedEvent; every other navigation event gives false.
 */
val isPaymentCompleted: (NavigationEvent) -> Boolean = { it is PaymentCompletedEvent }

/**
 * Boolean inversion as a reusable function value, for example true becomes false.
 */
val negate: (Boolean) -> Boolean = { !it }

/**
 * Accepts a string and discards it.
 */
val noOpStringCallback: (String) -> Unit = { }

/**
 * Same behaviour as noOpStringCallback: the argument is ignored and nothing is returned.
 */
val noOpStringListener: (String) -> Unit = { }

/**
 * Passes the tag and a hyphen character to ks.n_2.b1 and lowercases whatever comes back, so the
 * output is always lower case regardless of the input's casing.
 */
val normalizeLocaleTag: (String) -> String = { ks.n_2.b1(it, '-').lowercase() }

/**
 * All dashboard builders and interactors are factories, so each dashboard screen gets new builders
 * that read from the shared repositories.
 */
val dashboardModule = module {
    factoryOf(::HomeDashboardBuilderUseCase)
    factoryOf(::ScoreCardDataFactory)
    factoryOf(::DataRefreshUseCase)
    factoryOf(::HomeDashboardInteractor)
    factoryOf(::OffersDashboardInteractor)
    factoryOf(::OffersDashboardBuilderUseCase)
    // One implementation class is registered as three interfaces. Because this is a factory, each
    // lookup of any of them builds a separate instance, so listener and request objects do not
    // share state through this definition.
    factoryOf(::RequestStoreReviewUseCaseImpl) binds arrayOf(
        ScoreSubmissionListenerUseCase::class,
        PurchaseListenerUseCase::class,
        RequestStoreReviewUseCase::class
    )
    factoryOf(::GetCertificateCardUseCase)
    factoryOf(::FeatureAvailabilityUseCase)
    factoryOf(::SpokenCelebrationTrackingUseCase)
    factoryOf(::AllReportsDashboardInteractor)
    factoryOf(::AllReportsListBuilderUseCase)
    factoryOf(::DashboardHostInteractor)
    factoryOf(::ReportDetailInteractor)
    factoryOf(::ReportDetailBuilderUseCase)
}

/**
 * Account details, account deletion and detail lookup are all factories with no shared state of
 * their own.
 */
val accountModule = module {
    factoryOf(::AccountDetailsInteractor)
    factoryOf(::DeleteAccountUseCase)
    factoryOf(::GetAccountDetailUseCase)
}

/**
 * True for every navigation event except a CloseEvent.
 */
val isNotClosed: (NavigationEvent) -> Boolean = { it !is CloseEvent }

/**
 * The !! means a null list throws NullPointerException instead of giving 0; a non-null empty list
 * gives 0.
 */
val listSize: (List<*>?) -> Int = { it!!.size }

/**
 * True for every navigation event except a BackEvent.
 */
val isNotBack: (NavigationEvent) -> Boolean = { it !is BackEvent }

/**
 * ContentCache is the only singleton in this group, so content cached by one ContentInteractor or
 * load use case is available to later instances.
 */
val contentModule = module {
    factoryOf(::ContentInteractor)
    singleOf(::ContentCache)
    factoryOf(::ContentLoadUseCase)
    factoryOf(::ContentFilterUseCase)
    factoryOf(::ContentSortUseCase)
    factoryOf(::ContentMapper)
}

/**
 * The key is the item's hashCode, so two ReportItems that compare equal, or that merely hash
 * alike, produce the same key.
 */
val reportItemKey: (ReportItem) -> Int = { it.hashCode() }

/**
 * Throws ClassCastException if the wrapper is not a ConnectCodeWrapperDTO, and
 * NullPointerException if its connectCode is null.
 */
val connectCodeValue: (ConnectCodeWrapper) -> String = { (it as ConnectCodeWrapperDTO).connectCode!! }

/**
 * Each payment route (GPay, PayTM, TordaRia) pairs an interactor with its own order-handling use
 * case. All are factories, so order state is shared only through OrdersRepository.
 */
val paymentModule = module {
    factoryOf(::GPayInteractor)
    factoryOf(::GPayRequestBuilder)
    factoryOf(::GPaySupportCheckUseCase)
    factoryOf(::GPayOrderHandlingUseCase)
    factoryOf(::PayTMPaymentInteractor)
    factoryOf(::PayTMOrderHandlingUseCase)
    factoryOf(::TordaRiaInteractor)
    factoryOf(::TordaRiaOrderHandlingUseCase)
}

/**
 * Builders and use cases for the exam flow are rebuilt on each lookup, while ExamSessionState
 * stays a single instance.
 */
val examFlowModule = module {
    factoryOf(::ExamFlowInteractor)
    factoryOf(::ExamIntroInteractor)
    factoryOf(::ExamStartUseCase)
    factoryOf(::ExamScreenBuilder)
    // A single ExamSessionState means the start, resume and finish use cases and the screen
    // builders all read and write one session object for the life of the Koin application.
    singleOf(::ExamSessionState) binds arrayOf(ExamSessionState::class)
    factoryOf(::ExamResumeUseCase)
    factoryOf(::ExamSectionBuilder)
    factoryOf(::ExamItemBuilder)
    factoryOf(::ExamFinishUseCase)
}
