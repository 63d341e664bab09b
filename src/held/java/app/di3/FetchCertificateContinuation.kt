/*
 * Builds one Koin dependency per call: each instance holds an integer id, and invoking it with a
 * scope and parameters picks a branch that either constructs an object from other definitions
 * resolved out of the same scope or hands the call on to another definition class. Many branches
 * come in pairs: one id builds a bundle-like object from CrashReportingProvider, Analytics and
 * AnswerState, and another id builds a template factory or use case that resolves that object
 * through the scope. The remaining ids go to ExamSessionDefinitions or TestEventLoggerDefinition
 * with the same scope and parameters.
 */
package app.di3

import app.activation2.SittingActivator
import app.asset.download.AssetDownloader
import app.chunk.DownloadEnqueuer
import app.connect.ConnectFlowLauncher
import app.connectcode.ConnectCodeRepository
import app.connectcode.serializers.ConnectCodeSerializersModule
import app.connectcode.store.ConnectCodeStore
import app.continuation.ActivateCodeUseCaseFactory
import app.continuation.CheckoutSource
import app.continuation.CheckoutStore
import app.continuation.ClearStoredCodeUseCase
import app.continuation.UserDetailsUpdater
import app.core.crypto.Analytics
import app.core.flow.ConfigHolder
import app.core.model.AppConfig
import app.core.model.CrashReportingProvider
import app.core.model.QualifierKeys
import app.core.model.TopicApi
import app.core.time.ScopeCreator
import app.download.AnswerState
import app.download.AssetDownloadService
import app.download.DownloadRepository
import app.exam.content.ExamItemMapper
import app.exam.content.SupportedItemChecker
import app.exam.events.TestEventHandler
import app.exam.events.TestEventLogger
import exam.flow.ExamRepository
import exam.flow.ExamSession
import exam.flow.ItemStateHandler
import exam.flow.RepositoryHolder
import exam.flow.SectionCounter
import exam.flow.SectionHeaderProvider
import exam.flow.SectionSyncUseCase
import exam.flow.SectionWithSession
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import app.exam.items.ExamBundle
import app.exam.items.ItemRepository
import app.exam.items.RecommendationDeps
import app.exam.items.RecommendationSources
import app.exam.items.ReorderedExamBundle
import app.exam.items.StateBundle
import app.feature.catalog.CacheDataStore
import app.sytarel.state.SectionsOrchestrator
import app.progress.ProgressContent
import app.security.SecurityModeRepository2
import app.storage5.StoredDataMerger
import app.template.SolneZoContinuation
import app.template.SolneZoTemplateFactory
import app.template.ExamItemUseCase
import app.template.ExamResultSubmitter
import app.template.McqZalvoVanTemplateFactory
import app.template.McqGapfillParagraphTemplateFactory
import app.template.McqGapfillTitleTemplateFactory
import app.template.ReadingResourceUseCase
import sollerix.DelegatingErrorHandler
import sollerix.DownloadConfig
import kotlin.jvm.functions.Function2
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared Koin definition body; [id] selects which dependency is built from the scope.
 */
