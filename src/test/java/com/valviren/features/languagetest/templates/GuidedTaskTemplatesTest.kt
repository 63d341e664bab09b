package com.valviren.features.languagetest.templates

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.assessment.ViewIds
import app.chunk.DownloadSession
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.storage2.RecommendedItemSelector
import app.sytarel.state.SectionsOrchestrator
import com.valviren.R
import com.valviren.features.languagetest.templates.guidedtasktextual.GuidedTaskTextualTemplateFragment
import com.valviren.features.languagetest.templates.guidedtaskvisual.GuidedTaskVisualTemplateFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recording.AttemptState
import recording.AudioRecordingViewModel
import server.SignedInClient

/**
 * The guided textual and visual templates in the test's content graph, each opened on the current item of a speaking
 * sitting started on the server replacement, whose video and image the exam's download has fetched once its section
 * started: it shows its task, and Record, Stop and Next hand the recording in as the item's response, which the server
 * keeps.
 */
@RunWith(RobolectricTestRunner::class)
class GuidedTaskTemplatesTest {
    private val client = SignedInClient()
    private val userId = client.signUp("guided-tasks@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module {
            single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } }
        })
    }

    @After
    fun stop() = client.stop()

    private fun click(view: View, text: String) =
        shown(view).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theTextualTemplateShowsItsTaskAndHandsInTheRecordedAnswer() =
        handsInTheRecordedAnswer("GUIDED_TASK_TEXTUAL", ViewIds.guidedTaskTextualTemplateFragment, GuidedTaskTextualTemplateFragment::class.java)

    @Test
    fun theVisualTemplateShowsItsTaskAndHandsInTheRecordedAnswer() =
        handsInTheRecordedAnswer("GUIDED_TASK_VISUAL", ViewIds.guidedTaskVisualTemplateFragment, GuidedTaskVisualTemplateFragment::class.java)

    private fun handsInTheRecordedAnswer(type: String, destination: Int, template: Class<*>) {
        val itemId = "guided-1"
        client.server.addExamItem(Json.parseToJsonElement(item(client.server.baseUrl, type, itemId)).jsonObject)
        val sittingId = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.SPEAKING
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            val exam = koin.get<AnswerState>()
            RecommendedItemSelector(exam as ExamSessionRepository, itemId).invoke()
            val fetched = async(start = CoroutineStart.UNDISPATCHED) { koin.get<DownloadSession>().events.take(2).toList() }
            koin.get<SectionsOrchestrator>().runSections(TestVariant.SPEAKING).getOrThrow()
            exam.completeSection("speaking-3")
            withTimeout(10_000) { fetched.await() }
            exam.observeSessions().first().sittingId
        }
        val (controller, fragment) = openTemplate<Fragment>(destination, itemId)
        assertEquals(template, fragment.javaClass)
        idleUntil { TEXT in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))

        click(fragment.requireView(), "Record")
        val recorder = ViewModelProvider(fragment)[AudioRecordingViewModel::class.java]
        idleUntil { recorder.state.value.recordingState == AttemptState.RECORDING && "Stop" in texts(fragment.requireView()) }
        File(recorder.tempFilePath).writeText("audio")
        idleUntil { recorder.getElapsedSeconds() >= 1 }
        click(fragment.requireView(), "Stop")
        idleUntil { "Next" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Next")

        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("$itemId-q") }
        assertEquals("$itemId.m4a", client.server.answers.getValue(sittingId)["$itemId-q"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TEXT = "Say what you would do next."
        fun item(media: String, template: String, id: String) = """{
            "section": {"section_id": "speaking-3", "index": 1, "type": "UNKNOWN", "display_name": "Speaking", "description": "A guided task."},
            "item": {
                "template": "$template", "item_id": "$id", "instruction": "Watch the video.", "time_limit": 90,
                "assets": {"videos": ["${media}media/$id.mp4"], "images": ["${media}media/$id.png"]},
                "q_and_a": [{"question_id": "$id-q", "question": "", "instructions": ["$TEXT"],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "$id.m4a"}]
            },
            "answers": {"$id-q": "$id.m4a"}
        }"""
    }
}
