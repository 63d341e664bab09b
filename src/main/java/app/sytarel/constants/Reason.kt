package app.sytarel.constants

/**
 * The state in which a test may not start, with why (no file declared it).
 */
abstract class Reason : SytarelState()
