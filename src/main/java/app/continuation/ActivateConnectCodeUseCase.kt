package app.continuation

import app.core.model.UserIdProvider
import com.valviren.mpp.domain.payment.repositories.OrdersRepository

/**
 * Activates a connect code for a sitting's order (no file declared it): the signed-in user's code is sent with the
 * sitting to the orders repository.
 */
class ActivateConnectCodeUseCase(
    private val ordersRepository: OrdersRepository,
    private val userIdProvider: UserIdProvider
) {
    suspend fun activate(sittingId: String, connectCode: String?): Result<Unit> {
        val userId = userIdProvider.getUserId().getOrElse { return Result.failure(it) }
        connectCode ?: return Result.failure(Exception("No connect code to activate."))
        return ordersRepository.activateConnectCode(userId, sittingId, connectCode, null)
    }
}
