package com.valviren.mpp.domain.score.models;

public interface Score {
    String getId();

    CEFRScore getCefrScore();

    int getEnglishScore();

    int getCambridgeScore();

    /**
     * Unlike the English and Cambridge scores, this one is a String, not an int.
     */
    String getIeltsScore();

    ScoreBreakdown getBreakdown();
}
