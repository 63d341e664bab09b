package app.continuation

import app.activation3.ActivationAction

/**
 * Gives the use case that an activation action needs (no file declared it): an order's activation
 * for ACTIVATE_ORDER, the test's code for ACTIVATE_TEST.
 */
internal class ActivateCodeUseCaseFactory(
    private val activateConnectCodeUseCase: ActivateConnectCodeUseCase,
    private val setCodeActiveUseCase: SetCodeActiveUseCase
) {
    fun createUseCase(activationAction: ActivationAction): Any = when (activationAction) {
        ActivationAction.ACTIVATE_ORDER -> activateConnectCodeUseCase
        ActivationAction.ACTIVATE_TEST -> setCodeActiveUseCase
    }
}
