/*
 * Asks the interactor for the lead's form components and returns the data on success; any other
 * result posts a one-shot LOAD_FAILED event and returns null, which loadForm turns into an empty
 * form.
 */
package app.leadform

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.isSuccess
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData
import parcel.EventWrapper

internal suspend fun LeadFormViewModel.fetchForm(): LeadFormData? {
    val fetchFormResult = leadFormInteractor.getFormComponents(leadId)
    return if (fetchFormResult.isSuccess()) {
        (fetchFormResult as ResultWrapper.Success<LeadFormData>).data
    } else {
        formEvent.postValue(EventWrapper(FormEvent.LOAD_FAILED))
        null
    }
}
