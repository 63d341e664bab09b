package app.di3

import app.asset.download.AssetDownloader
import app.chunk.DownloadEnqueuer
import app.core.crypto.Analytics
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.QualifierKeys
import app.core.model.TopicApi
import app.core.time.ScopeCreator
import app.download.AssetDownloadService
import app.exam.content.ExamItemMapper
import app.exam.content.SupportedItemChecker
import app.repository.AnswerState
import app.repository.DownloadRepository
import app.storage5.StoredDataMerger
import app.sytarel.state.SectionsOrchestrator
import exam.flow.ExamSession
import exam.flow.ItemStateHandler
import exam.flow.SectionSyncUseCase
import exam.flow.RepositoryHolder
import exam.flow.SectionWithSession
import app.exam.events.TestEventHandler
import app.template.ExamResultSubmitter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import sollerix.DownloadConfig

/**
 * The exam session's, the supported-item checker's, the exam end's (with its two holders) and the asset
 * download service's definitions of [FetchCertificateContinuation] (its cases 17, 19, 21, 22, 24 and 28), and the loading error's retry (its
 * cases 25 and 26 and its default, the asset downloader, here 29), on their own so that the exam module can
 * hold them while the merged class is held; it calls this class.
 */
class ExamSessionDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any {
  override fun invoke(p0: Scope, p1: ParametersHolder): Any = when (id) {
    // The list holds the DownloadEnqueuer and the AnswerState, and the same AnswerState is also
    // passed on its own as the fourth argument. Reordering either changes what ExamSession
    // receives in those positions.
    17 -> ExamSession(p0.get<CrashReportingProvider>(null, null), listOf(p0.get<DownloadEnqueuer>(null,
        null),p0.get<AnswerState>(null, null)), p0.get<SectionsOrchestrator>(null, null),
        p0.get<AnswerState>(null, null), p0.get<TopicApi>(null, null), ArrayList(p0.getAll<StoredDataMerger>()),
        p0.get<Analytics>(null, null), p0.get<ScopeCreator>(null, null))
    19 -> SupportedItemChecker(p0.get<ExamItemMapper>(null, null))
    21 -> RepositoryHolder(p0.get<AnswerState>(null, null))
    // Depends on ExamSession (id 17), RepositoryHolder (id 21) and SectionWithSession (id 28), so
    // those definitions must be reachable from the scope that builds this one.
    22 -> ExamResultSubmitter(p0.get<ExamSession>(null, null), p0.get<TestEventHandler>(null, null),
        p0.get<AnswerState>(null, null), p0.get<RepositoryHolder>(null, null),
        p0.get<SectionWithSession>(null, null))
    28 -> SectionWithSession(p0.get<CrashReportingProvider>(null, null),
        p0.get<AnswerState>(null, null))
    // The SectionSyncUseCase is built inline, so each DownloadConfig gets its own instance rather
    // than one resolved from the scope.
    25 -> DownloadConfig(SectionSyncUseCase(p0.get<CrashReportingProvider>(null, null),
        p0.get<ItemStateHandler>(null, null), p0.get<TestEventHandler>(null, null),
        p0.get<AnswerState>(null, null)), p0.get<AssetDownloader>(null, null))
    26 -> ItemStateHandler(p0.get<AnswerState>(null, null))
    29 -> AssetDownloader(p0.get<DownloadRepository>(null, null),
        p0.get<SupportedItemChecker>(null, null), p0.get<AnswerState>(null, null),
        p0.get<DownloadEnqueuer>(null, null), p0.get<CrashReportingProvider>(null, null))
    // SupportedItemChecker and DownloadEnqueuer must resolve in the same scope;
    // SupportedItemChecker in turn needs an ExamItemMapper (id 19).
    else -> AssetDownloadService(p0.get<SupportedItemChecker>(null, null),
        p0.get<DownloadEnqueuer>(null, null), p0.get<AnswerState>(null, null),
        p0.get<CrashReportingProvider>(null, null), p0.get<DownloadRepository>(null, null),
        p0.get<AppConfig>(named(QualifierKeys.ExamScope.value), null))
  }
}
