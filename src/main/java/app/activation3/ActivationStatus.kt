package app.activation3

/**
 * A connect code's status in the connect info kept on the device; no file declared it. A code that the
 * server validated is VALIDATED, the one status the code sets.
 */
enum class ActivationStatus { VALIDATED }
