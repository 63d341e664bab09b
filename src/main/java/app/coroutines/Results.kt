@file:JvmName("Results")

package app.coroutines

/**
 * Boxes a finished suspend call's value as a kotlin.Result, as compiled continuations return it;
 * Java code cannot call the Result constructor.
 */
fun box(value: Any?): Any = Result.success(value)
