package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.languagetest.models.AssessmentType

interface AssessmentAnalytic : Analytic {
    val assessmentType: AssessmentType

    val previousTestCompletions: Int

    /**
     * Base keys shared by assessment events; test_type is the enum constant's name, so
     * renaming an AssessmentType constant changes the value reported.
     */
    override fun toMap(): Map<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["test_type"] = assessmentType.name
        hashMap["test_previous_completions"] = previousTestCompletions
        return hashMap
    }
}
