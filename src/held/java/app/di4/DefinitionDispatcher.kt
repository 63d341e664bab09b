/*
 * Builds one of a fixed set of application objects, chosen by the integer kind given at
 * construction. Each call to invoke switches on that kind and returns a new object whose
 * constructor arguments come from calls on the scope argument: scope.a with two nulls and a class
 * token for single values, and scope.b for lists in kinds 26 and 28. Many branches ask for types
 * that other branches here construct. For example, JourneyRepository is built by kind 18 and
 * requested by kinds 7, 9, 14, 16, 20, 21 and 22. The class keeps no state besides kind, so calls
 * can come in any order.
 */
package app.di4

import app.core.crypto.Analytics
import app.core.crypto.KeyProvider
import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.core.network.ConfigStore
import app.core.time.ScopeCreator
import app.camera2.ResultRepository
import app.filecache.FileCache
import app.feature.support.ConnectInfoFetcher
import app.flow.items.ExportUseCase
import app.flow.items.StatePairOne
import app.flow.items.StatePairThree
import app.flow.items.StatePairTwo
import app.itemflow.FlowResultFetcher
import app.itemflow.ItemFlowStore
import app.journey.JourneyDataRepository
import app.tellano.AvatarViewModel
import app.tellano.ClearStoredDataUseCase
import app.tellano.JourneyDurationRecorder
import app.tellano.JourneyEmitter
import app.tellano.JourneyIdProvider
import app.tellano.MaxDurationProvider
import app.tellano.TellaNoAttemptCreator
import app.tellano.TellaNoConfigRepository
import app.tellano.TellaNoSkipFlagUseCase
import app.tellano.TellaNoVideoUploader
import app.tellano.StartJourneyUseCase
import app.template2.AnswerTemplateGateway
import app.template2.ChatTemplateRepository
import app.template2.DictationTemplateRepository
import app.template2.ImageTemplateGateway
import camera.support.ListUtils
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.serialization.json.Json
import kotlin.jvm.functions.Function2
import connection.ConnectCodeStore
import sytarel.analytics.events.AttemptRepository
import tellano.journey.JourneyRepository
import drarorio.storage.StoredDataCleaner
import connectivity.ConnectivityMonitor
import config.ConfigProvider
import events.EventHandler
import events.EventLogger
import events.EventRouter
import events.EventSource
import answers.AnswerState
import legacy.LegacyCache
import legacy.LegacyStore
import handlers.EventHandlerProvider
import dispatch.EventDispatcher

/**
 * An instance always builds the same kind of object, since kind never changes. The result is typed
 * Any, so the caller must cast it to the concrete type. Implementing Function2 lets an instance go
 * wherever a two-argument function is expected.
 */
