/*
 * The ready UI state holding the loaded e-mail; toString labels it Ready.
 */
package app.account.delete

import app.base3.SharedContract

internal data class ReadyState2(
    val email: String
) : DeleteAccountUiState(), SharedContract {
    override fun toString(): String = "Ready(email=$email)"
}
