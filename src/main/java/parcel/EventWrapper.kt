package parcel

/**
 * Carries a value that a LiveData or flow hands on once: [getContentIfNotHandled] gives it to the
 * first reader and null after that, while [content] stays readable.
 */
open class EventWrapper<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
