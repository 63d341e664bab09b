package app.activation3

/**
 * What a connect code activates (no file declared it; the activation switch map names the two
 * constants): the test it was issued for, or an order of a sitting already taken.
 */
enum class ActivationAction {
    ACTIVATE_ORDER,
    ACTIVATE_TEST,
}
