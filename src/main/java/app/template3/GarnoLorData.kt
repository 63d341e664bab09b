package app.template3

import questions.GapFillQuestion

// itemId and header are only checked for null, not stored
class GarnoLorData(
        val timeLimit: Int,
        val timeOfRetrieval: Long,
        itemId: String,
        val longText: String,
        val gapIndicator: String,
        header: String,
        val task: GapFillQuestion

)
