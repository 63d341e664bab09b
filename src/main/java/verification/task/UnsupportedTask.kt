/*
 * Represents a task that can't be run, keeping its name and an optional cause.
 */
package verification.task

data class UnsupportedTask(
    override val id: String = "",
    val taskName: String,
    val reason: Throwable? = null
) : Task
