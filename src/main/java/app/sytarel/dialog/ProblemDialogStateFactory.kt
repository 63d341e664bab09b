package app.sytarel.dialog

import androidx.lifecycle.MutableLiveData
import app.ui.components.ErrorViewModel
import com.valviren.R
import com.valviren.features.sytarel.dialog.IHaveAProblemDialog

/** The problem dialog's state, built from its arguments: the case of `ScreenFactory` that the dialog's lazy state uses. */
class ProblemDialogStateFactory(val any: Any) : () -> ErrorViewModel {
    override fun invoke(): ErrorViewModel =
            // A non-null organization name switches image, description, title and subtitle together, so
            // the code and its matching artwork always appear as a pair.
            (any as IHaveAProblemDialog).let { dialog ->
                val image = if (dialog.args.organizationName != null) R.drawable.certificate_and_connect_code_block
                else R.drawable.sample_certificate_with_border
                val imageContentDescription = if (dialog.args.organizationName != null) R.string.photo_check_problem_code_content_description
                else R.string.photo_check_problem_content_description
                // The title string takes the organization name as a format argument only in the code
                // variant.
                val title = if (dialog.args.organizationName != null) dialog.getString(R.string.photo_check_problem_title_code, dialog.args.organizationName)
                else dialog.getString(R.string.photo_check_problem_title)
                val subtitle = if (dialog.args.organizationName != null) R.string.photo_check_problem_subtitle_code
                else R.string.photo_check_problem_subtitle
                ErrorViewModel(
                    iconRes = image,
                    alertDescriptionRes = imageContentDescription,
                    subtitleRes = subtitle,
                    buttonRes = R.string.photo_check_problem_button,
                    titleText = title,
                    onButtonClicked = dialog::onDismiss,
                    isUIEnabled = MutableLiveData(true),
                )
            }
}
