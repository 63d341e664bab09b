/*
 * Handles an input-changed event by writing the new value into the matching field of the profiling
 * form held in the view model's Content state. Any state other than Content is left as it is. When
 * the event is flagged ready for validation, it reads the latest Content back from the state flow
 * and sets the submit button from whether all form fields are valid. Both steps go through the
 * view model's mutableState.
 */
package app.connect.flow

import app.connect2.ConnectCodeEvent
import app.connect2.OnInputChanged
import app.connect2.ToggleState
import com.valviren.kmp.connectcode.data.dtos.ProfilingFormDTO
import com.valviren.kmp.core.domain.models.userdetails.CalendarDTO
import com.valviren.kmp.core.domain.models.userdetails.CheckboxFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.DropdownFieldDTO
import com.valviren.kmp.core.domain.models.userdetails.InputFieldDTO
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class ApplyFieldUpdateJob(
    private val viewModel: UserDetailsViewModel,
    private val event: ConnectCodeEvent,
) {
    suspend operator fun invoke() {
        /*
         Updates the individual field in the profiling form, and then check we have a valid
         profiling form.
         */
        event as OnInputChanged
        // The cast above throws ClassCastException for any other ConnectCodeEvent; destructuring
        // then yields the field key and the new value.
        val (key, value) = event
        viewModel.mutableState.update { state ->
            if (state is Content) {
                // Assumes the form is a ProfilingFormDTO; any other ProfilingForm type would make
                // this cast throw.
                val current = state.profilingForm as ProfilingFormDTO
                state.copy(
                    profilingForm =
                        current.copy(
                            fields =
                                current.fields.map { item ->
                                    if (item.key == key) {
                                        // Every field whose key matches takes the new value and
                                        // keeps its concrete DTO type through copy; fields with
                                        // other keys pass through unchanged.
                                        when (item) {
                                            is CheckboxFieldDTO -> item.copy(value = value)
                                            is CalendarDTO -> item.copy(value = value)
                                            is DropdownFieldDTO -> item.copy(value = value)
                                            is InputFieldDTO -> item.copy(value = value)
                                        }
                                    } else {
                                        item
                                    }
                                },
                        ),
                )
            } else {
                state
            }
        }

        /*
         Once the input is ready for validation, the whole form is checked again and the
         submit button state is set from the latest content.
         */
        if (event.isReadyForValidation) {
            // firstOrNull suspends until a Content is emitted, or returns null if the flow
            // completes without one.
            val latestState = viewModel.state.firstOrNull { it is Content } as? Content
            if (latestState != null) {
                val latestValidity = (latestState.profilingForm as ProfilingFormDTO).allFieldsValid()

                viewModel.mutableState.update {
                    val newStatus =
                        if (latestValidity) ToggleState.ENABLED else ToggleState.DISABLED
                    // The lambda ignores the current value and builds the new state from the
                    // latestState snapshot read above, so ENABLED needs every field valid.
                    latestState.copy(submitButtonState = newStatus)
                }
            }
        }
    }
}
