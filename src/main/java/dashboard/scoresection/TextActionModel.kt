/*
 * Adds the text's click listener to a TextFlag's flag and text.
 */
package dashboard.scoresection

import app.flags.TextFlag

class TextActionModel(
    flagged: Boolean,
    text: String,
    val clickListener: ScoreSectionMenuClickListener
) : TextFlag(flagged, text)
