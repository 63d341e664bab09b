package app.di.modules

import analytics2.AssetAnalyticsLogger
import app.feature.exam.ExamSessionManager
import app.feature.exam.FeatureRepository
import kotlinx.coroutines.Job
import app.analytics.AnalyticsTracker
import app.download.ExamAssetLoggerService
import app.chunk.AssetFetcher
import app.chunk.AssetStore
import app.chunk.DownloadEnqueuer
import app.chunk.DownloadSession
import app.config.ExamDefinitions
import app.core.flow.SpeakingSection
import app.core.model.TopicApi
import app.core.time.ScopeCreator
import app.di3.ExamSessionDefinitions
import app.download.AssetDownloadService
import app.exam.content.ExamItemMapper
import app.exam.content.SupportedItemChecker
import app.feature.booking.EngineLifecycle
import app.filecache.AssessmentTypeHolder
import com.valviren.mpp.domain.core.repositories.AssessmentTypeProvider
import app.sytarel.state.SectionsOrchestrator
import engine.EngineStandIn
import app.feature.review.SytarelConfigs
import app.feature.review.SytarelManager
import app.feature.preflight.ConfigFetchUseCase
import app.feature.preflight.ListSyncUseCase
import app.feature.test.TestRepository
import app.feature.test.ViolationConsumer
import app.flow.SytarelStateStore
import exam.flow.CombinedFlowProvider
import exam.flow.CurrentSectionSetter
import exam.flow.ExamDependencies
import exam.flow.ExamLoader
import exam.flow.AssessmentTypeResolver
import sollerix.ResultLoader
import exam.flow.ExamSession
import exam.flow.ExamStateProvider
import exam.flow.SectionStartConsumer
import exam.flow.TemplateStreamEmitter
import sollerix.CacheInitializer
import sollerix.DownloadConfig
import exam.flow.ItemStateHandler
import app.asset.download.AssetDownloader
import sollerix.CacheTrigger
import exam.flow.CourseUseCase
import app.core.flow.FlagChecker
import sollerix.ScoreFetcher
import exam.flow.RepositoryHolder
import exam.flow.SectionWithSession
import app.template.ExamResultSubmitter
import serialization.AnalyticsClient
import app.core.crypto.StoredDataCleaner
import app.di4.ExamFlowDefinitions
import com.valviren.mpp.domain.core.repositories.AppVersionProvider
import exam.flow.ExamMarker
import exam.flow.ExamRepository
import app.core.model.AppConfig
import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import app.core.model.QualifierKeys
import app.exam.state.ExamStateSaver
import app.repository.AnswerState
import app.repository.DownloadRepository
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import app.contract.AnalysisRepository
import app.contract.ApiConfig
import app.contract.ApiService
import app.contract.AppPreferences
import app.contract.AudioSettings
import app.contract.AuthProvider
import app.contract.Contract
import app.contract.ContractSource
import app.feature.preflight.ConfigRepository
import app.feature.preflight.PreflightComponent
import app.feature.preflight.PreflightPolicy
import app.singletons.EmptyHolder
import sollerix.GuidedTaskVisualData
import sytarel.ScreenNavigationListener
import app.filecache.FileCache
import app.flow.FlowBuilders
import app.flow.SytarelResourceStore
import app.settings.SettingsSource
import app.sytarel.state2.SytarelController

/**
 * The exam module's body (case 17 of [ModuleDefinitionLambda]) with the definitions whose classes
 * are built; the merged class calls it and keeps the definitions that still wait on held classes.
 */
