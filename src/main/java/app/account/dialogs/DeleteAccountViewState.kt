package app.account.dialogs

import androidx.lifecycle.LiveData

/**
 * What the delete-account success dialog shows: its image and the image's description, title and
 * button texts, what the button does, and whether the button is enabled.
 */
data class DeleteAccountViewState(
    val imageResId: Int,
    val imgDescription: Int,
    val deleteAccountSuccessTitleResId: Int?,
    val deleteAccountSuccessBtnResId: Int,
    val callback: () -> Any,
    val isButtonVisible: LiveData<Boolean>,
)
