/*
 * A success confirmation carrying an optional DNS cache TTL string, with a toString of the form
 * Success(originalDnsCacheTtl=…).
 */
package app.payment7

import app.capture.dispatch.MiscHelpers

internal data class DnsCacheSuccess(val originalDnsCacheTtl: String?) : ConfirmationType() {
    override fun toString(): String =
        MiscHelpers.appendAndBuild(StringBuilder("Success(originalDnsCacheTtl="), originalDnsCacheTtl, ")")
}
