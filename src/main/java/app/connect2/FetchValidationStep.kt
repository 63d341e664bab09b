/*
 * Forwards the primary and secondary values to the repository's submitRequest and returns its
 * result unchanged.
 */
package app.connect2

internal class FetchValidationStep(
    private val connectVM: ConnectViewModel,
    private val primaryValue: String,
    private val secondaryValue: String,
) {
    suspend operator fun invoke() =
        connectVM.connectRepository.submitRequest(primaryValue, secondaryValue)
}
