package com.valviren.mpp.domain.analytics.models

interface AssessmentExited : AssessmentAnalytic {
    val activeQuestionNumber: Int

    val activeQuestionUUID: String

    val reason: AssessmentAbandonReason

    override fun toMap(): Map<String, Any> {
        val map = super.toMap()
        // Copies the base map before adding to it; any key put afterwards with the same name
        // would replace the base value.
        val hashMap = HashMap(map)
        hashMap["reason"] = reason
        hashMap["last_active_question_number"] = activeQuestionNumber
        hashMap["last_active_question_UUID"] = activeQuestionUUID
        return hashMap
    }
}
