package app.lorbenor

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.valviren.R as ValsaVelR
import com.valviren.features.lorbenor.details.LeadDetailsFragment
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo
import databinding.ViewBsDefaultCtaBinding
import lorbenor.LeadDetailsViewModel as DefaultBottomSheetViewModel
import lorbenor.LeadDetailsViewModelFactory as BottomSheetViewModelFactory

/**
 * The lead details' observer of its lead (MultiActionFunction's case 1, moved; the merged class stays held): the page
 * goes into the web view, and a link lead gets the call-to-action sheet. The case's `BottomSheetViewModelFactory` and
 * `DefaultBottomSheetViewModel` are lorbenor's lead details view model factory and view model (imported under those
 * names), its `LeadDetailsArguments` (read from the `activityViewModel` lazy) the fragment's navigation arguments, its
 * `fragment.viewModel` the fragment's [LeadDetailsFragment.bottomSheetViewModel], and its `fragment.backListener` the
 * fragment's observer of the opened links, [LeadLinkObserver].
 */
internal class LeadPageObserver(private val target: LeadDetailsFragment) : Observer<LeadInfo> {
    override fun onChanged(value: LeadInfo) {
            val leadInfo = value
            // The placeholder is replaced with the same base URL passed to the web view, so
            // relative resource links in the page resolve against the app's bundled resources.
            val leadHtmlWithReplaced = leadInfo.pageWebContent.replace(
                "[**REPLACE_BASE_URL**]",
                "file:///android_res",
            )

            val fragment = target

            with(fragment.binding) {
                val baseUrl = "file:///android_res"
                webView.loadDataWithBaseURL(
                    baseUrl,
                    leadHtmlWithReplaced,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null,
                )
            }

            when (leadInfo.type) {
                // Only this lead type gets the call-to-action sheet; the other types show the page
                // alone.
                LeadType.DUMB_LINK -> {
                    val viewModelFactory = BottomSheetViewModelFactory(
                        fragment,
                        fragment.args.leadId,
                    )
                    // An existing view model of the right type is reused so repeated emissions do
                    // not replace the one already bound.
                    val viewModel = fragment.bottomSheetViewModel as? DefaultBottomSheetViewModel
                        ?: viewModelFactory.create(DefaultBottomSheetViewModel::class.java)
                            .also { fragment.bottomSheetViewModel = it }

                    // Attaching to the container on every DUMB_LINK emission inflates another
                    // call-to-action view each time; nothing here removes an earlier one.
                    val defaultCta = DataBindingUtil.inflate<ViewBsDefaultCtaBinding>(
                        fragment.layoutInflater,
                        ValsaVelR.layout.view_bs_default_cta,
                        fragment.binding.container,
                        true,
                    )
                    defaultCta.lifecycleOwner = fragment.viewLifecycleOwner
                    defaultCta.viewState = viewModel
                    // The observer is tied to the view lifecycle so it is removed when the view is
                    // destroyed, while the fragment may live on.
                    viewModel.ctaLiveData.observe(
                        fragment.viewLifecycleOwner,
                        LeadLinkObserver(fragment),
                    )
                }
                LeadType.GATHER_DATA,
                LeadType.DIAL_NUMBER,
                LeadType.UNKNOWN,
                -> {
                }
            }
    }
}
