package baseui

import androidx.lifecycle.LiveData

/**
 * A dialog's button: its label, what a click does, the view id it goes by, and whether it shows
 * progress in place of its label.
 */
class DialogButton(
    val text: Int,
    val listener: () -> Unit,
    val buttonId: Int,
    val showProgress: LiveData<Boolean>? = null,
)
