package app.connect2

import kotlinx.coroutines.flow.update

class UpdateFieldsStep(
    private val event: ConnectCodeEvent,
    private val connectVM: ConnectViewModel,
) {
    suspend operator fun invoke() {
        if (event is OnInputChanged)
            connectVM.mutableUiState.update {
                it.copy(fields = it.fields.map { outputConfigurationDTO ->
                    if (outputConfigurationDTO.key == event.key)
                        outputConfigurationDTO.copy(
                            value = event.value,
                        )
                    else outputConfigurationDTO
                })
            }

        // Evaluated once, before the state update loop
        val allFieldsEmpty = connectVM.mutableUiState.value.fields.all { field -> field.value == null }
        // Input state becomes ItemFlowAdapter only when every field value is null.
        connectVM.mutableUiState.update {
            it.copy(
                inputState =
                    if (allFieldsEmpty)
                        ItemFlowAdapter
                    else DropWhilePredicate
            )
        }

        // Suspends until loading completes, so callers resume after it.
        connectVM.awaitLoadingComplete()
    }
}
