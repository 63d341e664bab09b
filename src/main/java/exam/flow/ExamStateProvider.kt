package exam.flow

import app.exam.flow.CurrentItemMapper
import app.exam.flow.ItemSectionMapper
import app.exam.flow.SectionStartContentMapper
import app.exam.flow.SpeakingDurationMapper
import app.exam.flow.SpeakingPropertiesFilter
import app.exam.flow.WritingDurationMapper
import app.exam.flow.WritingPropertiesFilter
import app.selectors.SessionKeySelector
import app.storage2.ExamSessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.zip
import app.repository.AnswerState

// The merged mapper's kinds are its moved cases (app.exam.flow's SectionStartMappers), each run as a
// flow operator through `transform`; `MappingFunction` is `SectionPartMapper`.
class ExamStateProvider(private val repository: AnswerState) {

    /**
     * Null sessions are dropped before the deduplication, so the key selector only ever sees
     * non-null values.
     */
    fun stateFlow() =
        (repository as ExamSessionRepository).observeSessions().transform<Any?, Any?> { CurrentItemMapper(this).emit(it) }
                .filterNotNull()
                .distinctUntilChangedBy(SessionKeySelector(6))
            .transform<Any?, Any?> { ItemSectionMapper(this).emit(it) }

    /**
     * Only the first emitted TestVariant is read, so later changes to the test data do not switch
     * the chosen flow.
     */
    suspend fun resolveFlow(): Flow<Any?> {
        return when (
            (repository as ExamSessionRepository).observeTestData().first()
                as app.flow.sittings.TestVariant
        ) {
            // Core-skills variants are given the session flow alone, deduplicated by the session
            // key and with null sessions dropped.
            app.flow.sittings.TestVariant.MINI_CORE_SKILLS,
            app.flow.sittings.TestVariant.MINI_CORE_SKILLS_ADAPTIVE,
            app.flow.sittings.TestVariant.CORE_SKILLS,
            app.flow.sittings.TestVariant.CORE_SKILLS_ADAPTIVE -> {
                (repository as ExamSessionRepository).observeSessions().transform<Any?, Any?> { CurrentItemMapper(this).emit(it) }
                        .filterNotNull()
                        .distinctUntilChangedBy(SessionKeySelector(5))
                    .transform<Any?, Any?> { ItemSectionMapper(this).emit(it) }
                    .transform<Any?, Any?> { SectionStartContentMapper(this).emit(it) }
            }
            // The writing and speaking variants pair the test data with the session state. zip waits
            // for one value from each flow and ends when either flow ends.
            app.flow.sittings.TestVariant.MINI_WRITING,
            app.flow.sittings.TestVariant.WRITING -> {
                (repository as ExamSessionRepository).getTestDataFlow().transform<Any?, Any?> { WritingPropertiesFilter(this).emit(it) }
                    .transform<Any?, Any?> { WritingDurationMapper(this).emit(it) }
                    .zip(stateFlow(), SectionPartMapper(3, null, 0) as suspend (Any?, Any?) -> Any?)
            }
            app.flow.sittings.TestVariant.SPEAKING,
            app.flow.sittings.TestVariant.MINI_SPEAKING -> {
                (repository as ExamSessionRepository).getTestDataFlow().transform<Any?, Any?> { SpeakingPropertiesFilter(this).emit(it) }
                    .transform<Any?, Any?> { SpeakingDurationMapper(this).emit(it) }
                    .zip(stateFlow(), SectionPartMapper(3, null, 1) as suspend (Any?, Any?) -> Any?)
            }
            // This variant has no flow and throws IllegalStateException.
            app.flow.sittings.TestVariant.UNKNOWN -> {
                error("Not implemented")
            }
        }
    }
}
