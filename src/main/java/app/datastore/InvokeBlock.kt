/*
 * Each call runs the stored block afresh and returns its result; nothing is cached.
 */
package app.datastore

/**
 * 调用时执行传入的挂起块
 */

internal class InvokeBlock<T>(
    private val block: suspend () -> T
) {
    suspend operator fun invoke() = block()
}
