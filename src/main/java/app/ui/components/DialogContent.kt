package app.ui.components

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import baseui.DialogButton
import androidx.lifecycle.MutableLiveData
import app.skilltype.SittingNotCertifiableDialogFragmentArgs
import com.valviren.R
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * What the image-and-two-buttons dialog shows: an icon with its content description, a title and
 * a message (each a string resource, or a text when the resource is null), the two buttons'
 * labels and actions, and whether the buttons are enabled.
 */
class DialogContent(
    @JvmField val iconRes: Int,
    /** The icon's content-description string resource. */
    @JvmField val iconTint: Int,
    @JvmField val titleRes: Int?,
    @JvmField val messageRes: Int?,
    @JvmField var titleText: SpannableStringBuilder?,
    @JvmField var messageText: SpannableStringBuilder?,
    @JvmField val positiveRes: Int,
    @JvmField val negativeRes: Int,
    @JvmField val positiveAction: (() -> Any?)?,
    @JvmField val negativeAction: (() -> Any?)?,
    @JvmField val enabledLiveData: LiveData<Boolean>?,
) {
    /** The form the splash dialogs build: no message resource; texts set later, after the dialog is made. */
    constructor(
        image: Int,
        imageContentDescription: Int,
        title: Int? = null,
        primarybutton: Int,
        secondaryButton: Int,
        isAutoCancelable: LiveData<Boolean>?,
        onPrimaryButtonClicked: (() -> Any?)?,
        onSecondaryButtonClicked: (() -> Any?)?,
    ) : this(
        image, imageContentDescription, title, null, null, null, primarybutton, secondaryButton,
        onPrimaryButtonClicked, onSecondaryButtonClicked, isAutoCancelable
    )

    /** The form the account dialogs build: a title and two buttons, enabled as [showProgressBar] says; no icon when [icon] is null. */
    constructor(
        title: Int,
        titleId: Int,
        icon: Int?,
        primaryButton: DialogButton,
        secondaryButton: DialogButton?,
        showProgressBar: LiveData<Boolean>?,
    ) : this(
        icon ?: 0, 0, title, null, null, null, primaryButton.text, secondaryButton?.text ?: 0,
        primaryButton.listener, secondaryButton?.listener, showProgressBar
    )

    /** The delete prompt's form: a string resource each, and whether the buttons take clicks. */
    constructor(
        imageId: Int,
        imageContentDescriptionId: Int,
        headingId: Int,
        bodyId: Int,
        positiveAccessibilityLabel: Int,
        negativeAccessibilityLabel: Int,
        positiveButtonListener: () -> Unit,
        negativeButtonListener: () -> Unit,
        screenState: LiveData<Boolean>,
    ) : this(
        imageId, imageContentDescriptionId, headingId, bodyId, null, null, positiveAccessibilityLabel,
        negativeAccessibilityLabel, positiveButtonListener, negativeButtonListener, screenState
    )

    /**
     * The not-certifiable sitting dialog's form, built from its arguments: why the sitting gives no certificate (an exam
     * sitting scored below the certificate's minimum, any other a practice sitting; only exam sittings are certified), and
     * the one button, which runs [onClose].
     */
    constructor(args: SittingNotCertifiableDialogFragmentArgs, onClose: () -> Any?) : this(
        R.drawable.ic_curled_certificate, R.string.dialog_sitting_not_certifiable_image_content_description,
        R.string.dialog_sitting_not_certifiable_title,
        if (args.securityMode == SecurityMode.EXAM) R.string.dialog_sitting_not_certifiable_low_score
        else R.string.dialog_sitting_not_certifiable_practice,
        null, null, R.string.dialog_sitting_not_certifiable_button, 0, onClose, null, MutableLiveData(true)
    )
}
