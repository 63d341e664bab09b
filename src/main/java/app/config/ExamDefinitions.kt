package app.config

import apiclient.ApiService
import app.chunk.AssetFetcher
import app.chunk.AssetStore
import app.chunk.DownloadEnqueuer
import app.chunk.DownloadSession
import app.core.crypto.Analytics
import app.core.flow.FlagChecker
import app.core.flow.RepositoryHolder
import app.core.flow.SpeakingSection
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.QualifierKeys
import app.core.model.ProctorScope
import app.core.time.ScopeCreator
import app.exam.state.ExamStateSaver
import app.feature.booking.EngineLifecycle
import app.feature.exam.FeatureRepository
import app.repository.AnswerState
import app.filecache.FileCache
import app.remote.ExamRemoteDataSource
import app.storage2.ExamSessionRepository
import app.flow.filter.SettingsRepository
import app.sytarel.ExamSerializersModule
import kotlinx.serialization.json.Json
import serialization.AnalyticsClient
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import settings.ConnectCodeStore

/**
 * The exam's definitions of [KoinDefinitionFactory] (its cases 3, 6, 7, 8, 12, 13, 16 to 21), on their own so that
 * the exam module can hold them while the merged factory's other cases wait on held classes.
 */
class ExamDefinitions(private val caseIndex: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            // ScopeCreator takes no dependencies from the scope, only the constant 0.
            // The exam end's check of the proctoring session's uploads.
            3 -> FlagChecker(scope.get<FeatureRepository>())
            6 -> ScopeCreator(0)
            7 -> SpeakingSection(
                scope.get<AnalyticsClient>(), scope.get<EngineLifecycle>(), scope.get<AnswerState>()
            )
            // Returns a shared module object rather than building a new one on each call.
            // Its ProctoringStateHolder, which no file declares, is the proctoring step's holder.
            8 -> RepositoryHolder(scope.get())
            12 -> ExamSerializersModule.serializersModule
            13 -> ProctorScope(scope.get<CrashReportingProvider>())
            // Dependencies come from the root scope, not the scope passed in, so they are the
            // root-level instances whatever scope asks.
            16 -> {
                val root = GlobalContext.get()
                // AppConfig is looked up under the exam scope qualifier; an unqualified AppConfig
                // would not match.
                ExamSessionRepository(
                    root.get<ExamRemoteDataSource>(),
                    root.get<ExamStateSaver>(),
                    root.get<AppConfig>(named(QualifierKeys.ExamScope.value)),
                    root.get<Analytics>(),
                )
            }
            // A new FileCache is made here as well, so AssetStore and AssetFetcher do not share a
            // cache through this factory.
            18 -> AssetStore(FileCache())
            // Needs both AssetStore and DownloadSession to be resolvable in the same scope.
            19 -> DownloadEnqueuer(
                scope.get<AssetStore>(),
                scope.get<DownloadSession>()
            )
            // Uses the same qualified AppConfig as the session repository.
            20 -> DownloadSession(
                scope.get<AssetFetcher>(), scope.get<AppConfig>(named(QualifierKeys.ExamScope.value))
            )
            21 -> AssetFetcher(scope.get<ApiService>(), FileCache())
            // A new FileCache is made per instance rather than taken from the scope.
            else -> ExamStateSaver(
                scope.get<CrashReportingProvider>(),
                scope.get<ConnectCodeStore>() as SettingsRepository,
                scope.get<Json>(),
                FileCache(),
            )
        }
    }
}
