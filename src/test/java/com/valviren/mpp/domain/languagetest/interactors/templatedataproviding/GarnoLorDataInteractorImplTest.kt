package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.interactors.AssessmentStateInteractor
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

/** A long-reading item of a sitting started on the server replacement, through the started app's interactor: a question answered is not given again. */
@RunWith(RobolectricTestRunner::class)
class GarnoLorDataInteractorImplTest {
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(LONG_READING_ITEM).jsonObject)
    }
    private val userId = client.signUp("long-reading@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun anAnsweredQuestionIsNotGivenAgain() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        assertTrue(koin.get<AssessmentStateInteractor>().startAssessment(cleanupFirst = true) is ResultWrapper.Success)
        val interactor = koin.get<GarnoLorDataInteractor>()
        val item = interactor.getTemplateItem("long-1")
        assertEquals(listOf("The village", "long-q-1", "long-q-2"), listOf(item.title) + item.questionDataList.map { it.id })

        interactor.provideMultiChoiceAnswer("long-1", "long-q-1", "long-q-1-a")
        assertEquals(listOf("long-q-2"), interactor.getTemplateItem("long-1").questionDataList.map { it.id })
    }

    private companion object {
        const val LONG_READING_ITEM = """{
            "section": {"section_id": "reading-3", "index": 2, "type": "READING", "display_name": "Reading", "description": "Read the text."},
            "item": {
                "template": "MCQ_TRIPLE_LONG_READING", "item_id": "long-1", "time_limit": 60, "title": "The village", "long_text": "The village lies by the river.",
                "q_and_a": [
                    {"question_id": "long-q-1", "question": "Where is the village?",
                        "options": [{"value": "By the river", "option_id": "long-q-1-a"}, {"value": "On a hill", "option_id": "long-q-1-b"}]},
                    {"question_id": "long-q-2", "question": "Is it big?",
                        "options": [{"value": "Yes", "option_id": "long-q-2-a"}, {"value": "No", "option_id": "long-q-2-b"}]}
                ]
            },
            "answers": {"long-q-1": "long-q-1-a", "long-q-2": "long-q-2-b"}
        }"""
    }
}
