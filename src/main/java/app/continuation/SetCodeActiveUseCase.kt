package app.continuation

/**
 * Marks the stored connect code active for the test it was issued for (no file declared it).
 */
interface SetCodeActiveUseCase {
    suspend fun setActive(orderId: String?): Result<Unit?>
}
