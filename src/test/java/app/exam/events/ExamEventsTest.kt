/*
 * Builds exam analytics events directly and checks the maps their toMap gives. On ExamStart,
 * absent codes become the text "null". Play events cut file paths to their first 100 characters,
 * and enum values for the player type and template are lowercased. Optional durations are left out
 * of the map rather than sent empty.
 */
package app.exam.events

import app.exam.content.MediaType2
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.domain.models.TemplateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The analytics maps that the exam's events hand to the event sink. */
@RunWith(RobolectricTestRunner::class)
class ExamEventsTest {

    @Test
    fun examStartSendsMissingCodesAsNullText() {
        // The connect code and journey id are null; the map holds the string "null" rather than
        // lacking the key.
        val map = ExamStart(SecurityMode.values().first(), "sitting-1", TestVariant.CORE_SKILLS, null, null).toMap()

        assertEquals("sitting-1", map["sitting_id"])
        assertEquals("CORE_SKILLS", map["assessment_type"])
        assertEquals("null", map["connect_code"])
        assertEquals("null", map["pfc_journey_id"])
    }

    @Test
    fun playEventsCutLongPathsAndNameThePlayerInLowercase() {
        // 206 characters in all, so take(100) differs from the full path.
        val path = "/data/" + "a".repeat(200)

        val audio = ExamPlayAudio(TestVariant.SPEAKING, "s", "item", "task", path).toMap()
        val error = ExamPlayError(
            TestVariant.SPEAKING, "s", "item", "task", path, MediaType2.VIDEO, TemplateType.MCQ_LISTENING, "boom",
        ).toMap()

        assertEquals(path.take(100), audio["file_path"])
        // The task id is sent under both question_uuid and task_id.
        assertEquals("task", audio["question_uuid"])
        assertEquals("task", audio["task_id"])
        assertEquals(path.take(100), error["file_path"])
        assertEquals("video", error["player_type"])
        assertEquals("mcq_listening", error["item_template"])
    }

    @Test
    fun optionalValuesAreLeftOutWhenAbsent() {
        val timedOut = ExamItemTimedOut(TestVariant.WRITING, "s", "item", "task", null).toMap()
        val answered = AnswerCollected("s", "item", "q", TemplateType.DICTATION, listOf("a", "b"), TestVariant.WRITING, null).toMap()

        assertFalse(timedOut.containsKey("total_recorded_time"))
        assertFalse(answered.containsKey("time_to_answer"))
        // The answer list is sent as its toString text.
        assertEquals("[a, b]", answered["answer_selected"])
        assertEquals("dictation", answered["item_template"])
    }
}
