/*
 * Dialog warning the user that their language is a high-risk one, offering to view the terms or
 * continue. It binds a fixed DialogContent to the FrameBindingBaseAlt layout. Unlike the
 * blocked-country dialog, it never finishes the activity; the caller learns of a continue choice
 * through the onContinue callback.
 */
package app.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.bindingkeys.DrawableResources
import app.bindingkeys.StringResources
import app.bindingkeys.StyleResources
import app.databinding.onboarding.FrameBindingBaseAlt
import app.screenview.DialogScreenViewHost
import app.ui.components.DialogContent

class HighRiskLanguageDialog : DialogScreenViewHost() {

    /**
     * The lambdas read onContinue when clicked, not when content is built, so a callback set after
     * construction is still used.
     */
    val content = DialogContent(
        image = DrawableResources.ic_icon_alert_100,
        imageContentDescription = StringResources.high_risk_language_warning_image_description,
        title = StringResources.high_risk_language_warning_title,
        primarybutton = StringResources.high_risk_language_warning_btn_view_terms,
        secondaryButton = StringResources.high_risk_language_warning_btn_continue,
        onPrimaryButtonClicked = {
            val url = getString(StringResources.terms_and_conditions_link)
            try {
                // On success the dialog stays open behind the browser; only a failed launch
                // dismisses it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                dismiss()
            }
        },
        onSecondaryButtonClicked = {
            onContinue?.invoke()
            dismiss()
        },
        isAutoCancelable = MutableLiveData(true)
    )

    /**
     * Set by the caller before the dialog is shown; if it stays null, Continue just dismisses.
     */
    var onContinue: (() -> Unit)? = null

    /**
     * Applied in init so the padded, untitled style is in place before the dialog window exists.
     */
    init {
        setStyle(
            STYLE_NO_TITLE,
            StyleResources.Theme_ESCore_PaddedDialog
        )
    }

    override val screenName = "HIGH_RISK_LANGUAGE_WARNING_DIALOG"

    override val className: String
        get() = HighRiskLanguageDialog::class.java.simpleName

    /**
     * Inflates without attaching, binds content and scopes LiveData updates to the view lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FrameBindingBaseAlt.inflate(
            inflater,
            container,
            false
        )
        binding.setViewModel(content)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
