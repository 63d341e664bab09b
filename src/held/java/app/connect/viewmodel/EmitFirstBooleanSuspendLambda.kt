/*
 * Suspends until the wrapped connect-code flow yields a value, then emits that value, cast to
 * Boolean, as the view model's new state.
 */
package app.connect.viewmodel

import app.continuation.ConnectCodeRepositoryImpl
import app.flow.MappedFlow

import kotlinx.coroutines.flow.first

class EmitFirstBooleanSuspendLambda(private val viewModel: ConnectViewModel) {
    suspend operator fun invoke() = viewModel.state.emit(
        MappedFlow((viewModel.repository.orderRepository as ConnectCodeRepositoryImpl).connectCodeRepository.connectCodeDataFlow(), 3).first() as Boolean
    )

}
