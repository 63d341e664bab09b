/*
 * Sends the lead's form responses and maps success to CompletedState and an error to an ErrorState
 * holding its throwable.
 */
package app.leadform

import com.valviren.mpp.domain.core.models.ResultWrapper
import parcel.ViewState

internal suspend fun LeadFormViewModel.sendResponses(formResponses: Map<String, String>): ViewState {

    return when (val sendResult = leadFormInteractor.sendFormResponses(leadId, formResponses)) {
        is ResultWrapper.Success -> CompletedState
        is ResultWrapper.Error -> ErrorState(sendResult.throwable)
    }
}
