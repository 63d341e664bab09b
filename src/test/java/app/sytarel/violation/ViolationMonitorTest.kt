/*
 * Starts a core-skills exam for a newly signed-up user as the in-progress screen does, by loading
 * the exam and then initialising the cache. It then places a multiple-faces violation photo into
 * the shared Sytarel resource state and waits for the matching analytics event. The order matters:
 * the assessment type is set before the load, and the load and cache set-up come before the state
 * update, whose `it!!` needs the state already present.
 */
package app.sytarel.violation

import app.core.model.TopicApi
import app.flow.SytarelResourceStore
import app.flow.sittings.TestVariant
import app.sytarel.photo.DradaNexType
import app.upload.StaticPhotoCaptureState
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoMetadataDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import exam.flow.ExamLoader
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/**
 * The test's start as the in-progress screen runs it (as ProctoringStartTest): the engine starts the
 * violation monitor, and a face violation photo added to the sitting's state is reported as its analytic.
 */
@RunWith(RobolectricTestRunner::class)
class ViolationMonitorTest {
    /**
     * A signed-in client is created per test instance and stopped after each test.
     */
    private val client = SignedInClient()
    private val userId = client.signUp("violation@example.com")
    /**
     * Koin is read and the user id provided when the test instance is constructed, so every lookup
     * in the test runs for this user.
     */
    private val koin = GlobalContext.get().also {
        provideUserId(userId)
    }

    @After
    fun stop() = client.stop()

    @Test
    fun aViolationPhotoInTheStartedSittingIsReportedAsItsAnalytic() = runBlocking {
        koin.get<TopicApi>().assessmentType = TestVariant.CORE_SKILLS
        koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
        koin.get<CacheInitializer>().initCache().getOrThrow()

        val photo = ViolationPhotoResourceDTO("violation-1.jpg", "sitting-1", "token-1", ViolationPhotoMetadataDTO("2"),
            0, 1, StaticPhotoCaptureState.UPLOADING, violationType = DradaNexType.MULTIPLE_FACES)
        // Only the violation photos are replaced; the rest of the sitting's state stays as loaded,
        // and the monitor reacts to this change.
        koin.get<SytarelResourceStore>().stateFlow.update { it!!.copy(violationPhotos = listOf(photo)) }

        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // The event is logged off the test thread, so it is polled for up to five seconds while
        // the analytics instance is locked.
        fun events() = synchronized(firebase) { firebase.events.filter { it.key == "CHT_FACE_MULTIPLE" }.map { it.value } }
        val deadline = System.currentTimeMillis() + 5000
        while (events().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val event = events().single()
        // The event's parameters come from the photo: its file name, its sitting id, and the face
        // count from its metadata.
        assertEquals("violation-1.jpg", event.getString("file_name"))
        assertEquals("sitting-1", event.getString("sittingid"))
        assertEquals("2", event.getString("number_of_faces"))
    }
}
