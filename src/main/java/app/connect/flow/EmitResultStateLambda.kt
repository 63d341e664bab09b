/*
 * Emits an Error screen state that carries the given content's organization name.
 */
package app.connect.flow

internal class EmitResultStateLambda(
    private val viewModel: UserDetailsViewModel,
    private val uiState: Content
) {
    suspend operator fun invoke() {
        viewModel.mutableState.emit(Error(uiState.organizationName))
    }
}
