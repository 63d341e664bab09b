package errors

/**
 * Thrown by a view model factory asked for a view model it does not make (no file declared it).
 */
class NoSuchViewModelException(message: String) : IllegalArgumentException(message)
