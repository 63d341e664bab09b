/*
 * Step that retries, carrying the text from Config for its screen.
 */
package verification.task

data class RetryTask(
    override val id: String,
    val config: Config
) : Task
