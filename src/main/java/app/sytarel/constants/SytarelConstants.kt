package app.sytarel.constants

/**
 * The state in which a test may start (no file declared it).
 */
abstract class SytarelConstants : SytarelState()
