/*
 * Holds an environment type with a debug flag and an app version string that has a default.
 */
package app.flow.sittings

data class EnvConfig(
        val type: Environment2,
        val isDebuggable: Boolean = false,
        val appVersion: String = "3.11.1-android"
)
