package app.template3

import questions.GapFillQuestion

// itemId is only checked for null, not stored
class ParagraphTemplateData(
        val timeLimit: Int,
        val timeOfRetrieval: Long,
        val paragraph: String,
        val gapIndicator: String,
        itemId: String,
        val header: String,
        val task: GapFillQuestion

)
