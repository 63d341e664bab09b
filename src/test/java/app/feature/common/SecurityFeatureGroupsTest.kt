/*
 * Builds proctoring feature groups from their configurations and checks what they run and what
 * they need. A face-violations group wraps its included features, in included order, into one
 * FaceFeatureList, and lists its monitor sources and task adapters without duplicates. Including a
 * feature that is neither a face nor an audio check throws IllegalStateException. Static capture
 * runs the features it includes as a ListFeature in its second check, with the static photo task
 * first among its adapters.
 */
package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class SecurityFeatureGroupsTest {

    @Test
    fun faceViolationsGroupRunsTheIncludedFeaturesAndCollectsTheirSourcesAndTasks() {
        val inFrame = SecurityFeatureConfiguration.FaceExistsInFrameConfig(5.seconds)
        val voice = SecurityFeatureConfiguration.VerbalCommunicationConfig(emptyList(), 3.seconds)
        // Two face checks and a voice check; the same configs go both into the group config and in
        // as the second argument.
        val included = arrayListOf(inFrame, SecurityFeatureConfiguration.MultipleFacesConfig(5.seconds), voice)

        val group = PreventFaceViolations(SecurityFeatureConfiguration.PreventFaceViolationsConfig(included), included)

        // single() fails the test if the group has more than one check.
        val features = (group.checks.single() as FaceFeatureList).items
        // The created features follow the order of the included list.
        assertEquals(listOf(EnsureFaceExistsInFrame::class, PreventMultipleFaces::class, PreventVerbalCommunication::class), features.map { it::class })
        assertEquals(inFrame, features.first().config)
        // Sources and tasks shared by the face features are listed once.
        assertEquals(
            listOf(MonitorEventType.IMAGE_ANALYSED, MonitorEventType.AUDIO_ANALYSED, MonitorEventType.AUDIO_STREAM_ANALYZER),
            group.requiredSources,
        )
        // Equality with distinct() proves that no adapter is listed twice.
        assertEquals(group.requiredAdapters.distinct(), group.requiredAdapters)
        // Compared as sets, so any adapter the multiple-faces feature needs must already be among
        // those of the in-frame and voice features.
        assertEquals(
            (EnsureFaceExistsInFrame(inFrame).requiredAdapters + PreventVerbalCommunication(voice).requiredAdapters).toSet(),
            group.requiredAdapters.toSet(),
        )
    }

    @Test
    fun aGroupCannotIncludeAFeatureThatIsNoFaceOrAudioCheck() {
        // Screen sharing is neither a face check nor an audio check.
        val included = arrayListOf<SecurityFeatureConfiguration>(SecurityFeatureConfiguration.PreventScreenSharingConfig)

        assertThrows(IllegalStateException::class.java) {
            PreventAudioViolations(SecurityFeatureConfiguration.PreventAudioViolationsConfig(included), included)
        }
    }

    @Test
    fun staticCaptureAlsoRunsTheFeaturesItIncludes() {
        val lookingAway = SecurityFeatureConfiguration.LookingAwayConfig(30, 30, 30, 4.seconds)
        val config = SecurityFeatureConfiguration.StaticCaptureConfig(listOf(1, 3), listOf(lookingAway))

        val group = CaptureStaticImages(config, arrayListOf(lookingAway))

        // checks[1] is the group's second check; the first is not examined here.
        assertEquals(ListFeature(listOf(PreventLookingAway(lookingAway))), group.checks[1])
        assertEquals(ExamTaskType.STATIC_PHOTO_CAPTURE, group.requiredAdapters.first())
    }
}
