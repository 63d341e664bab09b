package com.valviren.features.languagetest.templates.listenandwrite

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import server.SignedInClient

/**
 * The listen-and-write template in the test's content graph, opened on the current item of a writing sitting started
 * on the server replacement, whose audio the exam's download has fetched once its section started: it shows its
 * instruction, and the answer typed and submitted is handed in as the item's response, which the server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ListenAndWriteTemplateFragmentTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(item(it.server.baseUrl + "media/dictation-1.mp3")).jsonObject)
    }
    private val userId = client.signUp("listen-and-write@example.com")
    private val koin = GlobalContext.get().also {
        loadKoinModules(module {
            single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } }
        })
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplateShowsItsInstructionAndHandsInTheTypedAnswer() {
        val sittingId = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.WRITING
            koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
            val exam = koin.get<AnswerState>()
            // The sitting's current item is the listen-and-write one, and its section's start has its audio fetched.
            RecommendedItemSelector(exam as ExamSessionRepository, "dictation-1").invoke()
            val fetched = async(start = CoroutineStart.UNDISPATCHED) { koin.get<DownloadSession>().events.first() }
            koin.get<SectionsOrchestrator>().runSections(TestVariant.WRITING).getOrThrow()
            exam.completeSection("writing-2")
            withTimeout(10_000) { fetched.await() }
            exam.observeSessions().first().sittingId
        }
        val (controller, fragment) = openTemplate<ListenAndWriteTemplateFragment>(ViewIds.listenAndWriteTemplateFragment, "dictation-1")
        idleUntil { TEXT in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), TEXT in texts(fragment.requireView()))

        shown(fragment.requireView()).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" The train leaves at noon. "))
        idleUntil { "5 words" in texts(fragment.requireView()) }
        shown(fragment.requireView()).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Submit" } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        idleUntil { client.server.answers[sittingId].orEmpty().containsKey("dictation-q-1") }
        assertEquals("The train leaves at noon.", client.server.answers.getValue(sittingId)["dictation-q-1"])
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TEXT = "Write what the speaker says."
        fun item(audio: String) = """{
            "section": {"section_id": "writing-2", "index": 1, "type": "UNKNOWN", "display_name": "Writing", "description": "Listen and write."},
            "item": {
                "template": "DICTATION", "item_id": "dictation-1", "instruction": "$TEXT", "time_limit": 60,
                "assets": {"audio": ["$audio"]},
                "q_and_a": [{"question_id": "dictation-q-1"}]
            },
            "answers": {"dictation-q-1": "The train leaves at noon."}
        }"""
    }
}
