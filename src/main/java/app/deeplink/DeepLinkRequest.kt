/*
 * Defines value equality over url and appState, with a matching hash and a readable string form.
 */
package app.deeplink

import analytics.events.LaunchType

class DeepLinkRequest(val url: String, val appState: LaunchType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeepLinkRequest) {
            return false
        }

        val url = other.url
        if (url != this.url) {
            return false
        }
        return appState == other.appState
    }

    /**
     * Equal requests give equal hashes because both fields feed the hash, with url weighted by 31.
     */
    override fun hashCode(): Int =
        url.hashCode() * 31 + appState.hashCode()

    override fun toString(): String =
        "DeepLinkRequestDTO(url=" + url + ", appState=" + appState + ")"
}
