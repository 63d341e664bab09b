package app.header

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.exam.items.MappedFlow
import app.headerdata.HeaderRepositoryImpl
import app.storage2.ExamSessionRepository
import com.bumptech.glide.c_2
import exam.flow.HeaderStateSource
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
    val stateSource: HeaderStateSource = (vm.headerRepository as HeaderRepositoryImpl).stateSource
    val sessionRepository = stateSource.sessionRepository as ExamSessionRepository
    // combine emits only after all three flows have emitted once; the first is filtered for nulls,
    // so a null value there holds back the whole state.
    val state: Flow<Any?> = combine(
        MappedFlow(sessionRepository.observeSession(), 28).filterNotNull(),
        TemplateFilteredFlow(sessionRepository.observeSession(), 0),
        MappedFlow(sessionRepository.observeSession(), 29),
    ) { first, second, third -> stateSource.toHeaderState(first, second, third) }
    // Consecutive equal states are dropped, so observers see only real changes. The later
    // flowOn(Main) does not move upstream work, because the earlier flowOn(Default) already fixes
    // that context; only the per-state log runs after both.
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
