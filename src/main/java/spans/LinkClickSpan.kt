package spans

import android.view.View
import android.text.style.ClickableSpan

/** A link in styled text that hands its text and address to the screen's link handler. */
class LinkClickSpan(
    private val url: String,
    private val onLinkClick: Function2<*, *, *>,
    private val linkText: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        @Suppress("UNCHECKED_CAST")
        (onLinkClick as (String, String) -> Unit).invoke(linkText, url)
    }
}