class DefinitionDispatcher(val kind: Int) : Function2<gt.a_2, dt.a_2, Any> {
    override fun invoke(scope: gt.a_2, parameters: dt.a_2): Any {
        // Values 0 through 28 have their own branches. Any other value, such as 29 or -1, falls to
        // the else branch, which returns a StoredDataCleaner around a new FileCache.
        return when (kind) {
            // Kinds 0, 1, 4 and 5 share one shape: a per-kind first argument followed by
            // ExamRepository, StepProvider and TemplateStreamEmitter, in that order. The first
            // argument is StatePairTwo for kind 0, ExportUseCase for 1, StatePairThree for 4 and
            // StatePairOne for 5. The arguments are positional, so changing their order would
            // mismatch the constructor parameters.
            0 -> AnswerTemplateGateway(
                scope.a(null, null, StatePairTwo::class),
                scope.a(null, null, ExamRepository::class),
                scope.a(null, null, StepProvider::class),
                scope.a(null, null, TemplateStreamEmitter::class)
            )

            1 -> ChatTemplateRepository(
                scope.a(null, null, ExportUseCase::class),
                scope.a(null, null, ExamRepository::class),
                scope.a(null, null, StepProvider::class),
                scope.a(null, null, TemplateStreamEmitter::class)
            )

            // Kinds 2, 3 and 6 share one shape. Because AnswerState is read into a local first,
            // its scope.a call runs before the CrashReportingProvider call, even though it is the
            // second constructor argument. Inlining it would reverse the order of the two calls.
            2 -> {
                val answerState: AnswerState = scope.a(null, null, AnswerState::class)
                ExportUseCase(
                    scope.a(
                        null,
                        null,
                        CrashReportingProvider::class
                    ),
                    answerState
                )
            }

            3 -> {
                val answerState: AnswerState = scope.a(null, null, AnswerState::class)
                StatePairThree(
                    scope.a(
                        null,
                        null,
                        CrashReportingProvider::class
                    ),
                    answerState
                )
            }

            4 -> ImageTemplateGateway(
                scope.a(null, null, StatePairThree::class),
                scope.a(null, null, ExamRepository::class),
                scope.a(null, null, StepProvider::class),
                scope.a(null, null, TemplateStreamEmitter::class)
            )

            5 -> DictationTemplateRepository(
                scope.a(null, null, StatePairOne::class),
                scope.a(null, null, ExamRepository::class),
                scope.a(null, null, StepProvider::class),
                scope.a(null, null, TemplateStreamEmitter::class)
            )

            6 -> {
                val answerState: AnswerState = scope.a(null, null, AnswerState::class)
                StatePairOne(
                    scope.a(
                        null,
                        null,
                        CrashReportingProvider::class
                    ),
                    answerState
                )
            }

            // The FileCache here is constructed directly, not requested through scope.a. Each
            // uploader therefore gets its own instance, separate from the ones made in kind 17 and
            // in the else branch.
            7 -> TellaNoVideoUploader(
                scope.a(null, null, UserIdProvider::class),
                scope.a(null, null, JourneyRepository::class),
                FileCache(),
                scope.a(null, null, ConfigProvider::class),
                scope.a(null, null, AttemptRepository::class),
                scope.a(
                    null,
                    null,
                    CrashReportingProvider::class
                )
            )

            // This AttemptRepository type is requested by kinds 7, 9, 14, 21 and 22.
            8 -> AttemptRepository(scope.a(null, null, Analytics::class))
            9 -> JourneyEmitter(
                scope.a(null, null, JourneyRepository::class),
                scope.a(null, null, AttemptRepository::class)
            )

            10 -> TellaNoConfigRepository(
                scope.a(null, null, ConnectInfoFetcher::class),
                scope.a(null, null, ConfigStore::class)
            )

            11 -> TellaNoSkipFlagUseCase(scope.a(null, null, ConfigStore::class))
            12 -> FlowResultFetcher(scope.a(null, null, AvatarViewModel::class))
            13 -> MaxDurationProvider(scope.a(null, null, ConfigStore::class))
            14 -> StartJourneyUseCase(
                scope.a(null, null, JourneyRepository::class),
                scope.a(null, null, AttemptRepository::class)
            )

            // Each of the five requested types has its own branch in this dispatcher:
            // StartJourneyUseCase is kind 14, TellaNoAttemptCreator is 22, JourneyDurationRecorder
            // is 21, TellaNoVideoUploader is 7 and ClearStoredDataUseCase is 16.
            15 -> ResultRepository(
                scope.a(null, null, StartJourneyUseCase::class),
                scope.a(null, null, TellaNoAttemptCreator::class),
                scope.a(null, null, JourneyDurationRecorder::class),
                scope.a(null, null, TellaNoVideoUploader::class),
                scope.a(null, null, ClearStoredDataUseCase::class)
            )

            16 -> ClearStoredDataUseCase(scope.a(null, null, JourneyRepository::class))
            // The arguments are Json, ConnectCodeStore, a FileCache constructed here,
            // ItemFlowStore (built with no arguments by kind 19) and CrashReportingProvider. Kinds
            // 18 and 22 both request the JourneyDataRepository type.
            17 -> JourneyDataRepository(
                scope.a(null, null, Json::class),
                scope.a(
                    null,
                    null,
                    ConnectCodeStore::class
                ),
                FileCache(),
                scope.a(null, null, ItemFlowStore::class),
                scope.a(
                    null,
                    null,
                    CrashReportingProvider::class
                )
            )

            // JourneyRepository is built on top of JourneyDataRepository from kind 17. Many of the
            // journey-related branches request this type.
            18 -> JourneyRepository(
                scope.a(
                    null,
                    null,
                    JourneyDataRepository::class
                ), scope.a(null, null, CrashReportingProvider::class)
            )

            // This branch needs nothing from the scope.
            19 -> ItemFlowStore()
            20 -> JourneyIdProvider(scope.a(null, null, JourneyRepository::class))
            21 -> JourneyDurationRecorder(
                scope.a(null, null, JourneyRepository::class),
                scope.a(null, null, AttemptRepository::class)
            )

            22 -> TellaNoAttemptCreator(
                scope.a(null, null, JourneyRepository::class),
                scope.a(
                    null,
                    null,
                    JourneyDataRepository::class
                ),
                scope.a(
                    null,
                    null,
                    AttemptRepository::class
                )
            )

            23 -> {
                // Dependencies are resolved, then the definition always fails with a cast error
                scope.a<StoredDataCleaner>(null, null, StoredDataCleaner::class)
                scope.a<Any>(null, null, LegacyCache::class)
                throw ClassCastException()
            }

            // The literal 1 is passed as is. Kind 26 requests the ScopeCreator type as its last
            // argument.
            24 -> ScopeCreator(1)
            25 -> {
                scope.a<ConnectivityMonitor>(null, null, ConnectivityMonitor::class)
                scope.a<KeyProvider>(null, null, KeyProvider::class)
                EventLogger()
            }

            // EventRouter comes from kind 28 and ScopeCreator from kind 24. Kotlin's distinctBy
            // keeps the first element for each key. If scope.b yields handlers of classes A, A and
            // B, the dispatcher receives two of them: the first A and the B.
            26 -> EventDispatcher(
                scope.a(null, null, EventSource::class),
                scope.a(null, null, EventRouter::class),
                // Keep only one handler per concrete class
                scope.b<EventHandler>(EventHandler::class)
                    .distinctBy { it::class },
                scope.a(
                    null,
                    null,
                    CrashReportingProvider::class
                ),
                scope.a(null, null, ScopeCreator::class)
            )

            27 -> {
                // The dependency is resolved, then the definition always fails with a cast error
                scope.a<Any>(null, null, LegacyStore::class)
                throw ClassCastException()
            }

            28 -> {
                // A StoredDataCleaner, the type the else branch builds, is passed through
                // ListUtils.singletonList. The result becomes EventRouter's second argument, after
                // the EventHandlerProvider values from scope.b.
                val cleaners = ListUtils.singletonList(scope.a<StoredDataCleaner>(null, null, StoredDataCleaner::class))
                EventRouter(
                    scope.b<EventHandlerProvider>(EventHandlerProvider::class),
                    cleaners
                )
            }

            else -> StoredDataCleaner(FileCache())
        }
    }
}
