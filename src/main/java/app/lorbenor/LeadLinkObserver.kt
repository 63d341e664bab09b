package app.lorbenor

import androidx.lifecycle.Observer
import com.valviren.features.lorbenor.details.LeadDetailsFragment
import links.ExternalLinkOpener
import lorbenor.OpenUrl
import parcel.EventWrapper

/**
 * The lead details' observer of the links its call to action opens (FragmentEventObserver's case 0, moved; the merged
 * observer stays held).
 */
internal class LeadLinkObserver(val owner: LeadDetailsFragment) : Observer<EventWrapper<OpenUrl>> {
    override fun onChanged(value: EventWrapper<OpenUrl>) {
                // A null result means the event was already consumed, so no link is opened.
                val openUrl = value.getContentIfNotHandled()
                if (openUrl != null) {
                    val f = owner
                    ExternalLinkOpener.open(f.requireActivity(), openUrl.url)
                }
    }
}
