/*
 * Takes the first value of the MappedFlow-wrapped connect-code data flow, casts it to Boolean and
 * emits it into the view model's state.
 */
package app.connect.viewmodel

import app.continuation.ConnectCodeRepositoryImpl
import app.flow.MappedFlow

import kotlinx.coroutines.flow.first

class CollectFirstBooleanSuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() = viewModel.state.emit(
        MappedFlow((viewModel.repository.orderRepository as ConnectCodeRepositoryImpl).connectCodeRepository.connectCodeDataFlow(), 3).first() as Boolean
    )

}
