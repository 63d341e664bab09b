/*
 * Submits the profiling form from the current Content state: it marks the submit button loading,
 * logs the click, and emits Error at once if any field is invalid. Otherwise it sends the form to
 * startTemplate; success hands off to EmitPendingStateLambda and failure to EmitResultStateLambda,
 * each on the main dispatcher.
 */
package app.connect.flow

import app.connect2.ToggleState
import app.connect.ConnectCodeUserDetailsBtnClicked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class LoadConnectCodeDetailsLambda(private val viewModel: UserDetailsViewModel) {

    suspend operator fun invoke() {
        // Nothing to submit until the form content has loaded
        val userDetailsState = viewModel.state.value as? Content ?: return
        // Copies the snapshot read above rather than the current value, and a failure later builds
        // its Error from the same snapshot's organization name.
        viewModel.mutableState.update {
            userDetailsState.copy(submitButtonState = ToggleState.LOADING)
        }
        // connectCodeFlowType is lateinit, so it must be assigned before this runs or the read
        // throws.
        val flowType = viewModel.connectCodeFlowType
        val ttrid = viewModel.email.orEmpty()
        viewModel.getConnectCodeUseCase.handler.logEvent(
            ConnectCodeUserDetailsBtnClicked(viewModel.connectCode, flowType, ttrid),
        )
        if (userDetailsState.profilingForm.allFieldsValid().not()) {
            viewModel.mutableState.emit(
                Error(userDetailsState.organizationName),
            )
            return
        }

        val result = viewModel.connectInfoRepository.startTemplate(
            connectCode = viewModel.connectCode,
            profilingFormDTO = userDetailsState.profilingForm,
        )
        result
            .onSuccess {
                withContext(Dispatchers.Main) { EmitPendingStateLambda(viewModel).invoke() }
            }
            .onFailure {
                withContext(Dispatchers.Main) { EmitResultStateLambda(viewModel, userDetailsState).invoke() }
            }
    }
}
