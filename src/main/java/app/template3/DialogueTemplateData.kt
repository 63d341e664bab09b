package app.template3

import questions.GapFillQuestion

// itemId is only checked for null, not stored
class DialogueTemplateData(itemId: String, val dialogueList: List<Any>, val gapIndicator: String,val header: String, val task: GapFillQuestion, val timeOfRetrieval: Long, val timeLimit: Int)
