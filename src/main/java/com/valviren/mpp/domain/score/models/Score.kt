package com.valviren.mpp.domain.score.models

interface Score {
    val id: String

    val cefrScore: CEFRScore

    val englishScore: Int

    val cambridgeScore: Int

    /**
     * Unlike the English and Cambridge scores, this one is a String, not an int.
     */
    val ieltsScore: String

    val breakdown: ScoreBreakdown
}
