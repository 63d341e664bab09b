package app.payment7

import inject.ValueProvider

// Every kind reads the value from the wrapped function.
internal class LazyStringProvider(
    private val kind: Int,
    private val function: () -> String
) : ValueProvider<String> {
    /**
     * Calls the function on every get, so the value is never cached.
     */
    override fun get(): String = function()
}
