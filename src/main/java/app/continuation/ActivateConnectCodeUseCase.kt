package app.continuation

import app.core.model.UserIdProvider
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import conversion.CurrencyConversion
import kotlinx.coroutines.flow.first

/**
 * Activates a connect code for a sitting's order (no file declared it): the signed-in user's code is sent with the
 * sitting to the orders repository, with the profiling form kept with the code (filled on the user details screen).
 */
class ActivateConnectCodeUseCase(
    private val ordersRepository: OrdersRepository,
    private val userIdProvider: UserIdProvider,
    private val connectCodeSource: CheckoutSource
) {
    suspend fun activate(sittingId: String, connectCode: String?): Result<Unit> {
        val userId = userIdProvider.getUserId().getOrElse { return Result.failure(it) }
        connectCode ?: return Result.failure(Exception("No connect code to activate."))
        val metadata = connectCodeSource.connectCodeDetailsData.first()?.profilingForm
            ?.let { form -> CurrencyConversion.toMap(form).mapValues { it.value?.toString().orEmpty() } }
        return ordersRepository.activateConnectCode(userId, sittingId, connectCode, metadata)
    }
}
