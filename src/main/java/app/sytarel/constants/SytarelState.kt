package app.sytarel.constants

/**
 * Whether a test of a flow may start (no file declared it): the allowed state
 * ([SytarelConstants], e.g. [DefaultSytarelConstants]) or a [Reason] it may not, which the intro's
 * view model reads from the assessment's state flow.
 */
abstract class SytarelState
