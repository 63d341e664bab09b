package com.valviren.features.account

/**
 * A value that the account screen handles once: [executeIfNew] runs its handler the first time only, so a
 * value that LiveData delivers again after the view is recreated is not handled twice.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun executeIfNew(handler: (T) -> Unit) {
        if (handled) return
        handled = true
        handler(content)
    }
}
