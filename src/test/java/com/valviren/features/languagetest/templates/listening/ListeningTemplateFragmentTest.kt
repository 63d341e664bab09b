package com.valviren.features.languagetest.templates.listening

import android.media.MediaPlayer
import android.os.Looper
import android.view.ViewGroup
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import com.valviren.mpp.domain.assets.usecases.PrepareAssetUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.interactors.templatedataproviding.ListeningTemplateDataInteractor
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The listening template in the test's content graph, opened on a listening item of a sitting started on the server
 * replacement: it shows the item's rubric, its question and the plays left; the play button plays the item's
 * downloaded audio through the MediaPlayer (a finished play uses one of the plays), and the option chosen is kept with
 * the sitting's answers when the template's time runs out.
 */
@RunWith(RobolectricTestRunner::class)
class ListeningTemplateFragmentTest {
    private val client = examClient("listening-template@example.com") { LISTENING_ITEM.replace("BASE_URL", it) }
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theTemplatePlaysItsAudioAndKeepsTheChosenAnswer() {
        val audio = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
            // The sitting goes on to its listening section, whose audio is downloaded.
            koin.get<AssessmentRepository>().addNewActiveSection("listening-1")
            koin.get<PrepareAssetUseCase>().prepareListeningAssets()
            (koin.get<ListeningTemplateDataInteractor>().getAudioData("listen-1") as ResultWrapper.Success<ListeningAudioData>).data
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.audioFilePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val (controller, fragment) = openTemplate<ListeningTemplateFragment>(ViewIds.listeningTemplateFragment, "listen-1")
        val options = fragment.viewModel.selectableOptionsViewModel.options
        idleUntil { "Where is the flight going?" in viewTexts(fragment.requireView()) && options.value != null }
        assertTrue(viewTexts(fragment.requireView()).toString(), "Listen to the announcement." in viewTexts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)
        // The option's click chooses it.
        val option = options.value!!.first { it.id == "listen-q-1-b" }
        option.onOptionSelected(option)

        val player = fragment.binding.answerModel
        idleUntil { "2 plays left" in viewTexts(fragment.requireView()) && shadowOf(player.mediaPlayer).state == ShadowMediaPlayer.State.INITIALIZED }
        fragment.binding.listeningButtonBinding.rightIcon.performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).state)
        idleUntil { "1 play left" in viewTexts(fragment.requireView()) }
        assertTrue(viewTexts(fragment.requireView()).toString(), "1 play left" in viewTexts(fragment.requireView()))
        // The played audio lets the answer be given: the next button is enabled.
        assertTrue(fragment.binding.nextButton.isEnabled)

        val answers = koin.get<AnswersRepository>()
        fun kept() = runBlocking { (answers.getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data }
        idleUntil { kept().isNotEmpty() }
        val answer = kept().single()
        assertEquals(listOf("listen-1", "listen-q-1", "listen-q-1-b", true), listOf(answer.itemId, answer.questionId, answer.value, answer.isCorrect))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val LISTENING_ITEM = """{
            "section": {"section_id": "listening-1", "index": 1, "type": "LISTENING", "display_name": "Listening", "description": "Listen."},
            "item": {
                "template": "MCQ_LISTENING", "item_id": "listen-1", "time_limit": 3, "title": "At the airport",
                "rubric": "Listen to the announcement.", "audio_file": "listen-1", "audio_file_location": "BASE_URLmedia/listen-1.mp3",
                "q_and_a": [{"question_id": "listen-q-1", "question": "Where is the flight going?",
                    "options": [{"value": "Paris", "option_id": "listen-q-1-a"}, {"value": "Rome", "option_id": "listen-q-1-b"}]}]
            },
            "answers": {"listen-q-1": "listen-q-1-b"}
        }"""
    }
}
