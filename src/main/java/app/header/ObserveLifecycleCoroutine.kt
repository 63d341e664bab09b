/*
 * Builds the header view state from three flows derived from the session repository and hands the
 * result to the LiveData scope. combine waits until every input has emitted once, then recomputes
 * the state through SectionProgressCombiner on each new value, and equal consecutive states are
 * dropped before logging.
 */
package app.header

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.exam.items.MappedFlow
import sollerix.DelegatingErrorHandler as HeaderRepositoryImpl
import app.storage2.ExamSessionRepository
import com.bumptech.glide.c_2
import exam.flow.SectionHeaderProvider as HeaderStateSource
import exam.flow.SectionProgressCombiner
import app.exam.model.AssetItem
import app.exam.model.ExamSectionState
import app.exam.model.QuestionType
import exam.flow.TemplateFilteredFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

// Emits the header state, combined from the exam session repository's flows, as LiveData.
suspend fun LiveDataScope<Any?>.observeLifecycleCoroutine(vm: HeaderViewModel) {
    // Reaches the data source through the repository's delegate, so any other repository type
    // fails these casts.
    val stateSource: HeaderStateSource = (vm.headerRepository as HeaderRepositoryImpl).delegate
    val sessionRepository = stateSource.dataSource as ExamSessionRepository
    // Because of filterNotNull, no state is produced until the argument-28 mapping yields a
    // non-null item.
    val state: Flow<Any?> = combine(
        MappedFlow(sessionRepository.observeSessions(), 28).filterNotNull(),
        TemplateFilteredFlow(sessionRepository.observeSessions(), 0),
        MappedFlow(sessionRepository.observeSessions(), 29),
    ) { first, second, third -> SectionProgressCombiner(stateSource).combine(first as AssetItem, second as ExamSectionState, third as Map<QuestionType, Set<String>>) }
    // emitSource keeps this LiveData mirroring the inner LiveData until another emit or emitSource
    // call replaces it.
    emitSource(
        state
            .distinctUntilChanged()
            .onStart {
                c_2.x("🎛️| Observing lifecycle")
            }
            .flowOn(Dispatchers.Default)
            .flowOn(Dispatchers.Main)
            .onEach { viewState ->
                c_2.x("🎛️| New view state -> $viewState")
            }.asLiveData(),
    )
}
