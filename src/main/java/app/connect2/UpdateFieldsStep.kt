/*
 * Applies an input edit to the view model's fields, sets input to idle or ready, then waits for
 * loading to finish. Other events only refresh the input state.
 */
package app.connect2

import kotlinx.coroutines.flow.update

internal class UpdateFieldsStep(
    private val event: ConnectCodeEvent,
    private val connectVM: ConnectViewModel,
) {
    suspend operator fun invoke() {
        // Each field with a matching key gets the new value, and a key that matches no field
        // leaves every value as it was.
        if (event is OnInputChanged)
            connectVM.state.update {
                it.copy(fields = it.fields.map { outputConfigurationDTO ->
                    if (outputConfigurationDTO.key == event.key)
                        outputConfigurationDTO.copy(
                            value = event.value,
                        )
                    else outputConfigurationDTO
                })
            }

        // Evaluated once, before the state update loop
        val allFieldsEmpty = connectVM.state.value.fields.all { field -> field.value == null }
        // Input state becomes idle only when every field value is null, else ready.
        connectVM.state.update {
            it.copy(
                inputState =
                    if (allFieldsEmpty)
                        ConnectIdleParcel
                    else ConnectReadyParcel
            )
        }

        // Returns only after the view model's loading wait completes.
        connectVM.awaitLoadingComplete()
    }
}
