package app.ui.components

import androidx.lifecycle.LiveData

/**
 * What the image-and-one-button view shows: an icon with its content description, a title (a
 * string resource or a text), a body, one button's label, whether the button is enabled, and what
 * a click on it does.
 */
class ImageOneButtonState(
    val iconResId: Int,
    /** The icon's content-description string resource. */
    val iconTint: Int,
    val titleResId: Int?,
    val subtitleResId: Int?,
    /** The button's label string resource. */
    val buttonTint: Int,
    val onClick: (() -> Unit)?,
    val enabled: LiveData<Boolean>?,
    val title: String? = null,
)
