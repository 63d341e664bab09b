package app.core.ui.screen

import androidx.lifecycle.LiveData
import app.ui.components.DialogContent

/** The image-and-two-buttons screen's model is the binding's DialogContent. */
typealias ImageTwoButtonScreenModel = DialogContent

/** The resend prompt's form of DialogContent: a string resource each, and whether the buttons take clicks. */
fun ImageTwoButtonScreenState(
    icon: Int,
    iconContentDescription: Int,
    title: Int,
    body: Int,
    positiveButtonText: Int,
    negativeButtonText: Int,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    loadingOverlayVisibility: LiveData<Boolean>,
): ImageTwoButtonScreenModel = DialogContent(
    icon, iconContentDescription, title, body, null, null, positiveButtonText, negativeButtonText,
    primaryAction, secondaryAction, loadingOverlayVisibility
)