@Suppress("UNCHECKED_CAST")
class ExamModuleDefinitions(@JvmField val caseIndex: Int) : (Module) -> Unit {
    override fun invoke(p1: Module) {
        val module = p1
        // The ProctorScope single is the only definition here named by the exam scope qualifier, so
        // its extra types are found under that name too.
        module.single(named(QualifierKeys.ExamScope.value), definition = ExamDefinitions(13) as Definition<ProctorScope>) binds
            arrayOf(AppConfig::class, ProctorScopeOwner::class)
        // The session repository is the exam's AnswerState, also found as each of its other types.
        module.single(definition = ExamDefinitions(16) as Definition<AnswerState>) binds
            arrayOf(StoredDataCleaner::class, DownloadRepository::class, AnalyticsTracker::class)
        module.single(definition = ExamDefinitions(17) as Definition<ExamStateSaver>)
        // The answers' repository and the timeout mapper it takes (app.di4.DefinitionFactory's
        // cases 11 and 0; the module body that registered them is not in the tree).
        module.factory(definition = ExamFlowDefinitions(11) as Definition<ExamRepository>)
        module.factory(definition = ExamFlowDefinitions(0) as Definition<ExamMarker>)
        module.factory(definition = ExamFlowDefinitions(1) as Definition<AppVersionProvider>)
        // The SerializersModule is named, so it only resolves when asked for with this qualifier
        // and does not clash with an unnamed SerializersModule.
        module.factory(named("ExamSerializersModule"), definition = ExamDefinitions(12) as Definition<SerializersModule>)
        // The exam's asset downloads (KoinDefinitionFactory's cases 18 to 21): the enqueuer is also a
        // StoredDataCleaner, and the session keeps the tasks in flight, so both are singles.
        module.factory(definition = ExamDefinitions(18) as Definition<AssetStore>)
        module.single(definition = ExamDefinitions(19) as Definition<DownloadEnqueuer>) binds arrayOf(StoredDataCleaner::class)
        module.single(definition = ExamDefinitions(20) as Definition<DownloadSession>)
        module.factory(definition = ExamDefinitions(21) as Definition<AssetFetcher>)
        // The download events' logger (app.di4.DefinitionFactory's cases 3 and 4): a single, so that
        // stopping it reaches the job its load started.
        module.factory(definition = ExamFlowDefinitions(3) as Definition<AssetAnalyticsLogger>)
        module.single(definition = ExamFlowDefinitions(4) as Definition<ExamAssetLoggerService>)
        // The exam's end and its sections' loaders: the session (app.di3.FetchCertificateContinuation's
        // case 17), the orchestrator (app.di4.DefinitionFactory's case 20), the engine loader and the
        // scope creator (KoinDefinitionFactory's cases 7 and 6, which ModuleDefinitionLambda's case 5
        // registered as factories), the asset download service (case 24, a single, so that stopping it
        // reaches the job its load started) with its item checker and mapper (cases 19 and 5).
        module.factory(definition = ExamSessionDefinitions(17) as Definition<ExamSession>)
        module.factory(definition = ExamFlowDefinitions(20) as Definition<SectionsOrchestrator>)
        // The exam's load (app.di4.DefinitionFactory's case 17).
        module.factory(definition = ExamFlowDefinitions(17) as Definition<ExamLoader>)
        // The exam start's load over it and the type's resolver (app.di4.DefinitionFactory's cases 15 and 18).
        module.factory(definition = ExamFlowDefinitions(15) as Definition<ResultLoader>)
        module.factory(definition = ExamFlowDefinitions(18) as Definition<AssessmentTypeResolver>)
        module.factory(definition = ExamDefinitions(7) as Definition<SpeakingSection>)
        module.factory(definition = ExamDefinitions(6) as Definition<ScopeCreator>)
        module.single(definition = ExamSessionDefinitions(24) as Definition<AssetDownloadService>)
        module.factory(definition = ExamSessionDefinitions(19) as Definition<SupportedItemChecker>)
        module.factory(definition = ExamFlowDefinitions(5) as Definition<ExamItemMapper>)
        // The templates' events (app.di4.DefinitionFactory's case 12).
        module.factory(definition = ExamFlowDefinitions(12) as Definition<TemplateStreamEmitter>)
        // The section start's state (app.di4.DefinitionFactory's case 9).
        module.factory(definition = ExamFlowDefinitions(9) as Definition<ExamStateProvider>)
        // The section start's source and its consumer (cases 14 and 7).
        module.factory(definition = ExamFlowDefinitions(14) as Definition<ScoreFetcher>)
        module.factory(definition = ExamFlowDefinitions(7) as Definition<SectionStartConsumer>)
        // The exam's end when the test is left (cases 22, 21 and 28).
        module.factory(definition = ExamSessionDefinitions(22) as Definition<ExamResultSubmitter>)
        module.factory(definition = ExamSessionDefinitions(21) as Definition<RepositoryHolder>)
        module.factory(definition = ExamSessionDefinitions(28) as Definition<SectionWithSession>)
        // The loading error's retry: its download configuration, with the section sync's item state
        // handler and the asset downloader (app.di3.FetchCertificateContinuation's cases 25, 26 and default).
        module.factory(definition = ExamSessionDefinitions(25) as Definition<DownloadConfig>)
        module.factory(definition = ExamSessionDefinitions(26) as Definition<ItemStateHandler>)
        module.factory(definition = ExamSessionDefinitions(29) as Definition<AssetDownloader>)
        // The exam's end when the test is finished (app.di4.DefinitionFactory's cases 19 and 8, KoinDefinitionFactory's case 3).
        module.factory(definition = ExamFlowDefinitions(19) as Definition<CacheTrigger>)
        module.factory(definition = ExamFlowDefinitions(8) as Definition<CourseUseCase>)
        module.factory(definition = ExamDefinitions(3) as Definition<FlagChecker>)
        // The flag check's session uploads (no module of the tree defined it); its upload worker is a plain job.
        module.single<FeatureRepository> {
            ExamSessionManager(get<SytarelResourceStore>(), get(), get(), get(), Job(), get<AnswerState>())
        }
        // The in-progress screen's exam state: its start (app.di4.DefinitionFactory's case 16, with the
        // section setter and the exam's dependencies, cases 13 and 6) and its test state flow (case 1, over
        // the proctoring step's holder and store: KoinDefinitionFactory's case 8, scoredisplay.DefinitionIndex's case 6).
        module.factory(definition = ExamFlowDefinitions(16) as Definition<CacheInitializer>)
        module.factory(definition = ExamFlowDefinitions(13) as Definition<CurrentSectionSetter>)
        module.factory(definition = ExamFlowDefinitions(6) as Definition<ExamDependencies>)
        module.factory { CombinedFlowProvider(get(), get(), get()) }
        module.factory(definition = ExamDefinitions(8) as Definition<app.core.flow.RepositoryHolder>)
        module.single { SytarelStateStore() }
        // The sytarel state and its resources (scoredisplay.DefinitionIndex's cases 25, 7, 24 and 5): the
        // proctoring scope under the sytarel qualifier, the state's device storage, the settings and the
        // store, found also under each role it plays; the language test's view model takes its stores.
        module.single(named(QualifierKeys.SytarelScope.value)) { ProctorScope(get()) } binds
            arrayOf(AppConfig::class, ProctorScopeOwner::class)
        module.single<SytarelController> { app.sytarel.state2.SytarelStateStore(get(), get(), get(), FileCache(), get()) }
        module.single { SettingsSource() }
        module.single { SytarelResourceStore(get(), get(), get(named(QualifierKeys.SytarelScope.value))) } binds
            arrayOf(ContractSource::class, AppPreferences::class, ApiService::class, AudioSettings::class, ApiConfig::class,
                AnalysisRepository::class, Contract::class, AuthProvider::class, StoredDataCleaner::class)
        module.factory { PreflightComponent(FlowBuilders(get<SytarelResourceStore>(), get<SytarelResourceStore>())) }
        // The in-progress screen's banner source and its destination listener (which stores the screen
        // state in the sytarel scope), and the test header's repositories.
        module.factory { PreflightPolicy(get()) }
        module.factory { app.feature.preflight.SpeechFlow(get()) }
        module.factory { ScreenNavigationListener(get(named(QualifierKeys.SytarelScope.value)), EmptyHolder(), get()) }
        module.factory<GuidedTaskVisualData> { sollerix.DelegatingErrorHandler(get()) }
        // The header's progress over the exam's state (app.di3.FetchCertificateContinuation's cases 18, 20, 23).
        module.factory { exam.flow.SectionHeaderProvider(get(), exam.flow.SectionCounter) }
        module.factory { ConfigRepository() }
        // The camera violation screen's reactions (app.bootstrap.CoreDefinitionsFactory's case 7).
        module.factory { app.feature.preflight.PreflightResolver(get()) }
        // The engine loader's Json holder, as scoredisplay.DefinitionIndex's case 8 builds it.
        module.factory { AnalyticsClient(get()) }
        // No module of the tree defined these: the exam type kept between the exam's start and end,
        // and the proctoring engine (its stand-in, which starts the built workers; engine.SytarelEngine is held).
        module.single<TopicApi> { AssessmentTypeHolder() } binds arrayOf(AssessmentTypeProvider::class)
        module.single<EngineLifecycle> { EngineStandIn(get(), listOf(get<app.sytarel.violation.SytarelMonitor>()), listOf(get<SytarelResourceStore>(), get<SytarelStateStore>()), get(), get(), get(), get()) }
        // The app's leaving and return, the out-of-app rules' events (the engine's app background monitor).
        module.single { app.feature.listening.ActivityLifecycleTracker() }
        // The violation monitor (app.bootstrap.DefinitionFactory's case 12, held, names it ViolationMonitor).
        module.single { app.sytarel.violation.SytarelMonitor(get(), get(), get(named(QualifierKeys.SytarelScope.value))) }
        // The proctoring state's start (app.bootstrap.CoreDefinitionsFactory's cases 24 and 25), which the
        // engine's start runs.
        module.factory { SytarelConfigs() }
        module.factory { SytarelManager(get(), get(), get(), get()) }
        // The photo screens' use cases over the store (CoreDefinitionsFactory's cases 3, 4, 22, 23): the
        // session's connect code, and the photos marked consumed.
        module.factory { ConfigFetchUseCase(get(), get()) }
        module.factory { ListSyncUseCase(get(), get()) }
        module.factory { ViolationConsumer(get(), get()) }
        module.factory { TestRepository(get()) }
        // The section break's end clearing the proctoring step (CoreDefinitionsFactory's cases 5 and 21).
        module.factory { app.feature.preflight.SingleSyncUseCase(get()) }
        module.factory { app.feature.test.SytarelDataClearer(get()) }
        // The read-aloud template's handler over its dependencies (app.di4.DefinitionFactory's cases 27 and 28).
        module.factory { app.exam.speaking.ReadAloudHandler(get(), get(), get(), get()) }
        module.factory { app.exam.flow.FirstDependencyHolder(get(), get(), get()) }
        // The listen-and-repeat template's handler over its dependencies (app.di4.DefinitionFactory's cases 21 and 22),
        // and the item assets' files its mapper looks up (no module of the tree defined it).
        module.factory { app.exam.speaking.IxdeVanHandler(get(), get(), get(), get()) }
        module.factory { app.exam.flow.FourthDependencyHolder(get(), get(), get()) }
        // The guided tasks' loaders over their dependencies (app.di4.DefinitionFactory's cases 23 to 26).
        module.factory { app.exam.speaking.GuidedTextualTaskLoader(get(), get(), get(), get()) }
        module.factory { app.exam.flow.SecondDependencyHolder(get(), get(), get()) }
        module.factory { app.exam.speaking.GuidedVisualTaskLoader(get(), get(), get(), get()) }
        module.factory { app.exam.flow.ThirdDependencyHolder(get(), get(), get()) }
        // The step that the speaking handlers ask for once an answer is in (app.di4.DefinitionFactory's case 10 gives
        // the held ExamScopeRunner over the same dependencies; SectionSyncUseCase is the built step provider).
        module.factory<exam.flow.StepProvider> { exam.flow.SectionSyncUseCase(get(), get(), get(), get()) }
        module.factory { app.exam.content.AssetRepository(get(), FileCache()) }
        // The listen-and-write template's repository over its dependencies (app.di4.DefinitionDispatcher's cases 5 and 6).
        module.factory { app.template2.DictationTemplateRepository(get(), get(), get(), get()) }
        module.factory { app.flow.items.StatePairOne(get(), get()) }
        // The have-a-chat template's repository over its answers' source (app.di4.DefinitionDispatcher's cases 1 and 2).
        module.factory { app.template2.ChatTemplateRepository(get(), get(), get(), get()) }
        module.factory { app.flow.items.ExportUseCase(get(), get()) }
        // The gap-fill title template's factory over its item source (app.di3.FetchCertificateContinuation's cases 4 and 16).
        module.factory { app.template.McqGapfillTitleTemplateFactory(get(), get(), get(), get()) }
        module.factory { app.exam.items.ExamBundle(get(), get(), get()) }
        // The gap-fill paragraph template's, likewise (cases 13 and 12).
        module.factory { app.template.McqGapfillParagraphTemplateFactory(get(), get(), get(), get()) }
        module.factory { app.exam.items.RecommendationSources(get(), get(), get()) }
        // The gap-fill chat template's, likewise (cases 15 and 14).
        module.factory { app.template.McqZalvoVanTemplateFactory(get(), get(), get(), get()) }
        module.factory { app.exam.items.RecommendationDeps(get(), get(), get()) }
        // The listening template's use case, likewise (cases 9 and 7).
        module.factory { app.template.ExamItemUseCase(get(), get(), get(), get()) }
        module.factory { app.exam.items.ReorderedExamBundle(get(), get(), get()) }
        // The long-reading template's use case, likewise (cases 6 and 5).
        module.factory { app.template.ReadingResourceUseCase(get(), get(), get(), get()) }
        module.factory { app.exam.items.ItemRepository(get(), get(), get()) }
    }
}
