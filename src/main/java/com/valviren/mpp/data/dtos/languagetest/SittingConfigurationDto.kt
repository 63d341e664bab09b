/*
 * Decodes a sitting's timing, skip-answer, retry and starting-section settings from JSON into a
 * class that implements the domain's SittingConfiguration interface, so the decoded object can be
 * passed to domain code as it is.
 */
package com.valviren.mpp.data.dtos.languagetest

import com.valviren.mpp.domain.languagetest.models.SittingConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each JSON key is bound by its SerialName. The property names differ from the keys, as with
 * first_section_id becoming startingSectionId. No property has a default, so a payload missing any
 * key fails to decode.
 */
@Serializable
data class SittingConfigurationDto(
    @SerialName("gapfill_indicator")
    override val gaoFillIndicator: String,
    @SerialName("seconds_in_test")
    override val secondsInTest: Int,
    @SerialName("seconds_in_tutorial")
    override val secondsInTutorial: Int,
    @SerialName("question_answer_for_session_skip")
    override val questionAnswerForSessionSkip: String,
    @SerialName("question_answer_for_timer_skip")
    override val questionAnswerForTimerSkip: String,
    @SerialName("seconds_out_of_app_before_invalidating_question")
    override val secondsOutOfAppBeforeInvalidatingQuestion: Int,
    @SerialName("seconds_out_of_app_before_invalidating_sitting")
    override val secondsOutOfAppBeforeInvalidatingSitting: Int,
    @SerialName("listening_retries")
    override val listeningRetries: Int,
    @SerialName("first_section_id")
    override val startingSectionId: String,
) : SittingConfiguration
