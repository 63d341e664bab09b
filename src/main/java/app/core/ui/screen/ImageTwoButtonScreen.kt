package app.core.ui.screen

import androidx.lifecycle.LiveData
import app.ui.components.DialogContent

/** The image-and-two-buttons screen's model is the binding's DialogContent. */
typealias ImageTwoButtonScreenModel = DialogContent

/** The resend prompt's names for DialogContent's prompt form (the delete prompt's). */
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
    icon, iconContentDescription, title, body, positiveButtonText, negativeButtonText,
    primaryAction, secondaryAction, loadingOverlayVisibility
)
