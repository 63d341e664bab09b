package app.continuation

import app.activation3.ActivationStatus
import app.feature.catalog.ConnectCodeRepository

/**
 * Marks the stored connect code active for the test it was issued for (no file declared it): the connect info kept
 * on the device takes the status, and the test that starts next carries the code.
 */
internal class SetCodeActiveUseCase(
    private val connectCodeRepository: ConnectCodeRepository
) {
    suspend fun setActive(connectCode: String?): Result<Unit?> {
        connectCode ?: return Result.failure(Exception("No connect code to activate."))
        return connectCodeRepository.updateStatus(connectCode, ActivationStatus.ACTIVATED)
    }
}
