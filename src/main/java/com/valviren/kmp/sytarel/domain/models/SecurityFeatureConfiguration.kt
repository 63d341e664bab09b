/*
 * Defines a sealed, serializable family of security feature settings that kotlinx.serialization
 * encodes polymorphically, one subclass per feature. The face-based variants implement
 * FaceViolationFeature and HistoricalAnalysisConfiguration, each pairing a fixed identifier with
 * its stored analysis window. The group variants hold nested configurations and filter them down
 * to face features on request. Every Duration field goes through DurationSerializer rather than
 * the default encoding.
 */
package com.valviren.kmp.sytarel.domain.models

import com.valviren.kmp.sytarel.domain.models.audioanalysis.ForbiddenSound
import features.AudioViolationFeature
import features.FaceViolationFeature
import features.FaceViolationFeatureGroup
import features.HistoricalAnalysisConfiguration
import kotlinx.serialization.Serializable
import app.serializers2.DurationSerializer
import kotlin.time.Duration

/**
 * Because the base is sealed and serializable, each subclass is written with a type discriminator
 * naming its concrete class, so renaming or moving a subclass changes its encoded form.
 */
@Serializable
sealed class SecurityFeatureConfiguration {

    /**
     * Implements AudioViolationFeature only; it has no historical analysis identifier, unlike the
     * face variants.
     */
    @Serializable
    data class VerbalCommunicationConfig(
        val forbiddenSounds: List<ForbiddenSound>,
        @Serializable(with = DurationSerializer::class)
        val timeToDismiss: Duration
    ) : SecurityFeatureConfiguration(), AudioViolationFeature

    @Serializable
    data class LookingAwayConfig(
        val maxXRotation: Int,
        val maxYRotation: Int,
        val maxZRotation: Int,
        @Serializable(with = DurationSerializer::class)
        val defaultHistoricalAnalysisDuration: Duration
    ) : SecurityFeatureConfiguration(), FaceViolationFeature, HistoricalAnalysisConfiguration {
        // Not part of equals/hashCode/toString, but still serialized when it differs from the default
        override val identifier: HistoricalAnalysisIdentifier = HistoricalAnalysisIdentifier.LOOKING_AWAY

        /**
         * Returns the constructor duration unchanged, so the analysis window can only be changed
         * by building a new instance.
         */
        override fun analysisDuration() = defaultHistoricalAnalysisDuration
    }

    /**
     * includedFeatures may hold any variant, including other groups, so this group's contents are
     * checked only at runtime by getAll.
     */
    @Serializable
    data class StaticCaptureConfig(
        val captureIndexes: List<Int>,
        val includedFeatures: List<SecurityFeatureConfiguration>
    ) : SecurityFeatureConfiguration(), FaceViolationFeatureGroup {
        /**
         * Keeps only direct FaceViolationFeature entries in their original order:
         * [LookingAwayConfig, PreventScreenSharingConfig] yields [LookingAwayConfig], and an empty
         * list yields an empty list.
         */
        override fun getAll(): List<FaceViolationFeature> = includedFeatures.filterIsInstance<FaceViolationFeature>()
    }

    @Serializable
    data class MultipleFacesConfig(
        @Serializable(with = DurationSerializer::class)
        val defaultHistoricalAnalysisDuration: Duration,
    ) : SecurityFeatureConfiguration(), FaceViolationFeature, HistoricalAnalysisConfiguration {
        /**
         * Declared in the body rather than the constructor, so two instances with equal durations
         * compare equal regardless of this value.
         */
        override val identifier: HistoricalAnalysisIdentifier = HistoricalAnalysisIdentifier.MULTIPLE_FACES

        override fun analysisDuration() = defaultHistoricalAnalysisDuration
    }

    /**
     * Has no fields, so its encoded form carries only the type discriminator.
     */
    @Serializable
    object PreventMicrophoneDisabledConfig : SecurityFeatureConfiguration()

