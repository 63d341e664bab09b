package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import lorbenor.LeadDetailsViewModel

/**
 * The lead details' default call-to-action sheet (`view_bs_default_cta`): the call to action's header, the consent it
 * asks for and its button, bound to the sheet's view model.
 */
abstract class ViewBsDefaultCtaBinding(
    root: View,
    @JvmField val headerText: TextView,
    @JvmField val consentText: TextView,
    @JvmField val ctaButton: Button,
) : ViewDataBinding(null, root, 1) {
    abstract var viewState: LeadDetailsViewModel?
}
