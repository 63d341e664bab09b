/*
 * Dialog that tells the user their country is blocked and then closes the app. It binds one fixed
 * DialogContent to the FrameBindingBase layout, and both of its buttons end by finishing the
 * hosting activity.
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
import app.databinding.onboarding.FrameBindingBase
import app.screenview.DialogScreenViewHost
import app.ui.components.DialogContent

internal class BlockedCountryDialog : DialogScreenViewHost() {

    /**
     * Built once per dialog instance; the click lambdas run later and read the fragment's context
     * and activity at click time, so they need the dialog to be attached when they fire.
     */
    val content = DialogContent(
        image = DrawableResources.ic_icon_alert_100,
        imageContentDescription = StringResources.blocked_country_image_description,
        primarybutton = StringResources.error_blocked_country_btn_learn_more,
        secondaryButton = StringResources.error_blocked_country_btn_close_app,
        isAutoCancelable = MutableLiveData(true),
        onPrimaryButtonClicked = {
            val url = getString(StringResources.terms_and_conditions_link)
            try {
                // The terms link is opened in whatever app handles ACTION_VIEW; the activity is
                // finished afterwards whether or not one was found.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                requireActivity().finish()
            }
            requireActivity().finish()
        },
        onSecondaryButtonClicked = {
            requireActivity().finish()
        }
    )

    /**
     * The style is set in init so it applies before the dialog window is created.
     */
    init {
        setStyle(
            STYLE_NO_TITLE,
            StyleResources.Theme_ESCore_PaddedDialog
        )
    }

    /**
     * Fixed name reported for this screen by the host base class.
     */
    override val screenName = "BLOCKED_COUNTRY_DIALOG"

    override val className: String
        get() = BlockedCountryDialog::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the returned root is attached by the fragment
        // machinery.
        val binding = FrameBindingBase.inflate(
            inflater,
            container,
            false
        )
        // Binding to viewLifecycleOwner lets the LiveData in content, such as isAutoCancelable,
        // update the view only while the view exists.
        binding.setViewModel(content)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
