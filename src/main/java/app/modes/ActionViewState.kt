package app.modes

import android.graphics.drawable.Drawable

/**
 * The get-your-certificate card: its icon and description, title, subtitle (shown only for the
 * curled certificate), button text and the action that the button runs.
 */
class ActionViewState(
    val title: String?,
    val icon: Drawable?,
    val iconDescription: String?,
    val subtitle: String?,
    val buttonText: String?,
    val curled: Boolean,
    val onAction: (() -> Unit)?,
)
