/*
 * Holds the heading, description and button title text that a RetryTask carries.
 */
package verification.task

data class Config(
    val heading: String,
    val description: String,
    val buttonTitle: String
)
