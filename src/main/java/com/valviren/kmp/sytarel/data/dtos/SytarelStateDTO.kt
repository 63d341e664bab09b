/*
 * A serializable data class holds a snapshot of proctoring state: feature configuration lists,
 * per-identifier analysis durations, image-analysis and app-return histories, captured photo and
 * audio resources, two analysis flags, an optional timestamp and an optional screenshot count. Two
 * of its properties implement members of ProctorObserver. Duration and Instant values go through
 * the custom serializers named on their fields. Its one method, toFeatures, reads only
 * activeConfigs and turns each active configuration into a FeatureGroup, so the other fields have
 * no effect on which features it builds.
 */
package com.valviren.kmp.sytarel.data.dtos

import android.support.v4.media.session.CollectionChecks
import com.valviren.kmp.sytarel.domain.features.audioviolation.AudioResourceDTO
import com.valviren.kmp.sytarel.domain.models.HistoricalAnalysisIdentifier
import com.valviren.kmp.sytarel.domain.models.ScreenState
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration
import kotlinx.datetime.Instant
import app.feature.common.CaptureStaticImages
import app.feature.common.FeatureGroup
import app.feature.common.PreventAudioViolations
import app.feature.common.PreventCameraDisabled
import app.feature.common.PreventFaceViolations
import app.feature.common.PreventMicrophoneDisabled
import app.feature.common.PreventOutOfApp
import app.feature.common.PreventPauseAbuse
import app.feature.common.PreventScreenSharing
import app.feature.common.PreventScreenshot
import app.feature.common.PreventVerbalCommunication
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import features.AudioViolationFeature as AudioAnalysisConfig
import app.face.result.ProctorObserver
import features.FaceViolationFeature as StreamAnalysisConfig
import app.serializers2.DurationSerializer
import app.serializers2.TimeStampSerializer as InstantSerializer
import streamanalysis.create

/**
 * Serializable snapshot of sytarel state. Duration and Instant values need the custom
 * serializers named on their fields, including the nullable ooaTimestamp.
 */
@Serializable
internal data class SytarelStateDTO(
    val allConfigs: List<SecurityFeatureConfiguration>,
    val activeConfigs: List<SecurityFeatureConfiguration>,
    val historyAnalysisDurationMap: Map<HistoricalAnalysisIdentifier, @Serializable(with = DurationSerializer::class) Duration>,
    override val imageAnalysisHistory: List<ImageAnalysisRecordingDTO>,
    val appReturnHistory: List<AppReturnRecordingDTO>,
    override val screenState: ScreenState,
    val violationPhotos: List<ViolationPhotoResourceDTO>,
    val violationAudios: List<AudioResourceDTO>,
    val staticPhotos: List<StaticPhotoResourceDTO>,
    val isStreamAnalysisEnabled: Boolean,
    val isAudioAnalysisEnabled: Boolean,
    val ooaTimestamp: @Serializable(with = InstantSerializer::class) Instant?,
    val screenshotsCount: Int?,
) : ProctorObserver {

    /**
     * Builds the feature set by mapping every active configuration to exactly one feature,
     * collapsing equal features with toSet, and handing the finished set to
     * CollectionChecks.verify before returning it. An empty activeConfigs gives an empty set. Any
     * configuration that hits an error branch throws IllegalStateException and aborts the whole
     * conversion, so no partial set is returned. The local create extension accepts only
     * VerbalCommunicationConfig among audio analysis configurations and throws for any other kind.
     */
    fun toFeatures(): Set<FeatureGroup> {

        // Only verbal communication is supported as an audio analysis feature.
        fun AudioAnalysisConfig.create() = when (this) {
            is SecurityFeatureConfiguration.VerbalCommunicationConfig -> PreventVerbalCommunication(this)
            else -> error("Attempting to load a non audio analysis security feature as an audio violation feature.")
        }

        // The when checks its branches from top to bottom, so a configuration matching more than
        // one branch takes the first one. For example, a configuration that is a
        // StreamAnalysisConfig is built by the imported create even if it is also one of the
        // listed subtypes below. For the audio, face and static-capture branches, includedFeatures
        // is copied into a new ArrayList, so the feature holds its own list rather than the
        // configuration's collection.
        return activeConfigs.map { featureConfig ->
            when (featureConfig) {

                is StreamAnalysisConfig -> featureConfig.create()
                is AudioAnalysisConfig -> featureConfig.create()

                is SecurityFeatureConfiguration.CorrectViolationPauseAbuseConfig -> error("Feature not supported")
                is SecurityFeatureConfiguration.OutOfAppConfig -> PreventOutOfApp(featureConfig)
                is SecurityFeatureConfiguration.PreventAudioViolationsConfig -> PreventAudioViolations(
                    featureConfig,
                    ArrayList(featureConfig.includedFeatures),
                )

                is SecurityFeatureConfiguration.PreventCameraDisabledConfig -> PreventCameraDisabled(
                    featureConfig
                )

                is SecurityFeatureConfiguration.PreventFaceViolationsConfig -> PreventFaceViolations(
                    featureConfig,
                    ArrayList(featureConfig.includedFeatures),
                )

                is SecurityFeatureConfiguration.PreventMicrophoneDisabledConfig -> PreventMicrophoneDisabled(
                    featureConfig
                )

                is SecurityFeatureConfiguration.PreventPauseAbuseConfig -> PreventPauseAbuse(
                    featureConfig
                )

                is SecurityFeatureConfiguration.PreventScreenSharingConfig -> PreventScreenSharing(
                    featureConfig
                )

                is SecurityFeatureConfiguration.PreventScreenshotsConfig -> PreventScreenshot(
                    featureConfig
                )

                is SecurityFeatureConfiguration.StaticCaptureConfig -> CaptureStaticImages(
                    featureConfig,
                    ArrayList(featureConfig.includedFeatures),
                )
                // The face and audio analysis configurations are taken above; the compiled when ends so.
                else -> throw NoWhenBranchMatchedException()
            }
        }.toSet().also { CollectionChecks.verify(it) }
    }
}
