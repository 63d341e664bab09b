/*
 * Decodes the server's JSON into the exam DTOs and checks the result field by field. The first
 * test reads a progress payload with two recommended items of different templates. It casts each
 * decoded item to the DTO class its template selects, so a wrong polymorphic choice fails as a
 * ClassCastException. The second test encodes a cached sitting state and decodes it back with the
 * same Json instance, checking that everything but the pending jobs survives.
 */
package com.valviren.kmp.exam.data.dtos

import app.exam.model.ExamLoadingStep
import app.exam.model.JobReference
import app.exam.model.QuestionType
import app.flow.sittings.CefrLevel
import app.flow.sittings.TestSessionStatus
import app.sytarel.ExamSerializersModule
import com.valviren.kmp.core.data.dtos.ScoreDto
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.items.GapFillTitleItemDTO
import com.valviren.kmp.exam.data.dtos.items.ReadAloudItemDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sitting's progress as the server sends it: each recommended item is decoded into its
 * template's DTO by the "template" key, through the exam's serializers module.
 */
@RunWith(RobolectricTestRunner::class)
class ExamDtoDecodingTest {

    /**
     * ignoreUnknownKeys lets the decode skip keys the DTOs do not declare instead of throwing. The
     * exam module is what resolves each item's concrete class, and this one instance is used for
     * both encoding and decoding in the second test.
     */
    private val json = Json { ignoreUnknownKeys = true; serializersModule = ExamSerializersModule.serializersModule }

    /**
     * Shared by both items. The description has leading spaces and a newline, so " Read.\n Answer.
     * " must come out of descriptionLines() as the two trimmed lines checked at the end of the
     * first test.
     */
    private val section = """{"section_id":"s1","index":0,"type":"READING","display_name":"Reading","description":" Read.\n Answer. "}"""

    @Test
    fun recommendedItemsDecodeIntoTheirTemplatesDtos() {
        val progress = json.decodeFromString(ExamProgressDTO.serializer(), """{"total_items_solved":1,"item_recommendations":[
            {"item_sequence_index":2,"section":$section,"item":{"template":"MCQ_GAPFILL_TITLE","item_id":"i1","instruction":"Pick",
              "long_text":"A ___ text","title":"T","time_limit":60,
              "q_and_a":[{"question_id":"q1","question":"Which?","options":[{"value":"short","option_id":"o1"}]}]}},
            {"item_sequence_index":3,"section":$section,"item":{"template":"READ_ALOUD","item_id":"i2","instruction":"Read",
              "time_limit":30,"q_and_a":[{"question":"Say it","question_id":"q2","instructions":[],"min_recording_time":1,
              "max_recording_time":20,"audio_response_filename":"i2.m4a"}]}}]}""")

        assertEquals(1, progress.totalItemsSolved)
        val gapFill = progress.recommendations[0].item as GapFillTitleItemDTO
        assertEquals("i1", gapFill.id)
        assertEquals(TemplateType.MCQ_GAPFILL_TITLE, gapFill.template)
        assertEquals("o1", gapFill.tasks.single().options.single().id)
        val readAloud = progress.recommendations[1].item as ReadAloudItemDTO
        assertEquals("i2.m4a", (readAloud.firstTask() as com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO).responseFileName)
        assertEquals(listOf("Read.", "Answer."), progress.recommendations[1].section.descriptionLines())
    }

    @Test
    fun theSittingsCachedStateIsStoredWithoutItsPendingJobs() {
        val cached = TestDataDTO(
            sittingId = "sit",
            sittingStatus = TestSessionStatus.IN_PROGRESS,
            activeProgress = ExamProgressDTO(0, emptyList()),
            cachedResponses = emptyList(),
            currentItem = null,
            securityMode = SecurityMode.EXAM,
            currentSection = SectionDTO("s1", 0, QuestionType.READING, "Reading", null),
            tasksSolvedMap = hashMapOf(QuestionType.READING to linkedSetOf("q1")),
            pendingJobs = listOf(JobReference(ExamLoadingStep.SUBMITTING_RESPONSES, Job(), true)),
            score = ScoreDto(_englishScore = 420, _cefrScore = CefrLevel.B2),
        )

        val restored = json.decodeFromString(TestDataDTO.serializer(), json.encodeToString(TestDataDTO.serializer(), cached))

        // Data class equality compares every other field, including the solved-task map and the
        // score. Only the pending jobs, which hold a live coroutine Job, may be lost in the round
        // trip.
        assertEquals(cached.copy(pendingJobs = emptyList()), restored)
        assertEquals(420, restored.score!!.englishScore)
    }
}
