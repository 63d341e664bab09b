/*
 * Bundles the bodies of many dependency-registration modules and of small state-mapping functions
 * into one Function1, with caseIndex choosing which body runs. Most module cases cast the argument
 * to InstanceRegistry and add factory or singleton BeanDefinitions built by numbered cases of the
 * Payment, Exam, Analytics and Score definition lambdas. For each single, the holder joins
 * eagerInstances when the registry's createdAtStart flag is set. When one definition serves extra
 * interfaces, its secondaryTypes grow and the mappings table gets one key per type, all pointing
 * at that same holder. The other cases read a field from view-state, payment or score data, or
 * pass the argument on to other mapper classes using the same caseIndex.
 */
package app.di.modules

import analyticsclient.AnalyticsClient
import analyticsdi.AnalyticsDefinitionLambda
import analyticsservice.AnalyticsHub
import analyticsservice.AnalyticsService
import appdata.AppDataRegistry
import app.flow.SytarelStateStore
import assetdownload.ExamEvent
import app.auth.state.FlagParcel6
import app.auth.state.FlagParcel7
import app.auth.state.StringParcel
import app.auth.state.TokenState
import app.bootstrap.ConfigBootstrap
import app.chunk.AssetFetcher
import app.chunk.AssetStore
import app.chunk.DownloadEnqueuer
import app.chunk.DownloadSession
import com.bumptech.glide.c_2
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAttributionLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardOffersLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDeleteAccountLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsForcedUpgradeLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsOnBoardingLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsTalveNexLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsProfilingLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseSelectionLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScoreLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsScreenViewLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsUpfrontOffersLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsVoucherLogger
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.ResetPasswordInteractor
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.authentication.usecases.AppDataSetupUseCase
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCase
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider
import com.valviren.mpp.domain.payment.interactors.CardPaymentInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentErrorInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentProviderPickerInteractor
import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractor
import com.valviren.mpp.domain.payment.interactors.VoucherPaymentInteractor
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCase
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCase
import com.valviren.mpp.domain.payment.usecases.GetOrderUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.CardOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.VoucherOrderHandlingUseCase
import com.valviren.mpp.domain.score.interactors.ScoreDisplayInteractor
import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import com.valviren.mpp.domain.score.usecases.GetScoreDisplayUseCase
import configdata.ConfigRepository
import configdata.ConfigSource
import configdata.DataSource
import configdata.EventConfig
import configdata.SessionProvider
import app.contract.AnalysisRepository
import app.contract.ApiConfig
import app.contract.ApiService
import app.contract.AppPreferences
import app.contract.AudioSettings
import app.contract.AuthProvider
import app.contract.Contract
import app.contract.ContractSource
import app.core.crypto.Analytics
import app.core.crypto.StoredDataCleaner
import coredefaults.CoreDefaults
import coreflow.ConfigHolder
import app.core.flow.FlagChecker
import coreflow.FlowHolder
import app.core.flow.RepositoryHolder
import app.core.flow.SpeakingSection
import app.core.time.FirstItemFetcher
import app.core.time.FlowSource
import app.core.time.ScopeCreator
import definitions.BeanDefinition
import definitions.DefinitionKind
import downloads.DownloadRepository
import app.repository.HttpClient
import exam.remote.ExamApi
import examdi.ExamDefinitionLambda
import examrepository.ExamRepository
import app.core.model.AppConfig
import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import app.core.model.QualifierKeys
import app.exam.state.ExamStateSaver
import analytics.facebook.FacebookEventForwarder
import flowfetch.FlowFetcher
import app.defaults.ForgotPasswordDefaultParcelable
import app.defaults.ForgotPasswordIdleState
import app.defaults.ForgotPasswordSentState
import forgotpassword.ForgotPasswordUiState
import app.defaults.PrimaryOption
import instances.InstanceHolder
import instances.SingletonHolder
import app.manifest.AnalyticsDataSource
import modules.InstanceRegistry
import naming.Qualifiers
import network.NetworkDefaults
import parcel.ViewState
import paymentdi.PaymentDefinitionLambda
import app.pricing.DiscountablePriceViewModel
import app.sytarel.state2.SytarelController
import app.progressbutton.ProgressButtonState
import app.recording.flow.RecordingStore
import recordingfiles.RecordingFileStore
import registration.ModuleRegistration
import retake.RetakePermissionsService
import assessment.retake.RetakePermissionChecker
import app.di4.RetryDefaults
import scopes.RootScope
import scoredisplay.ScoreDefinitionLambda
import scoredisplay.ScoreDisplayService
import serviceregistry.ServiceRegistry
import services.ServiceDefaults
import session.SessionInitializer
import sessionmanager.SessionManager2
import sessionstore.NetworkSessionStore
import sessionstore.StorageManager
import storage.StorageDefaults
import storeddata.StoredDataProvider
import app.repository.StoredDataRepository
import telemetry.TelemetryService
import tracking.AnalyticsTracker
import app.payments.voucher.DiscountValue
import app.payments.voucher.VoucherInputEmptyState
import app.payments.voucher.VoucherInputErrorState
import app.payments.voucher.VoucherInputIdleState
import app.payments.voucher.VoucherInputSuccessState
import payment.voucher.PartialDiscountState
import payment.voucher.TotalDiscountState
import payment.voucher.VoucherErrorState
import payment.voucher.VoucherIdleState
import payment.voucher.VoucherInputStateMapper
import payment.voucher.VoucherState
import kotlin.reflect.KClass
import kotlinx.serialization.modules.SerializersModule
import org.slf4j.helpers.m_2

