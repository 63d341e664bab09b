/*
 * Screen state: body string resource, continue-test flag, optional rendering data.
 */
package app.dradanex

import androidx.annotation.StringRes

data class DradaNexUIState(
    @StringRes val body: Int,
    val isContinueTestEnabled: Boolean,
    val renderingInfo: Any? = null
)
