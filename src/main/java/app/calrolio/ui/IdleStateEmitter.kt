/*
 * Resets the view model's explanation state to its DEFAULT value.
 */
package app.calrolio.ui

class IdleStateEmitter(private val viewModel: GrantViewModel) {

    suspend operator fun invoke() {
        viewModel.state.emit(SecurityExplanation.DEFAULT)
    }
}
