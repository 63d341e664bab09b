/*
 * Passes clicks to onLinkClick with linkTag and url, skipping URLSpan's default; a null url throws
 * on click.
 */
package app.ui4

import android.text.style.URLSpan
import android.view.View

class ClickableLinkSpan(
    val url: String?,
    val onLinkClick: (linkTag: String, url: String) -> Unit,
    val linkTag: String,
) : URLSpan(url) {
    override fun onClick(widget: View) {
        onLinkClick.invoke(linkTag, url!!)
    }
}
