package com.valviren.mpp.domain.languagetest.models

/**
 * The sitting's settings from the server: timings in seconds, skip answers, listening retries and
 * the section the sitting starts with.
 */
interface SittingConfiguration {
    val gaoFillIndicator: String
    val secondsInTest: Int
    val secondsInTutorial: Int
    val questionAnswerForSessionSkip: String
    val questionAnswerForTimerSkip: String
    val secondsOutOfAppBeforeInvalidatingQuestion: Int
    val secondsOutOfAppBeforeInvalidatingSitting: Int
    val listeningRetries: Int
    val startingSectionId: String
}
