package com.valviren.features.languagetest.templates.gapfilltitle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillTitleItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SignedInClient
import server.provideUserId

/**
 * The gap-fill title template in the test's content graph, opened on an item of a core-skills sitting started on
 * the server replacement: it shows the item's text with its gap, and an option chosen (as the option click puts
 * it) fills the gap and, once the template's timer has run the item's time limit, is kept with the sitting's answers.
 */
@RunWith(RobolectricTestRunner::class)
class GapFillTitleTemplateFragmentTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(TITLE_ITEM).jsonObject)
    }
    private val userId = client.signUp("gap-fill-title@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    // The template's timer counts its seconds on the clock, so this waits up to ten seconds.

    @Test
    fun theTemplateShowsItsItemAndKeepsTheChosenAnswer() {
        val item = runBlocking {
            koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
            assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
            koin.get<TemplateDataProviderUseCase>().getTemplateItem<QuestionTemplateType, MultiChoiceGapFillTitleItem>(
                QuestionTemplateType.MultiChoiceQuestion.GapFillTitleTemplate, "title-1",
            )
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
        val host = NavHostFragment.create(R.navigation.language_test_container_graph)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val opened = System.currentTimeMillis()
        host.navController.navigate(ViewIds.gapFillTitleTemplateFragment, bundleOf("ITEM_ID" to item.id))
        val fragment = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as GapFillTitleTemplateFragment
        idleUntil { item.longText in texts(fragment.requireView()) }
        assertTrue(texts(fragment.requireView()).toString(), item.longText in texts(fragment.requireView()))

        // The option click (the merged CertificateDialogCallback's case 25) keeps the option's text and lets the test go on.
        val question = item.questionDataList.first()
        val option = question.options.first { it.id == question.answerId }
        fragment.viewModel.savedState["SAVED_GAP_FILL_INPUT"] = option.value
        fragment.viewModel.savedState["ALLOW_TEST_PROGRESSION"] = true
        val answers = koin.get<AnswersRepository>()
        fun kept() = runBlocking { (answers.getCurrentAnswers() as ResultWrapper.Success<List<ValidatedAnswer<*>>>).data }
        idleUntil { kept().isNotEmpty() }

        // The answer is given when the item's time limit has run, not before.
        assertTrue(System.currentTimeMillis() - opened >= item.timeLimit * 1000L)
        val answer = kept().single()
        assertEquals(listOf(item.id, question.id, option.id, true), listOf(answer.itemId, answer.questionId, answer.value, answer.isCorrect))
        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).any { option.value in it && it != option.value })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val TITLE_ITEM = """{
            "section": {"section_id": "reading-4", "index": 1, "type": "READING", "display_name": "Reading", "description": "Read the text."},
            "item": {
                "template": "MCQ_GAPFILL_TITLE", "item_id": "title-1", "time_limit": 2, "title": "Reading",
                "instruction": "Pick the word that fits the gap.", "long_text": "He ___ a letter yesterday.",
                "q_and_a": [{"question_id": "title-q-1", "question": "Which word fits?",
                    "options": [{"value": "wrote", "option_id": "title-q-1-a"}, {"value": "writes", "option_id": "title-q-1-b"}]}]
            },
            "answers": {"title-q-1": "title-q-1-a"}
        }"""
    }
}
