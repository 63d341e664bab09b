package com.valviren.mpp.data.dtos.languagetest

import com.valviren.mpp.data.dtos.core.DefaultErrorDto
import com.valviren.mpp.domain.languagetest.models.SittingConfiguration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SittingDtoDecodingTest {

    private val json = Json { ignoreUnknownKeys = true }

    private val configuration = """{"gapfill_indicator":"___","seconds_in_test":1800,"seconds_in_tutorial":60,
        "question_answer_for_session_skip":"skip","question_answer_for_timer_skip":"timeout",
        "seconds_out_of_app_before_invalidating_question":30,"seconds_out_of_app_before_invalidating_sitting":300,
        "listening_retries":2,"first_section_id":"s1","extra":true}"""

    @Test
    fun sittingConfigurationReadsTheServerKeys() {
        val config: SittingConfiguration = json.decodeFromString(SittingConfigurationDto.serializer(), configuration)
        assertEquals("___", config.gaoFillIndicator)
        assertEquals(1800, config.secondsInTest)
        assertEquals("s1", config.startingSectionId)
        assertEquals(2, config.listeningRetries)
        val withoutStart = configuration.replace(""","first_section_id":"s1"""", "")
        assertTrue(runCatching { json.decodeFromString(SittingConfigurationDto.serializer(), withoutStart) }
            .exceptionOrNull() is SerializationException)
    }

    @Test
    fun userStateKeepsItsActiveSectionsInOrder() {
        val state = json.decodeFromString(AssessmentUserStateDTO.serializer(),
            """{"activeSittingId":"sit","activeAssessmentStateIndex":3,"currentSectionId":null,"activeSectionIds":["b","a"]}""")
        assertEquals(3, state.activeAssessmentStateIndex)
        assertNull(state.currentSectionId)
        assertEquals(listOf("b", "a"), state.activeSectionIds)
    }

    @Test
    fun defaultErrorUserMessageIsEmptyWhenMissingAndNullWhenNull() {
        assertEquals("", json.decodeFromString(DefaultErrorDto.serializer(), """{"message":"m"}""").userMessage)
        assertNull(json.decodeFromString(DefaultErrorDto.serializer(), """{"message":"m","user_message":null}""").userMessage)
    }
}