/**
 * One function object standing for many lambdas: caseIndex picks the body, and p1 is cast to
 * whatever that body expects, so a mismatched argument fails with a ClassCastException rather than
 * a compile error.
 */
class ModuleDefinitionLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Module bodies fill the registry passed in and return Unit, while mapper bodies return the
     * mapped value, so callers must know from caseIndex which kind of result to expect.
     */
    override fun invoke(p1: Any?): Any? {
        // Ranged branches pass caseIndex on unchanged, so the inner classes see the same number;
        // for example caseIndex 3 becomes ForgotPasswordUiStateMap(3), and 14 becomes
        // SignUpUiStateMap(14).
        return when (caseIndex) {
            0 -> {
                // Module body for the payment definitions; every bean here is a factory in the
                // root scope with no qualifier, so each lookup builds a new instance.
                val module = p1 as InstanceRegistry
                // The root scope qualifier and the factory kind are read once and reused by every
                // definition in this body.
                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory

                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, PaymentHeaderInteractor::class, null, PaymentDefinitionLambda(20), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, PaymentProviderPickerInteractor::class, null, PaymentDefinitionLambda(22), factoryKind)))
                // The holder is kept in a variable because the loop below must store this exact
                // object under the extra type keys.
                val orderFactory = InstanceHolder(BeanDefinition(rootQualifier, CreateOrderUseCaseImpl::class, null, PaymentDefinitionLambda(23), factoryKind))
                module.addDefinition(orderFactory)
                // Also expose the definition under each bound type
                val orderTypes = arrayOf<KClass<*>>(CreateOrderUseCase::class, GetOrderUseCase::class)
                // The loop reads qualifier and scopeQualifier from this bean, so the extra keys
                // match the scope and naming the definition was built with.
                val orderDefinition = orderFactory.bean
                // Secondary types are appended, not replaced, so types already present on the
                // definition stay resolvable alongside CreateOrderUseCase and GetOrderUseCase.
                orderDefinition.secondaryTypes = orderDefinition.secondaryTypes + orderTypes
                for (type in orderTypes) {
                    // Each extra type gets its own mapping key built from the type plus the
                    // definition's qualifier and scope qualifier; the same factory object is
                    // stored under every key, so all of them resolve to one definition.
                    val mapping = m_2.q(type, orderDefinition.qualifier, orderDefinition.scopeQualifier)
                    // Writing into mappings directly sets the key, so an earlier definition
                    // already stored under the same key is overwritten.
                    module.mappings[mapping] = orderFactory
                }
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, CardPaymentInteractor::class, null, PaymentDefinitionLambda(24), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, CardOrderHandlingUseCase::class, null, PaymentDefinitionLambda(25), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, VoucherPaymentInteractor::class, null, PaymentDefinitionLambda(26), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, VoucherOrderHandlingUseCase::class, null, PaymentDefinitionLambda(27), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, PaymentSuccessfulInteractor::class, null, PaymentDefinitionLambda(28), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, PaymentErrorInteractor::class, null, PaymentDefinitionLambda(18), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FilterPaymentMethodsUseCase::class, null, PaymentDefinitionLambda(19), factoryKind)))
                // The last definition of each module goes through registerFactory instead of
                // addDefinition; the module body returns Unit either way.
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, ChargeableProductsUseCase::class, null, PaymentDefinitionLambda(21), factoryKind), module)
                Unit
            }

            // The result is the runtime class of the argument, so an event of a subclass of
            // ExamEvent yields that subclass's KClass and not ExamEvent::class. A null argument
            // fails at the cast.
            1 -> {
                (p1 as ExamEvent).javaClass.kotlin
            }

            in 2..4 -> app.defaults.ForgotPasswordUiStateMap(caseIndex).invoke(p1)

            // Same registration pattern as case 0, but this body first pulls in four default
            // configurations through includedModules.
            5 -> {
                val module = p1 as InstanceRegistry

                // Included modules are added before this module's own definitions; the list also
                // shares ServiceDefaults and ConfigBootstrap with case 20.
                module.includedModules.addAll(
                    listOf(
                        CoreDefaults.defaultConfig,
                        RetryDefaults.defaultConfig,
                        ServiceDefaults.defaultConfig,
                        ConfigBootstrap.defaultConfig
                    )
                )
                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                // The builder numbers do not follow the order of registration; each
                // ExamDefinitionLambda case is tied only to the type written beside it, so
                // renumbering a builder means updating the line that names it.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FlagChecker::class, null, ExamDefinitionLambda(3), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, SpeakingSection::class, null, ExamDefinitionLambda(7), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, RepositoryHolder::class, null, ExamDefinitionLambda(8), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ConfigHolder::class, null, ExamDefinitionLambda(9), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FlowHolder::class, null, ExamDefinitionLambda(10), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ConfigSource::class, null, ExamDefinitionLambda(11), factoryKind)))
                // This one definition comes from PaymentDefinitionLambda while its neighbours come
                // from ExamDefinitionLambda.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FirstItemFetcher::class, null, PaymentDefinitionLambda(29), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, EventConfig::class, null, ExamDefinitionLambda(0), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ConfigRepository::class, null, ExamDefinitionLambda(1), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FlowSource::class, null, ExamDefinitionLambda(2), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, DataSource::class, null, ExamDefinitionLambda(4), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, SessionProvider::class, null, ExamDefinitionLambda(5), factoryKind)))
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, ScopeCreator::class, null, ExamDefinitionLambda(6), factoryKind), module)
                Unit
            }

            // Returns a Boolean: true only when the state is a FlagParcel6. The cast to ViewState
            // runs first, so a null or non-ViewState argument throws instead of returning false.
            6 -> {
                (p1 as ViewState is FlagParcel6)
            }

            // Same check as case 6, for FlagParcel7.
            7 -> {
                (p1 as ViewState is FlagParcel7)
            }

            8 -> {
                // Returns 0 for TokenState and 4 otherwise; the pair matches the values used in
                // case 15.
                if (p1 as ViewState is TokenState) 0 else 4
            }

            // A TokenState with token "abc" gives "abc". Any other state, or a TokenState whose
            // token is null, gives the fixed fallback message.
            9 -> {
                (p1 as ViewState).let { state ->
                    (state as? TokenState)?.token ?: "Something went wrong."
                }
            }

            // The original price goes first and the discounted price second, matching the
            // constructor order of DiscountablePriceViewModel.
            10 -> {
                (p1 as PaymentHeaderData).let { data ->
                    DiscountablePriceViewModel(
                        data.originalPrice,
                        data.discountPrice
                    )
                }
            }

            // Returns the product name straight from the header data, without formatting it.
            11 -> {
                (p1 as PaymentHeaderData).productName
            }

            // The argument may be null. A Throwable with message "timeout" gives "Stopping monitor
            // list subscription... timeout", while a null throwable or a null message leaves the
            // suffix empty.
            12 -> {
                "Stopping monitor list subscription... ${(p1 as Throwable?)?.message ?: ""}"
                    .apply {
                        // Logs the built message; the block then returns Unit, not the string.
                        c_2.x("\uD83E\uDDE0|ENGINE|\uD83D\uDDA5\uFE0F| monitorFlow $this")
                    }
                // Unit is the value of this branch, so callers get nothing back from the logging
                // case.
                Unit
            }

            in 13..16 -> emailsignup.SignUpUiStateMap<Any>(caseIndex).invoke(p1)

            17 -> {
                val module = p1 as InstanceRegistry

                // The ProctorScope, session repository, state saver and serializers module definitions
                // are ExamModuleDefinitions(17)'s.
                ExamModuleDefinitions(17)(p1 as org.koin.core.module.Module)
                val rootQualifier = RootScope.rootQualifier
                val singletonKind = DefinitionKind.Singleton
                // createdAtStart and mappings are read once, before any single is registered, and
                // that one flag value decides eagerness for both the DownloadEnqueuer and the
                // DownloadSession singles.
                val createdAtStart = module.createdAtStart
                val mappings = module.mappings
                val factoryKind = DefinitionKind.Factory
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ExamApi::class, null, ExamDefinitionLambda(14), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ExamRepository::class, null, ExamDefinitionLambda(15), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, AssetStore::class, null, ExamDefinitionLambda(18), factoryKind)))
                // registerSingle hands back the holder it registered, and that same holder is what
                // eagerInstances and the extra type keys receive.
                val enqueuerFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, DownloadEnqueuer::class, null, ExamDefinitionLambda(19), singletonKind), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(enqueuerFactory)
                }
                // StoredDataCleaner was also mapped to the HttpClient single above; this write
                // replaces that mapping, so within this module StoredDataCleaner resolves to the
                // DownloadEnqueuer single.
                val enqueuerTypes = arrayOf<KClass<*>>(DownloadEnqueuer::class, StoredDataCleaner::class)
                val enqueuerDefinition = enqueuerFactory.bean
                // DownloadEnqueuer is its primary type as well, so its key is written again below,
                // pointing at the same holder.
                enqueuerDefinition.secondaryTypes = enqueuerDefinition.secondaryTypes + enqueuerTypes
                for (type in enqueuerTypes) {
                    val mapping = m_2.q(type, enqueuerDefinition.qualifier, enqueuerDefinition.scopeQualifier)
                    mappings[mapping] = enqueuerFactory
                }
                // This second single has no extra types, so only the eager check follows it.
                val sessionFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, DownloadSession::class, null, ExamDefinitionLambda(20), singletonKind), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(sessionFactory)
                }
                // AssetFetcher is a factory, so each lookup gets a new instance while the enqueuer
                // and session stay shared.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, AssetFetcher::class, null, ExamDefinitionLambda(21), factoryKind)))
                Unit
            }

            18 -> {
                // The tracker singles (the app's and the Facebook one) are AnalyticsModuleDefinitions(18)'s.
                AnalyticsModuleDefinitions(18)(p1 as org.koin.core.module.Module)
                Unit
            }

            19 -> {
                // The definitions of built classes are AnalyticsModuleDefinitions(19)'s; those that
                // wait on held or missing classes stay here.
                AnalyticsModuleDefinitions(19)(p1 as org.koin.core.module.Module)
                val module = p1 as InstanceRegistry

                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                val singletonKind = DefinitionKind.Singleton
                // The analytics service is a single, so one instance is shared, and with
                // createdAtStart it is built when the module starts.
                val serviceFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, AnalyticsService::class, null, ExamDefinitionLambda(27), singletonKind), module
                )
                if (module.createdAtStart) {
                    module.eagerInstances.add(serviceFactory)
                }
                // The repository's factory (AnalyticsRepository and Analytics) is AnalyticsModuleDefinitions(19)'s.
                // The purchase logger's factory (its three logger interfaces) is AnalyticsModuleDefinitions(19)'s.
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, AnalyticsHub::class, null, ExamDefinitionLambda(26), factoryKind), module)
                Unit
            }

            20 -> {
                val module = p1 as InstanceRegistry

                // Like case 5, this list includes ServiceDefaults and ConfigBootstrap, so loading
                // both modules adds those two configurations twice.
                module.includedModules.addAll(
                    listOf(
                        NetworkDefaults.defaultConfig,
                        StorageDefaults.defaultConfig,
                        ServiceDefaults.defaultConfig,
                        ConfigBootstrap.defaultConfig
                    )
                )
                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                // The holder is kept so the SessionInitializer key below can point at this same
                // ServiceRegistry factory.
                val registryFactory = InstanceHolder(BeanDefinition(rootQualifier, ServiceRegistry::class, null, AnalyticsDefinitionLambda(14), factoryKind))
                module.addDefinition(registryFactory)
                // Only one extra type here, so a single mapping is written without a loop.
                val sessionType = SessionInitializer::class
                val registryDefinition = registryFactory.bean
                registryDefinition.secondaryTypes = registryDefinition.secondaryTypes + sessionType
                val registryMapping = m_2.q(sessionType, registryDefinition.qualifier, registryDefinition.scopeQualifier)
                val mappings = module.mappings
                mappings[registryMapping] = registryFactory
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, NetworkSessionStore::class, null, AnalyticsDefinitionLambda(15), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, StorageManager::class, null, AnalyticsDefinitionLambda(16), factoryKind)))
                // FirstItemFetcher, FlowSource and ConfigRepository are also defined in case 5
                // with other builders; whichever module is loaded later decides what these keys
                // resolve to.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FirstItemFetcher::class, null, AnalyticsDefinitionLambda(17), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FlowSource::class, null, AnalyticsDefinitionLambda(18), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ConfigRepository::class, null, AnalyticsDefinitionLambda(19), factoryKind)))
                val singletonKind = DefinitionKind.Singleton
                // Built with SingletonHolder and addDefinition directly rather than
                // registerSingle; it still joins eagerInstances under the same createdAtStart
                // rule.
                val sessionManagerFactory = SingletonHolder(BeanDefinition(rootQualifier, SessionManager2::class, null, AnalyticsDefinitionLambda(20), singletonKind))
                module.addDefinition(sessionManagerFactory)
                // The flag is read once here and reused for the StoredDataRepository single below,
                // so both singles follow the same value.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(sessionManagerFactory)
                }
                // SessionProvider is another type also defined in case 5, so the same later-load
                // rule applies to it.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, SessionProvider::class, null, AnalyticsDefinitionLambda(21), factoryKind)))
                val storedDataFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, StoredDataRepository::class, null, AnalyticsDefinitionLambda(22), singletonKind), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(storedDataFactory)
                }
                // DataSource, ConfigSource and EventConfig also have factory definitions in case
                // 5; whichever module is loaded later decides which definition those keys point
                // at.
                val storedDataTypes = arrayOf<KClass<*>>(
                    StoredDataProvider::class,
                    DataSource::class,
                    ConfigSource::class,
                    EventConfig::class
                )
                val storedDataDefinition = storedDataFactory.bean
                storedDataDefinition.secondaryTypes = storedDataDefinition.secondaryTypes + storedDataTypes
                // Four keys are written to one singleton holder, so StoredDataProvider,
                // DataSource, ConfigSource and EventConfig lookups in this module all return one
                // shared StoredDataRepository instance.
                for (type in storedDataTypes) {
                    val mapping = m_2.q(type, storedDataDefinition.qualifier, storedDataDefinition.scopeQualifier)
                    mappings[mapping] = storedDataFactory
                }
                Unit
            }

            21 -> {
                // The definitions of built classes are AuthenticationModuleDefinitions'; those that
                // wait on held classes stay here.
                AuthenticationModuleDefinitions()(p1 as org.koin.core.module.Module)
                val module = p1 as InstanceRegistry

                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                // Both use cases are factories, so every lookup builds a new instance.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, UserManagementUseCase::class, null, AnalyticsDefinitionLambda(25), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, AppDataSetupUseCase::class, null, AnalyticsDefinitionLambda(26), factoryKind)))
                val singletonKind = DefinitionKind.Singleton
                // The splash interactor is the only single in this module, so it alone can be
                // created eagerly.
                val splashFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, SplashInteractor::class, null, AnalyticsDefinitionLambda(27), singletonKind), module
                )
                if (module.createdAtStart) {
                    module.eagerInstances.add(splashFactory)
                }
                Unit
            }

            22 -> {
                val module = p1 as InstanceRegistry

                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                // Score display module: two factories are added directly and the third goes
                // through registerFactory, following the same last-definition pattern as the other
                // modules.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, GetScoreDisplayUseCase::class, null, ScoreDefinitionLambda(0), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ScoreDisplayInteractor::class, null, ScoreDefinitionLambda(1), factoryKind)))
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, ScoreDisplayService::class, null, ScoreDefinitionLambda(2), factoryKind), module)
                Unit
            }

            23 -> {
                val module = p1 as InstanceRegistry

                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                // Redefines ScoreDisplayInteractor and ScoreDisplayService as in case 22 but with
                // different builders; loading both modules makes the later one win for these keys.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, ScoreDisplayInteractor::class, null, ScoreDefinitionLambda(3), factoryKind)))
                // As in case 22, the service is the final definition and goes through
                // registerFactory.
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, ScoreDisplayService::class, null, ScoreDefinitionLambda(4), factoryKind), module)
                Unit
            }

            // Returns true when the button is not processing; for example, isProcessing false
            // gives true.
            24 -> {
                (p1 as ProgressButtonState).let { !it.isProcessing }
            }

            // Passes the score data's cefrScore field through as is.
            25 -> {
                (p1 as ScoreDisplayData).cefrScore
            }

            26 -> {
                val module = p1 as InstanceRegistry

                val rootQualifier = RootScope.rootQualifier
                val singletonKind = DefinitionKind.Singleton
                val registryFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, AppDataRegistry::class, null, ScoreDefinitionLambda(5), singletonKind), module
                )
                // The flag is read after the AppDataRegistry single is registered, and the same
                // value also decides the SytarelStateStore single below.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(registryFactory)
                }
                // Nine interfaces are mapped onto one AppDataRegistry single, so they all share
                // one instance; StoredDataCleaner is mapped again here and overwrites any earlier
                // mapping in this module.
                val registryTypes = arrayOf<KClass<*>>(
                    ContractSource::class,
                    AppPreferences::class,
                    ApiService::class,
                    AudioSettings::class,
                    ApiConfig::class,
                    AnalysisRepository::class,
                    Contract::class,
                    AuthProvider::class,
                    StoredDataCleaner::class
                )
                val registryDefinition = registryFactory.bean
                registryDefinition.secondaryTypes = registryDefinition.secondaryTypes + registryTypes
                // Each of the nine keys is built from the registry bean's own qualifier and scope
                // qualifier, so they match the scope of the primary definition.
                for (type in registryTypes) {
                    val mapping = m_2.q(type, registryDefinition.qualifier, registryDefinition.scopeQualifier)
                    module.mappings[mapping] = registryFactory
                }
                // The state store is a second single, shared in the same way but without extra
                // types.
                val stateStoreFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, SytarelStateStore::class, null, ScoreDefinitionLambda(6), singletonKind), module
                )
                if (createdAtStart) {
                    module.eagerInstances.add(stateStoreFactory)
                }
                val factoryKind = DefinitionKind.Factory
                // The controller is a factory, so each lookup builds a new controller.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, SytarelController::class, null, ScoreDefinitionLambda(7), factoryKind)))
                // AnalyticsClient is the last definition and is registered as a factory through
                // registerFactory.
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, AnalyticsClient::class, null, ScoreDefinitionLambda(8), factoryKind), module)
                Unit
            }

            // Same logic as case 24: true exactly when the button is not processing.
            27 -> {
                (p1 as ProgressButtonState).let { !it.isProcessing }
            }

            // A new VoucherInputStateMapper is created on every call, and no caseIndex is passed
            // to it.
            28 -> VoucherInputStateMapper()(p1)

            else -> {
                // Any caseIndex not matched above, including negatives and values past 28, runs
                // this module body, so p1 must then be an InstanceRegistry.
                val module = p1 as InstanceRegistry

                // Recording and retake module: the flow fetcher and the permission checker are
                // factories built by ScoreDefinitionLambda cases 12 and 13.
                val rootQualifier = RootScope.rootQualifier
                val factoryKind = DefinitionKind.Factory
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, FlowFetcher::class, null, ScoreDefinitionLambda(12), factoryKind)))
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, RetakePermissionChecker::class, null, ScoreDefinitionLambda(13), factoryKind)))
                val singletonKind = DefinitionKind.Singleton
                // RecordingStore is the only single in this body, so it is the only definition
                // that can be built eagerly.
                val recordingFactory = ModuleRegistration.registerSingle(
                    BeanDefinition(rootQualifier, RecordingStore::class, null, ScoreDefinitionLambda(14), singletonKind), module
                )
                if (module.createdAtStart) {
                    module.eagerInstances.add(recordingFactory)
                }
                // The file store is a factory, so each lookup builds a new one while the recording
                // store stays shared.
                module.addDefinition(InstanceHolder(BeanDefinition(rootQualifier, RecordingFileStore::class, null, ScoreDefinitionLambda(15), factoryKind)))
                // RetakePermissionsService is registered last, through registerFactory, as in the
                // other module bodies.
                ModuleRegistration.registerFactory(BeanDefinition(rootQualifier, RetakePermissionsService::class, null, ScoreDefinitionLambda(16), factoryKind), module)
                Unit
            }
        }
    }
}
