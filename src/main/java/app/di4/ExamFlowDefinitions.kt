package app.di4

import analytics2.AssetAnalyticsLogger
import app.core.model.AppConfig
import app.core.model.AppVersionNameProvider
import app.core.model.QualifierKeys
import app.download.ExamAssetLoggerService
import app.exam.content.ExamItemMapper
import app.sytarel.state.SectionsOrchestrator
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.network.timeouts.TimeoutErrorMapper
import exam.flow.AssessmentTypeResolver
import exam.flow.CourseUseCase
import exam.flow.CurrentSectionSetter
import exam.flow.ExamDependencies
import exam.flow.ExamLoader
import exam.flow.ExamRepository
import exam.flow.ExamStateProvider
import exam.flow.SectionStartConsumer
import exam.flow.TemplateStreamEmitter
import sollerix.CacheInitializer
import sollerix.ResultLoader
import sollerix.CacheTrigger
import sollerix.ScoreFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The timeout mapper's, the asset download logger's, the exam item mapper's, the section start state's, the sections orchestrator's,
 * the exam loader's, the exam start's load and type resolver's, the section start's and the answers repository's definitions of [DefinitionFactory] (its cases 0, 3, 4, 5,
 * 7, 9, 11, 12, 14, 15, 17, 18 and 20; the exam state's dependencies, section setter and cache initializer: 6, 13 and 16; the exam end's use case and
 * trigger: 8 and 19), on their own so that the exam module can hold them while the merged factory is held.
 */
class ExamFlowDefinitions(val caseIndex: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scopeInstance: Scope, parameters: ParametersHolder): Any {
        return when (caseIndex) {
            // A single dependency is resolved from the current scope, so this works in any
            // scope that can supply it.
            0 -> TimeoutErrorMapper(appVersionProvider = scopeInstance.get())
            // The installed app's version, which the timeout mapper takes; no module of the tree defined it.
            1 -> AppVersionNameProvider(scopeInstance.androidContext())
            3 -> AssetAnalyticsLogger(analytics = scopeInstance.get())
            // journeyConfig is looked up under a named qualifier built from the exam-scope
            // key. The unqualified AppConfig definition is not used. If nothing is
            // registered under that name, the lookup fails even when a plain AppConfig
            // exists.
            4 -> ExamAssetLoggerService(
                source = scopeInstance.get(),
                assetLoader = scopeInstance.get(),
                config = scopeInstance.get<AppConfig>(named(QualifierKeys.ExamScope.value)),
            )
            5 -> ExamItemMapper(scopeInstance.get())
            // The definition named the inputs answerState and testEventHandler; they are the class's sessionSource and eventSink.
            12 -> TemplateStreamEmitter(sessionSource = scopeInstance.get(), eventSink = scopeInstance.get())
            // The definition named the repository `answerState`; the provider's parameter is `repository`.
            9 -> ExamStateProvider(repository = scopeInstance.get())
            // The definitions named the consumer's repository `answerState` and the fetcher's inputs
            // `startConsumer` and `examStateProvider`; the classes' parameters are these.
            7 -> SectionStartConsumer(repository = scopeInstance.get())
            // The two inputs are resolved by their declared types from the same scope.
            // This definition can only be built where providers for both of those types
            // are also registered.
            14 -> ScoreFetcher(
                client = scopeInstance.get(),
                responseParser = scopeInstance.get(),
            )
            20 -> SectionsOrchestrator(scopeInstance.get())
            6 -> ExamDependencies(scopeInstance.get(), scopeInstance.get(), scopeInstance.get())
            // The definition named the setter's repository `answerState`; the class's parameter is `repository`.
            13 -> CurrentSectionSetter(repository = scopeInstance.get())
            // The definition named the five inputs setter, provider, answerState, orchestrator and
            // scopeCreator; they are the class's store, settings, sessionSource, cacheWriter and scopeUpdater.
            // Five dependencies are resolved in the order the arguments are written.
            // Resolution stops at the first one missing from the scope, and nothing is
            // constructed.
            16 -> CacheInitializer(
                store = scopeInstance.get(),
                settings = scopeInstance.get(),
                sessionSource = scopeInstance.get(),
                cacheWriter = scopeInstance.get(),
                scopeUpdater = scopeInstance.get(),
            )
            // The definition named the inputs answerState, crashReporting and testEventHandler; they are
            // the class's dataSource (the exam's AnswerState, the session repository), crashReporter and eventHandler.
            8 -> CourseUseCase(
                dataSource = scopeInstance.get<AnswerState>() as ExamSessionRepository,
                flagChecker = scopeInstance.get(),
                examSession = scopeInstance.get(),
                crashReporter = scopeInstance.get(),
                eventHandler = scopeInstance.get(),
            )
            19 -> CacheTrigger(courseUseCase = scopeInstance.get())
            // The exam start's load (case 15; the definition named the inputs storedDataFetcher, journeyIdProvider,
            // examLoader and assessmentTypeResolver, the class's session, clock, resultStore and scoreMapper).
            15 -> ResultLoader(
                session = scopeInstance.get(),
                clock = scopeInstance.get(),
                resultStore = scopeInstance.get(),
                scoreMapper = scopeInstance.get(),
            )
            // The exam type's resolver (case 18), over the root scope's type holder and config store.
            18 -> AssessmentTypeResolver(
                flowRepository = scopeInstance.getKoin().get(),
                typeRepository = scopeInstance.getKoin().get(),
            )
            17 -> ExamLoader(
                scopeInstance.get(),
                scopeInstance.get(),
                scopeInstance.get(),
                scopeInstance.get(),
                scopeInstance.get(),
            )
            else -> ExamRepository(
                examService = scopeInstance.get(),
                resultStore = scopeInstance.get(),
                errorHandler = scopeInstance.get(),
                converter = scopeInstance.get(),
            )
        }
    }
}
