package markdown

/**
 * Rewrites one markdown match as HTML for TextFormatter: 3 is bold (**text**), 4 italic (*text*),
 * 5 a link ([text](url)).
 */
class MarkdownReplacer(private val kind: Int) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val groups = match.groupValues
        return when (kind) {
            3 -> "<b>${groups[1]}</b>"
            4 -> "<i>${groups[1]}</i>"
            else -> "<a href=\"${groups[2]}\">${groups[1]}</a>"
        }
    }
}