public class FetchCertificateContinuation(
  public val id: Int,
) : Function2<Scope, ParametersHolder, Any?> {
  /**
   * Only the delegating branches read p1. Every direct branch resolves its arguments with a null
   * qualifier and null parameters, so each get takes the scope's default definition for that type,
   * and Koin throws if none is found. Arguments resolve left to right, so the first type that
   * cannot be resolved ends the call.
   */
  override fun invoke(p0: Scope, p1: ParametersHolder): Any? = when (id) {
    // Id 3 resolves this use case again from the scope to build SittingActivator.
    0 -> ClearStoredCodeUseCase(p0.get<CacheDataStore>(null, null))
    // Nothing is taken from the scope; the value is returned as it is.
    1 -> ConnectCodeSerializersModule
    2 -> ConnectCodeRepository(p0.get<ConnectCodeStore>(null, null), p0.get<Json>(null, null),
        p0.get<CrashReportingProvider>(null, null))
    // Seven dependencies. The last is the ClearStoredCodeUseCase that id 0 builds.
    3 -> SittingActivator(p0.get<CheckoutStore>(null, null), p0.get<SecurityModeRepository2>(null,
        null), p0.get<CheckoutSource>(null, null), p0.get<ActivateCodeUseCaseFactory>(null, null),
        p0.get<ConnectFlowLauncher>(null, null), p0.get<UserDetailsUpdater>(null, null),
        p0.get<ClearStoredCodeUseCase>(null, null))
    // Resolves the ExamBundle built by id 16. Ids 6, 9, 11, 13 and 15 have the same shape: each
    // pairs its own first dependency with ExamRepository, StepProvider and TemplateStreamEmitter.
    4 -> McqGapfillTitleTemplateFactory(p0.get<ExamBundle>(null, null),
        p0.get<ExamRepository>(null, null), p0.get<StepProvider>(null, null),
        p0.get<TemplateStreamEmitter>(null, null))
    // Ids 5, 7, 10, 12, 14 and 16 each take CrashReportingProvider, Analytics and AnswerState in
    // this order.
    5 -> ItemRepository(p0.get<CrashReportingProvider>(null, null), p0.get<Analytics>(null, null),
        p0.get<AnswerState>(null, null))
    // Consumes the ItemRepository built by id 5.
    6 -> ReadingResourceUseCase(p0.get<ItemRepository>(null, null), p0.get<ExamRepository>(null,
        null), p0.get<StepProvider>(null, null), p0.get<TemplateStreamEmitter>(null, null))
    7 -> ReorderedExamBundle(p0.get<CrashReportingProvider>(null, null), p0.get<Analytics>(null,
        null), p0.get<AnswerState>(null, null))
    // The only branch here that depends on ConfigHolder.
    8 -> SolneZoContinuation(p0.get<ConfigHolder>(null, null))
    // Consumes the ReorderedExamBundle built by id 7.
    9 -> ExamItemUseCase(p0.get<ReorderedExamBundle>(null, null), p0.get<ExamRepository>(null, null),
        p0.get<StepProvider>(null, null), p0.get<TemplateStreamEmitter>(null, null))
    10 -> StateBundle(p0.get<CrashReportingProvider>(null, null), p0.get<Analytics>(null, null),
        p0.get<AnswerState>(null, null))
    // Consumes the StateBundle built by id 10.
    11 -> SolneZoTemplateFactory(p0.get<StateBundle>(null, null),
        p0.get<ExamRepository>(null, null), p0.get<StepProvider>(null, null),
        p0.get<TemplateStreamEmitter>(null, null))
    12 -> RecommendationSources(p0.get<CrashReportingProvider>(null, null),
        p0.get<Analytics>(null, null), p0.get<AnswerState>(null, null))
    // Consumes the RecommendationSources built by id 12.
    13 -> McqGapfillParagraphTemplateFactory(p0.get<RecommendationSources>(null, null),
        p0.get<ExamRepository>(null, null), p0.get<StepProvider>(null, null),
        p0.get<TemplateStreamEmitter>(null, null))
    14 -> RecommendationDeps(p0.get<CrashReportingProvider>(null, null), p0.get<Analytics>(null,
        null), p0.get<AnswerState>(null, null))
    // Consumes the RecommendationDeps built by id 14.
    15 -> McqZalvoVanTemplateFactory(p0.get<RecommendationDeps>(null, null),
        p0.get<ExamRepository>(null, null), p0.get<StepProvider>(null, null),
        p0.get<TemplateStreamEmitter>(null, null))
    16 -> ExamBundle(p0.get<CrashReportingProvider>(null, null), p0.get<Analytics>(null, null),
        p0.get<AnswerState>(null, null))
    // The exam session's definition is ExamSessionDefinitions'.
    17 -> ExamSessionDefinitions(id)(p0, p1)
    // Needs the SectionCounter from id 23 and is in turn consumed by id 20.
    18 -> SectionHeaderProvider(p0.get<AnswerState>(null, null), p0.get<SectionCounter>(null, null))
    19 -> ExamSessionDefinitions(id)(p0, p1)
    // Wraps the SectionHeaderProvider from id 18, so building it also resolves AnswerState and
    // SectionCounter.
    20 -> DelegatingErrorHandler(p0.get<SectionHeaderProvider>(null, null))
    // The exam end's holders and the exam end are ExamSessionDefinitions'.
    21, 22 -> ExamSessionDefinitions(id)(p0, p1)
    // Built with no arguments, so resolving it needs no other definition.
    23 -> SectionCounter()
    // The asset download service's definition is ExamSessionDefinitions'.
    24 -> ExamSessionDefinitions(id)(p0, p1)
    // The loading error's retry (the download configuration, its item state handler and, the
    // default, the asset downloader) is ExamSessionDefinitions'.
    25 -> ExamSessionDefinitions(id)(p0, p1)
    // Ids 17, 19, 21, 22, 24, 25, 26 and 28 pass their own id through, so ExamSessionDefinitions
    // receives the same number that selected the branch.
    26 -> ExamSessionDefinitions(id)(p0, p1)
    // Id 27 is the only one handed to TestEventLoggerDefinition, and unlike the other delegations
    // it passes no id.
    27 -> TestEventLoggerDefinition()(p0, p1)
    // Id 28 is passed on as 28. The fallback below sends every unlisted id, whether negative or
    // above 28, as 29; for example, id 40 reaches ExamSessionDefinitions(29).
    28 -> ExamSessionDefinitions(id)(p0, p1)
    else -> ExamSessionDefinitions(29)(p0, p1)
  }
}
