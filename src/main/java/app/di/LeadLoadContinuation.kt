/*
 * Runs one lead load. It sets status, fetches on Dispatchers.Default, then sets lead and status on
 * success, or only status on error.
 */
package app.di

import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeadLoadContinuation(private val viewModel: LeadDetailsViewModel) {
    suspend fun load() {
        viewModel.status.value = DumbLinkKind.INSTANCE

        // Only the interactor call moves off the caller's dispatcher. The value writes after it
        // run back on the coroutine's context.
        val result = withContext(Dispatchers.Default) {
            viewModel.interactor.getLead(viewModel.leadId)
        }
        when (result) {
            is ResultWrapper.Success -> {
                // lead is set before status, so an observer reacting to the success status already
                // finds the data.
                viewModel.lead.value = result.data
                viewModel.status.value = DialNumberKind.INSTANCE
            }
            is ResultWrapper.Error -> viewModel.status.value = GatherDataKind.INSTANCE
        }
    }
}
