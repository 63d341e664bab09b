/*
 * Creates a new, empty Ktor Attributes instance on every invocation.
 */
package app.plugins

import io.ktor.util.Attributes

internal val PluginFactory: () -> Attributes = { Attributes() }
