package app.text

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import markdown.MarkdownReplacer
import spans.LinkClickSpan

/** Turns the simple markdown of server texts into styled text with tappable links. */
object TextFormatter {
    /** Converts simple markdown (bold, italic, links, paragraphs) to styled text. */
    @JvmStatic
    fun toSpannable(text: String, onLinkClick: Function2<*, *, *>?): SpannableStringBuilder {
        // Escaping comes first, so tags in the input stay literal text and only the tags the
        // replacers add are parsed as HTML.
        val escaped = escapeHtml(text)
        // Bold is replaced before italic. Otherwise the single-asterisk pattern would match
        // "**a*" inside "**a**".
        val bold = Regex("\\*\\*(.+?)\\*\\*").replace(escaped, MarkdownReplacer(3))
        val italic = Regex("\\*(.+?)\\*").replace(bold, MarkdownReplacer(4))
        var html = Regex("\\[([^\\]]+)]\\(([^)]+)\\)").replace(italic, MarkdownReplacer(5))
        // Paragraph tags are added only when the text contains a blank line; single newlines
        // are left as they are.
        if (html.contains("\n\n", false)) {
            html = "<p>" + html.replace("\n\n", "</p><p>") + "</p>"
        }
        val spanned: Spanned
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(html, 0)
        } else {
            spanned = Html.fromHtml(html)
        }
        val spannable = spanned as Spannable
        val builder = SpannableStringBuilder(spannable)
        // Linkify drops the URL spans it finds, so the markdown links are put back after it.
        val markdownLinks = builder.getSpans(0, builder.length, URLSpan::class.java).map { Triple(it, builder.getSpanStart(it), builder.getSpanEnd(it)) }
        // 3 combines web URLs (1) and email addresses (2), so bare addresses become links as
        // well.
        Linkify.addLinks(builder, 3)
        markdownLinks.forEach { (span, start, end) -> builder.setSpan(span, start, end, 33) }
        if (onLinkClick != null) {
            // When a handler is given, every URL span, whether from markdown links or from
            // Linkify, is swapped for a click span over the same range.
            val spans = builder.getSpans(0, builder.length, URLSpan::class.java)
            for (span in spans) {
                val spanStart = builder.getSpanStart(span)
                val spanEnd = builder.getSpanEnd(span)
                val linkText = builder.subSequence(spanStart, spanEnd).toString()
                val url = span.url
                builder.removeSpan(span)
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // extend the link.
                builder.setSpan(LinkClickSpan(url, onLinkClick, linkText), spanStart, spanEnd, 33)
            }
        }
        return builder
    }

    @JvmStatic
    fun escapeHtml(text: String): String {
        // "&" must be replaced first. Done later, it would turn the "&lt;" just produced into
        // "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    }
}
