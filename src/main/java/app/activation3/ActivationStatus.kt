package app.activation3

/**
 * A connect code's status in the connect info kept on the device; no file declared it. A code that the
 * server validated is VALIDATED; one set active for the test it was issued for is ACTIVATED.
 */
enum class ActivationStatus { VALIDATED, ACTIVATED }
