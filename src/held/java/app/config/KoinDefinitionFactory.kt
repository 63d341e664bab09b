/*
 * Builds dependency-injection definitions, where the caseIndex given at construction picks the
 * single object that invoke creates. Each dependency comes from the supplied Scope with a null
 * qualifier and null parameters, except DownloadSession's AppConfig, which uses a named qualifier.
 * Some indexes are handed on to ExamDefinitions or AnalyticsDefinitions, which get the same index,
 * scope and params. Any index not matched here, including negatives or values above 28, falls
 * through to AnalyticsDefinitions and is not rejected at this level. Arguments are resolved left
 * to right, so that is the order of the lookups.
 */
package app.config

import analytics.appcenter.AppCenterConfigSource
import analytics.appcenter.AppCenterLogger
import analytics.appcenter.AppCenterTracker
import analytics.client.AnalyticsClient
import analytics.context.ContextAnalyticsTracker
import app.manifest.AnalyticsDataSource
import app.manifest.ConfigImpl
import app.manifest.InstallationStorage
import analytics.facebook.FacebookEventForwarder
import apiclient.ApiService
import app.content.ProgressContent
import app.core.crypto.Analytics
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.ProctorScope
import app.core.model.QualifierKeys
import app.core.model.SessionStore
import app.core.model.UserIdProvider
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.feature.booking.EngineLifecycle
import app.feature.exam.FeatureRepository
import app.feature.exam.FlowHolderA
import app.feature.exam.FlowHolderB
import app.filecache.FileCache
import app.flow.SytarelStateStore
import app.sytarel.ExamSerializersModule
import app.remote.service.PaymentCallback
import app.chunk.AssetFetcher
import app.chunk.AssetStore
import app.chunk.DownloadEnqueuer
import app.chunk.DownloadSession
import binding.TextBindingAdapter
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLoggerImpl
import com.valviren.mpp.domain.analytics.usecases.AnalyticsInstallReferrerLoggerImpl
import connect.code.ConnectCodeStore
import app.storage5.ConnectDispatchSource
import exam.answer.AnswerState
import exam.coordinator.ExamSessionCoordinator
import app.exam.events.TestEventHandler
import exam.flow.CombinedFlowProvider
import exam.flow.RepositoryHolder
import app.core.time.DataSourceFlowAdapter
import app.core.time.FlowSource
import app.core.time.IdFlowAdapter
import app.core.time.ScopeCreator
import app.core.time.SessionFlowAdapter
import app.core.time.StateFlowAdapter
import app.core.time.ViolationReporter
import exam.presentation.AvatarViewModel
import app.core.flow.ConfigHolder
import app.core.flow.FlagChecker
import app.core.flow.RepositoryHolder as ProctoringStateHolder
import app.core.flow.SpeakingSection
import exam.remote.ExamApi
import app.storage2.ExamSessionRepository
import app.exam.state.ExamStateSaver
import app.sytarel.state.TestUseCase
import kotlinx.serialization.json.Json
import org.slf4j.helpers.m_2
import scope.Scope
import scope.parameters.ParametersHolder
import scope.registry.ScopeRegistry

/**
 * Implements Function2 so that an instance can stand wherever a (Scope, ParametersHolder)
 * definition lambda is expected, with caseIndex fixed for its whole life.
 */
class KoinDefinitionFactory(private val caseIndex: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Returns Any, so the caller has to cast the result to the type registered for this caseIndex.
     * Each call runs the constructor again and builds a new object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> SessionFlowAdapter(scope.get(null, null, CombinedFlowProvider::class))
            1 -> ViolationReporter(scope.get(null, null, TestUseCase::class))
            2 -> FlowSource(
                scope.get(
                    null,
                    null,
                    RepositoryHolder::class
                ), 0
            )

            // The exam end's flag check is ExamDefinitions'.
            3 -> ExamDefinitions(caseIndex)(scope, params)
            4 -> DataSourceFlowAdapter(scope.get(null, null, AnswerState::class))
            5 -> StateFlowAdapter(
                scope.get(
                    null,
                    null,
                    CombinedFlowProvider::class
                )
            )

            // The scope creator's, the sections' engine loader's and the proctoring step holder's definitions are
            // ExamDefinitions'.
            6, 7, 8 -> ExamDefinitions(caseIndex)(scope, params)
            9 -> ConfigHolder(scope.get(null, null, FlowHolderB::class))
            10 -> {
                scope.get<FlowHolderA>(null, null, FlowHolderA::class)
                AvatarViewModel(0)
            }
            11 -> IdFlowAdapter(scope.get(null, null, AnswerState::class))
            // The serializers module and the exam's ProctorScope are ExamDefinitions'.
            12, 13 -> ExamDefinitions(caseIndex)(scope, params)
            // ApiService is looked up before SessionStore, even though it is passed as ExamApi's
            // second argument.
            14 -> {
                val apiService: ApiService = scope.get(null, null, ApiService::class)
                ExamApi(scope.get(null, null, SessionStore::class), apiService)
            }
            // Gets ExamApi from the scope, which is the type that case 14 of this factory builds
            // when it is registered with that index.
            15 -> ExamSessionCoordinator(
                scope.get(null, null, UserIdProvider::class), scope.get(
                    null,
                    null,
                    ExamApi::class
                ), scope.get(
                    null,
                    null, ConnectDispatchSource::class
                ), scope.get(null, null, TestEventHandler::class)
            )

            // The exam session repository is ExamDefinitions'.
            16 -> ExamDefinitions(caseIndex)(scope, params)
            // The exam state saver is ExamDefinitions'.
            17 -> ExamDefinitions(caseIndex)(scope, params)
            // Creates its own FileCache, so AssetStore and the AssetFetcher from case 21 each hold
            // a separate FileCache instance made here.
            18 -> AssetStore(FileCache())
            // Depends on the AssetStore from case 18 and the DownloadSession from case 20.
            // DownloadSession in turn needs the AssetFetcher from case 21, so resolving case 19
            // pulls in cases 18, 20 and 21.
            19 -> DownloadEnqueuer(
                scope.get(null, null, AssetStore::class),
                scope.get(null, null, DownloadSession::class)
            )
            // AppConfig is looked up under the qualifier named by QualifierKeys.ExamScope.value.
            // An AppConfig registered without that qualifier would not be matched by this lookup.
            20 -> DownloadSession(
                scope.get(null, null, AssetFetcher::class), scope.get(
                    ProgressContent.named(QualifierKeys.ExamScope.value),
                    null,
                    AppConfig::class
                )
            )
            21 -> AssetFetcher(scope.get(null, null, ApiService::class), FileCache())
            // The tracker, logger, repository and storage definitions are AnalyticsDefinitions'.
            22, 23, 24, 25, 27, 28 -> AnalyticsDefinitions(caseIndex)(scope, params)
            // Index 26 is built here from AppCenterConfigSource, while the indexes around it, 22
            // to 28, are handed to AnalyticsDefinitions.
            26 -> AppCenterTracker(
                scope.get(
                    null,
                    null,
                    AppCenterConfigSource::class
                )
            )

            else -> AnalyticsDefinitions(caseIndex)(scope, params)
        }
    }
}
