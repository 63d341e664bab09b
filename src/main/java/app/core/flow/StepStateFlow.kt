package app.core.flow

import app.state.DataStoreValue
import app.state.DefaultState
import app.state.ErrorState
import app.state.LoadingState
import app.step.StepType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The sytarel state store's proctoring step as the test state flow reads it (the compiled `when`
 * over [StepType] is [StepTypeMapping]'s table): an interrupt loads, a section break is an error,
 * a step in processing is the default; no step is null, and the exam's own state decides.
 */
class StepStateFlow(upstream: Flow<StepType?>) : Flow<DataStoreValue?> by upstream.map({ step ->
    when (step) {
        StepType.INTERRUPT -> LoadingState.INSTANCE
        StepType.SECTION_BREAK -> ErrorState.INSTANCE
        StepType.PROCESSING -> DefaultState.INSTANCE
        null -> null
    }
})
