package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.assets.usecases.PrepareAssetUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/**
 * A listening item of a sitting started on the server replacement, through the started app's interactor: it gives the
 * item's rubric and question, its audio as the sitting's start downloaded it (with the plays the sitting allows), and
 * keeps the option given as the item's answer.
 */
@RunWith(RobolectricTestRunner::class)
class ListeningTemplateDataInteractorImplTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(LISTENING_ITEM.replace("BASE_URL", it.server.baseUrl)).jsonObject)
    }
    private val userId = client.signUp("listening@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theItemItsDownloadedAudioAndItsAnswer() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
        // The sitting goes on to its listening section (as its branching adds it), whose audio is downloaded.
        koin.get<AssessmentRepository>().addNewActiveSection("listening-1")
        koin.get<PrepareAssetUseCase>().prepareListeningAssets()
        val interactor = koin.get<ListeningTemplateDataInteractor>()

        val item = interactor.getTemplateItem("listen-1")
        assertEquals("Listen to the announcement.", item.rubric)
        val audio = (interactor.getAudioData("listen-1") as ResultWrapper.Success<ListeningAudioData>).data
        assertEquals(2, audio.retriesParam)
        assertEquals("media listen-1.mp3", File(audio.audioFilePath).readText())

        val question = item.questionDataList.single()
        interactor.provideMultiChoiceAnswer("listen-1", question.id, question.answerId)
        val kept = (koin.get<AnswersRepository>().getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data
        assertEquals(listOf(question.answerId to true), kept.map { it.value to it.isCorrect })
    }

    private companion object {
        const val LISTENING_ITEM = """{
            "section": {"section_id": "listening-1", "index": 1, "type": "LISTENING", "display_name": "Listening", "description": "Listen."},
            "item": {
                "template": "MCQ_LISTENING", "item_id": "listen-1", "time_limit": 60, "title": "At the airport",
                "rubric": "Listen to the announcement.", "audio_file": "listen-1", "audio_file_location": "BASE_URLmedia/listen-1.mp3",
                "q_and_a": [{"question_id": "listen-q-1", "question": "Where is the flight going?",
                    "options": [{"value": "Paris", "option_id": "listen-q-1-a"}, {"value": "Rome", "option_id": "listen-q-1-b"}]}]
            },
            "answers": {"listen-q-1": "listen-q-1-b"}
        }"""
    }
}
