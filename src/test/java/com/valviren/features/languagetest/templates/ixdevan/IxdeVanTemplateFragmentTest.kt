package com.valviren.features.languagetest.templates.ixdevan

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.storage2.RecommendedItemSelector
import com.valviren.R
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import app.sytarel.state.SectionsOrchestrator
import java.io.File
import app.chunk.DownloadSession
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import com.valviren.features.languagetest.templates.shown
import com.valviren.features.languagetest.templates.texts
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
 * The listen-and-repeat template in the test's content graph, opened on the current item of a speaking sitting started
 * on the server replacement, whose video the exam's download has fetched once its section started: it shows its task,
 * its Record press records the answer (the recorder writes the item's file) and its Next hands the recording in as the
 * item's response, which the server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class IxdeVanTemplateFragmentTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(item(it.server.baseUrl + "media/repeat-1.mp4")).jsonObject)
    }
    private val userId = client.signUp("listen-and-repeat@example.com")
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
    fun theTemplateShowsItsTaskAndHandsInTheRecordedAnswer() {
        val sittingId = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.SPEAKING
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            val exam = koin.get<AnswerState>()
            // The sitting's current item is the listen-and-repeat one (as the exam's flow moves on to it), and its
            // section's start has its video fetched.
            RecommendedItemSelector(exam as ExamSessionRepository, "repeat-1").invoke()
            val fetched = async(start = CoroutineStart.UNDISPATCHED) { koin.get<DownloadSession>().events.first() }
            koin.get<SectionsOrchestrator>().runSections(TestVariant.SPEAKING).getOrThrow()
            exam.completeSection("speaking-2")
            withTimeout(10_000) { fetched.await() }
            exam.observeSessions().first().sittingId
        }
        val (controller, fragment) = openTemplate<IxdeVanTemplateFragment>(ViewIds.ixdeVanTemplateFragment, "repeat-1")
        idleUntil { TEXT in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))

        // Record: the recorder runs (what the microphone writes goes to its temporary file) until Stop.
        click(fragment.requireView(), "Record")
        val recorder = ViewModelProvider(fragment)[AudioRecordingViewModel::class.java]
        idleUntil { recorder.state.value.recordingState == AttemptState.RECORDING && "Stop" in texts(fragment.requireView()) }
        File(recorder.tempFilePath).writeText("audio")
        idleUntil { recorder.getElapsedSeconds() >= 1 }
        click(fragment.requireView(), "Stop")
        idleUntil { "Next" in texts(fragment.requireView()) }
        click(fragment.requireView(), "Next")

        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("repeat-q-1") }
        assertEquals("repeat-answer.m4a", client.server.answers.getValue(sittingId)["repeat-q-1"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TEXT = "Repeat what the speaker says."
        fun item(video: String) = """{
            "section": {"section_id": "speaking-2", "index": 1, "type": "UNKNOWN", "display_name": "Speaking", "description": "Listen and repeat."},
            "item": {
                "template": "LISTEN_AND_REPEAT", "item_id": "repeat-1", "instruction": "Watch the video.", "time_limit": 60,
                "assets": {"videos": ["$video"]},
                "q_and_a": [{"question_id": "repeat-q-1", "question": "", "instructions": ["$TEXT"],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "repeat-answer.m4a"}]
            },
            "answers": {"repeat-q-1": "repeat-answer.m4a"}
        }"""
    }
}
