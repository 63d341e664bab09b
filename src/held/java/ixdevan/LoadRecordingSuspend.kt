/*
 * Reports an item timeout through the interactor, waiting for the first value of uiStateFlow2 to
 * get its taskId. An empty taskId is sent when that value is null.
 */
package ixdevan

import kotlinx.coroutines.flow.first
import app.exam.input.ItemTimeoutData

suspend fun LoadRecordingSuspend(viewModel: IxdeVanViewModel, timeOut: Int?) {
    viewModel.interactor.reportTimeout(
        ItemTimeoutData(
            itemId = viewModel.itemId,
            taskId = viewModel.uiStateFlow2.first()?.taskId ?: "",
            timeOut = timeOut,
        )
    )
}
