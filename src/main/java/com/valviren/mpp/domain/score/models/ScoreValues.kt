package com.valviren.mpp.domain.score.models

interface ScoreValues {
    val cefr: CEFRScore

    /**
     * Note the lowercase s in getEnglishscore, unlike Score.getEnglishScore.
     */
    val englishscore: Int
}