    @Serializable
    object PreventCameraDisabledConfig : SecurityFeatureConfiguration()

    @Serializable
    data class FaceExistsInFrameConfig(
        @Serializable(with = DurationSerializer::class)
        val defaultHistoricalAnalysisDuration: Duration,
    ) : SecurityFeatureConfiguration(), FaceViolationFeature, HistoricalAnalysisConfiguration {
        override val identifier: HistoricalAnalysisIdentifier = HistoricalAnalysisIdentifier.FACE_IN_FRAME

        override fun analysisDuration() = defaultHistoricalAnalysisDuration
    }

    @Serializable
    data class FaceIsFullyVisibleConfig(
        val minVisibilityPercentage: Float,
        @Serializable(with = DurationSerializer::class)
        val defaultHistoricalAnalysisDuration: Duration,
    ) : SecurityFeatureConfiguration(), FaceViolationFeature, HistoricalAnalysisConfiguration {
        override val identifier: HistoricalAnalysisIdentifier = HistoricalAnalysisIdentifier.MIN_FACE_VISIBLE_IN_FRAME

        override fun analysisDuration() = defaultHistoricalAnalysisDuration
    }

    @Serializable
    data class FaceToCameraRatioConfig(
        val minFaceWidthPercentage: Float,
        @Serializable(with = DurationSerializer::class)
        val defaultHistoricalAnalysisDuration: Duration,
    ) : SecurityFeatureConfiguration(), FaceViolationFeature, HistoricalAnalysisConfiguration {
        override val identifier: HistoricalAnalysisIdentifier = HistoricalAnalysisIdentifier.MIN_FACE_PROPORTION_OF_FRAME

        override fun analysisDuration() = defaultHistoricalAnalysisDuration
    }

    @Serializable
    object PreventScreenSharingConfig : SecurityFeatureConfiguration()

    @Serializable
    data class PreventScreenshotsConfig(
        val screenshotsCount: Int
    ) : SecurityFeatureConfiguration()

    /**
     * Uses the same filter as StaticCaptureConfig, so non-face entries placed here are silently
     * ignored by getAll.
     */
    @Serializable
    data class PreventFaceViolationsConfig(
        val includedFeatures: List<SecurityFeatureConfiguration>
    ) : SecurityFeatureConfiguration(), FaceViolationFeatureGroup {
        override fun getAll(): List<FaceViolationFeature> = includedFeatures.filterIsInstance<FaceViolationFeature>()
    }

    /**
     * Does not implement FaceViolationFeatureGroup or any filtering, so callers receive
     * includedFeatures exactly as stored.
     */
    @Serializable
    data class PreventAudioViolationsConfig(
        val includedFeatures: List<SecurityFeatureConfiguration>
    ) : SecurityFeatureConfiguration()

    /**
     * Holds its two sub-configurations as typed fields rather than list entries, so both must
     * always be present.
     */
    @Serializable
    data class PreventPauseAbuseConfig(
        val outOfAppConfig: OutOfAppConfig,
        val correctViolationPauseConfig: CorrectViolationPauseAbuseConfig,
    ): SecurityFeatureConfiguration()

    /**
     * It has the same two fields as OutOfAppConfig, but it is a distinct class, so data-class
     * equality never matches across the two, and each encodes with its own discriminator.
     */
    @Serializable
    data class CorrectViolationPauseAbuseConfig(
        @Serializable(with = DurationSerializer::class)
        val timeToSittingCancellation: Duration,
        @Serializable(with = DurationSerializer::class)
        val timeToItemInvalidation: Duration,
    ): SecurityFeatureConfiguration()

    @Serializable
    data class OutOfAppConfig(
        @Serializable(with = DurationSerializer::class)
        val timeToSittingCancellation: Duration,
        @Serializable(with = DurationSerializer::class)
        val timeToItemInvalidation: Duration,
    ): SecurityFeatureConfiguration()
}
