package markdown

import app.text.TextFormatter.escapeHtml

/**
 * Rewrites one markdown match as HTML for TextFormatter (ActionFunction's cases 3 to 5): 3 is bold
 * (**text**), 4 italic (*text*), 5 a link ([text](url)).
 */
class MarkdownReplacer(private val kind: Int) : (MatchResult) -> CharSequence {
    override fun invoke(p0: MatchResult): CharSequence {
        return when (kind) {
            3 -> {
                // Group 1 of the match is inserted without escaping, so the pattern that produces
                // this match decides what text may reach the markup.
                val flag = p0
                "<b>" + flag.groupValues[1] + "</b>"
            }
            4 -> {
                val flag = p0
                "<i>" + flag.groupValues[1] + "</i>"
            }
            else -> {
                val flag = p0
                val basic = flag.groupValues[1]
                "<a href=\"" + escapeHtml(flag.groupValues[2]) + "\">" + escapeHtml(basic) + "</a>"
            }
        }
    }
}
