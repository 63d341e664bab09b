package app.leadform

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.isSuccess
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData

internal suspend fun LeadFormViewModel.fetchForm(): LeadFormData? {
    // Any non-success result fires LOAD_FAILED and yields null, so callers must handle null.
    val fetchFormResult = interactor.getFormComponents(leadId)
    return if (fetchFormResult.isSuccess()) {
        (fetchFormResult as ResultWrapper.Success<LeadFormData>).data
    } else {
        pendingEvents.trigger(FormEvent.LOAD_FAILED)
        null
    }
}
