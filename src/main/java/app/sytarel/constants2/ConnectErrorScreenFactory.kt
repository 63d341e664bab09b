/*
 * Creates the model object for the connect error screen on each call, choosing the model type by
 * the variant fixed at construction. Both branches send the button to the fragment's onTryAgain.
 * Both also start with the UI enabled in a new MutableLiveData, so no enable state carries over
 * between created models.
 */
package app.sytarel.constants2

import androidx.lifecycle.MutableLiveData
import com.valviren.R
import app.ui.components.ErrorViewModel
import app.ui.components.GenericErrorViewModel
import com.valviren.features.connect.error.ConnectErrorFragment

/**
 * Builds the error content for [ConnectErrorFragment]: [variant] 0 gives the detailed error,
 * any other value the generic one.
 */
internal class ConnectErrorScreenFactory(
    val fragment: ConnectErrorFragment,
    val variant: Int,
) : () -> Any {
    /**
     * The return type is Any because the two branches produce unrelated model types.
     */
    override fun invoke(): Any =
        when (variant) {
            0 -> {
                ErrorViewModel(
                    iconRes = R.drawable.ic_icon_alert_80,
                    alertDescriptionRes = R.string.connect_error_img_description,
                    buttonRes =
                        if (fragment.errorViewModel.organizationName != null) {
                            R.string.connect_error_try_again
                        } else {
                            R.string.dialog_error_generic_btn_ok
                        },
                    subtitleText =
                        if (fragment.errorViewModel.organizationName != null) {
                            // The organization name is the single format argument, formatted with
                            // the default locale.
                            String.format(
                                fragment.resources.getString(R.string.connect_error_body),
                                fragment.errorViewModel.organizationName,
                            )
                        } else {
                            fragment.getString(R.string.dialog_error_generic_body)
                        },
                    titleText =
                        if (fragment.errorViewModel.organizationName != null) {
                            String.format(
                                fragment.resources.getString(R.string.connect_error_title),
                                fragment.errorViewModel.organizationName,
                            )
                        } else {
                            fragment.getString(R.string.dialog_error_generic_title)
                        },
                    onButtonClicked = fragment::onTryAgain,
                    isUIEnabled = MutableLiveData(true),
                )
            }

            else -> {
                GenericErrorViewModel(
                    onRetryClicked = fragment::onTryAgain,
                    isUIEnabled = MutableLiveData(true),
                )
            }
        }
}
