package app.core

/**
 * Thrown by a view model factory asked for a class it does not build (in no file; written from the
 * connect factory's call).
 */
class ViewModelNotFoundException(message: String) : RuntimeException(message)
