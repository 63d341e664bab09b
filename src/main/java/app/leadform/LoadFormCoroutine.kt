/*
 * Builds the form list as LiveData: it marks the form shown, fetches data on IO, sets button and
 * title text, builds items on Default, emits them and then sets LoadingState.
 */
package app.leadform

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.talbefen.FormItem

internal fun LeadFormViewModel.loadForm(): LiveData<List<FormItem>> = liveData {

    formsState.value = ShowFormState

    val leadFormData = withContext(Dispatchers.IO) {  fetchForm() }
    buttonText.value = leadFormData?.buttonCTA
    titleText.value = leadFormData?.title

    // A failed fetch and a null build both end as an empty list, so one list is emitted even on
    // failure.
    val form = leadFormData?.let {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Default, ComponentListBuilder(leadFormData, this@loadForm, null) as suspend CoroutineScope.() -> List<FormItem>?)
            ?: emptyList()
    } ?: emptyList()
    emit(form)
    formsState.value = LoadingState(Unit)
}
