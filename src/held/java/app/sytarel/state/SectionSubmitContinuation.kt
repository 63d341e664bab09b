/*
 * Hands its stored items to the use case's gateway, passing false, when run.
 */
package app.sytarel.state

internal class SectionSubmitContinuation(
    private val testUseCase: TestUseCase,
    private val items: List<BiometricItemLocksEntity>,
) {

    suspend fun run() {
        testUseCase.gateway.submitResponses(items, false)
    }
}
