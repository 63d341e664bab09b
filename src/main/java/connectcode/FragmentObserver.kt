package connectcode

/**
 * What agreeing to share the score with the organisation came to, for the connect permission screen.
 */
abstract class FragmentObserver
