/*
 * Each test signs up on the server replacement, sets the assessment type, loads an exam on the
 * server and runs the cache initializer, after which the proctoring state is in the main test
 * flow. FlagChecker.checkFlag must then return true and log a retry-upload success event carrying
 * the server's sitting id. A photo marked as failed passes the check once a coroutine standing in
 * for the uploader sees it sent again as UPLOADING and marks it successful. Ending the exam with
 * TEST_COMPLETED and starting another one leaves none of the first test's violation photos.
 */
package app.feature.review

import app.core.flow.FlagChecker
import app.core.model.TopicApi
import app.core.network.TestEndReason
import app.flow.SytarelResourceStore
import app.flow.sittings.TestVariant
import app.sytarel.photo.DradaNexType
import app.upload.StaticPhotoCaptureState
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoMetadataDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import com.valviren.kmp.sytarel.domain.models.ScreenState
import exam.flow.ExamLoader
import exam.flow.ExamSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/**
 * The test's start as the in-progress screen runs it (an exam opened on the server replacement, then the
 * screen's cache initializer, whose sections start the proctoring engine): the sitting's proctoring
 * state is set, so the exam end's upload check goes on; the test's end (the engine's stop) clears it.
 */
@RunWith(RobolectricTestRunner::class)
class ProctoringStartTest {
    /**
     * The fields are built in this order so the user id from sign-up is handed to provideUserId
     * before any test resolves objects from Koin.
     */
    private val client = SignedInClient()
    private val userId = client.signUp("proctoring@example.com")
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theTestsStartSetsTheProctoringStateAndTheExamEndsCheckGoesOnAndIsLogged() = runBlocking {
        // Each test sets the assessment type on TopicApi before loading; the third test sets it
        // again before its second load.
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        // Every load in these tests passes the same arguments except the journey id.
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()

        assertEquals(ScreenState.MAIN_TEST_FLOW, koin.get<SytarelResourceStore>().stateFlow.value!!.screenState)
        // withTimeout limits the check, which may wait on uploads, to ten seconds.
        assertTrue(withTimeout(10_000) { koin.get<FlagChecker>().checkFlag().getOrThrow() })
        // The check is logged with the sitting.
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // The latest event with that name, read under the analytics lock because logging may
        // happen on another thread.
        fun event() = synchronized(firebase) { firebase.events.lastOrNull { it.key == "CHT_RETRY_UPLOAD_ATTEMPT_SUCCESS" }?.value }
        // The event can arrive after checkFlag returns, so it is polled every 20 ms for up to five
        // seconds.
        withTimeout(5_000) { while (event() == null) delay(20) }
        // getValue throws if the server holds no sittings for the user, and single requires
        // exactly one: the sitting that loadExam opened.
        assertEquals(client.server.sittings.getValue(userId).single().id, event()!!.getString("sittingid"))
    }

    @Test
    fun aFailedPhotoUploadedAgainAtTheExamsEndPassesTheCheck() = runBlocking {
        val store = koin.get<SytarelResourceStore>()
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()
        // The photo starts as UPLOAD_FAILURE; the check is expected to send it again, which moves
        // its status to UPLOADING.
        store.stateFlow.update { it!!.copy(staticPhotos = listOf(StaticPhotoResourceDTO("photo-1.jpg", "sitting-1", "token-1", "{}",
            0, 0, StaticPhotoCaptureState.UPLOAD_FAILURE))) }
        // Stands in for the upload worker (held): the photo sent again is uploaded and marked so.
        val uploader = launch(Dispatchers.Default) {
            // Launched on Dispatchers.Default, off runBlocking's own thread; first suspends until
            // the photo's status becomes UPLOADING.
            store.observeState().first { state -> state.staticPhotos.single().status == StaticPhotoCaptureState.UPLOADING }
            delay(200)
            // Marking the token successful is what lets checkFlag finish with true.
            store.updatePhotoStatus("token-1", StaticPhotoCaptureState.UPLOAD_SUCCESSFUL)
        }

        assertTrue(withTimeout(10_000) { koin.get<FlagChecker>().checkFlag().getOrThrow() })
        uploader.join()
    }

    @Test
    fun theTestsEndClearsTheProctoringStateSoTheNextTestStartsItsOwn() = runBlocking {
        val store = koin.get<SytarelResourceStore>()
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()
        // A violation photo that is still uploading, put into the state before the exam ends.
        val photo = ViolationPhotoResourceDTO("violation-1.jpg", "sitting-1", "token-1", ViolationPhotoMetadataDTO("2"),
            0, 1, StaticPhotoCaptureState.UPLOADING, violationType = DradaNexType.MULTIPLE_FACES)
        store.stateFlow.update { it!!.copy(violationPhotos = listOf(photo)) }

        // Running the exam with TEST_COMPLETED ends the test, and with it the proctoring engine.
        assertTrue(koin.get<ExamSession>().runExam(TestEndReason.TEST_COMPLETED).isSuccess)
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-2", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()

        // The second start must not carry over the first sitting's photo.
        assertEquals(emptyList<ViolationPhotoResourceDTO>(), store.stateFlow.value!!.violationPhotos)
    }
}
