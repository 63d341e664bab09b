package app.continuation

/**
 * Activates a connect code for a sitting's order (no file declared it).
 */
interface ActivateConnectCodeUseCase {
    suspend fun activate(sittingId: String, orderId: String?): Result<Unit>
}
