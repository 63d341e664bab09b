package app.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What ErrorDialogFragment shows, handed to it in its arguments under KEY_DIALOG_CONFIG_DATA. */
@Parcelize
data class ErrorDialogConfig(
    val dialogTitle: String,
    val dialogBody: String? = null,
    val negativeButtonText: String? = null,
    val positiveButtonText: String,
    val isCancelable: Boolean = false,
    val isActionTriggeredOnDismiss: Boolean = false,
) : Parcelable
