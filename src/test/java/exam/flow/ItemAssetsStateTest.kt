/*
 * Seeds a speaking item with one video, then follows the exam's usual path. It loads the exam,
 * initializes the cache, makes the seeded item the recommended one, and consumes its section
 * start. It then waits for the flow to give a state of the item's type. The waiting bounds the
 * download and skips any earlier states.
 */
package exam.flow

import app.core.model.TopicApi
import app.exam.model.IxdeVanItem
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.storage2.RecommendedItemSelector
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/**
 * An item with assets in the in-progress screen's exam state: a speaking sitting's listen-and-repeat item, whose video
 * the item's template flow downloads from the server replacement's media before the item's own state is given.
 */
@RunWith(RobolectricTestRunner::class)
class ItemAssetsStateTest {
    /**
     * The item is added inside also, so it is on the server before sign-up. The BASE_URL
     * placeholder becomes the server's baseUrl, giving baseUrl followed by media/repeat-1.mp4.
     */
    private val client = SignedInClient().also {
        it.server.addExamItem(Json.parseToJsonElement(ITEM.replace("BASE_URL", it.server.baseUrl)).jsonObject)
    }
    private val userId = client.signUp("item-assets@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun anItemWithAssetsGetsItsStateOnceTheyAreDownloaded() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.SPEAKING
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()
        // The selector is built directly over the session repository and invoked to pick
        // "repeat-1"; the cast throws if AnswerState is not an ExamSessionRepository.
        RecommendedItemSelector(koin.get<AnswerState>() as ExamSessionRepository, "repeat-1").invoke()
        // "speaking-2" matches the section_id in ITEM, so the consumed start belongs to the seeded
        // item's section.
        koin.get<SectionStartConsumer>().consumeSectionStart("speaking-2").getOrThrow()

        // first with a type check skips loading and other states; the 10,000 ms timeout covers the
        // video download.
        val state = withTimeout(10_000) { koin.get<CombinedFlowProvider>().buildFlow().first { it is IxdeVanItem } }

        assertEquals("repeat-1", (state as IxdeVanItem).itemId)
    }

    private companion object {
        /**
         * One section, one LISTEN_AND_REPEAT item (60 s limit, one video, one question allowing a
         * 1 to 30 s recording) and an answers map from its question id to the response file name.
         * The raw string is parsed as-is, so its indentation does not matter.
         */
        const val ITEM = """{
            "section": {"section_id": "speaking-2", "index": 1, "type": "SPEAKING_LISTEN_AND_REPEAT", "display_name": "Speaking", "description": "Listen and repeat."},
            "item": {
                "template": "LISTEN_AND_REPEAT", "item_id": "repeat-1", "instruction": "Watch the video.", "time_limit": 60,
                "assets": {"videos": ["BASE_URLmedia/repeat-1.mp4"]},
                "q_and_a": [{"question_id": "repeat-q-1", "question": "", "instructions": ["Repeat what the speaker says."],
                    "min_recording_time": 1, "max_recording_time": 30, "audio_response_filename": "repeat-answer.m4a"}]
            },
            "answers": {"repeat-q-1": "repeat-answer.m4a"}
        }"""
    }
}
