package com.valviren.mpp.domain.score.models;

public interface ScoreValues {
    CEFRScore getCefr();

    /**
     * Note the lowercase s in getEnglishscore, unlike Score.getEnglishScore.
     */
    int getEnglishscore();
}
