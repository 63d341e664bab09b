/*
 * Parses viewModel.messages as a TestVariant name, saves it as the active assessment type on the
 * IO dispatcher, and posts the outcome to viewModel.loading as a one-shot event.
 */
package developeroptions

import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.core.models.ResultWrapper
import event.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAssessmentType(
    viewModel: DeveloperOptionsViewModel2
) {
    // A null text, or a name that matches no constant exactly (valueOf is case-sensitive), ends
    // here with Invalid Value, and nothing is saved.
    val newType = try {
        TestVariant.valueOf(viewModel.messages.value!!)
    } catch (e: Throwable) {
        viewModel.loading.value = DeveloperOptionsViewState.Error("Invalid Value").asEvent()
        return
    }

    // withContext returns to the caller's context before the value writes below.
    when (withContext(Dispatchers.IO) {
        viewModel.interactor.setActiveAssessmentType(newType)
    }) {
        is ResultWrapper.Success -> {
            viewModel.loading.value = AssessmentTypeUpdate(newType.name).asEvent()
        }
        is ResultWrapper.Error -> {
            viewModel.loading.value = DeveloperOptionsViewState.Error("Update failed").asEvent()
        }
    }
}
