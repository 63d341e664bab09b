package app.di.modules

import analytics2.AssetAnalyticsLogger
import app.analytics.AnalyticsTracker
import app.download.ExamAssetLoggerService
import app.chunk.AssetFetcher
import app.chunk.AssetStore
import app.chunk.DownloadEnqueuer
import app.chunk.DownloadSession
import app.config.ExamDefinitions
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
    }
}
