package app.account.dialogs

import androidx.lifecycle.LiveData
import baseui.DialogButton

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
) {
    /** The form the success dialog builds: a title and one button, enabled as [showProgressBar] says; no icon when [icon] is null. */
    constructor(
        title: Int,
        titleId: Int,
        icon: Int?,
        primaryButton: DialogButton,
        secondaryButton: DialogButton?,
        showProgressBar: LiveData<Boolean>,
    ) : this(icon ?: 0, 0, title, primaryButton.text, primaryButton.listener, showProgressBar)
}
