package com.valviren.kmp.sytarel.data.dtos.sytarel

import events.ExamFlowEvent
import com.valviren.kmp.exam.data.dtos.sytarel.ScreenshotsConfigDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized sytarel settings, one block per check, keyed by the JSON names in SerialName. The
 * first eight blocks have no default, so decoding fails when any of them is missing. Audio
 * sytarel and screenshots default to null, so older payloads without them still decode.
 * Implements ExamFlowEvent so it can be passed through the exam flow.
 */
@Serializable
internal data class ExamSytarelConfigurationDTO(
    @SerialName("camera_violation_abuse")
    val cameraValidationConfig: CameraValidationConfigDTO,

    @SerialName("no_face_visible")
    val faceExistsInFrameConfig: NoFaceConfigDTO,

    @SerialName("multiple_faces")
    val multipleFacesConfig: MultipleFacesConfigDTO,

    @SerialName("partial_face_visibility")
    val faceIsFullyVisibleConfig: FaceVisibilityConfigDTO,

    @SerialName("face_orientation")
    val faceOrientationConfig: FaceOrientationConfigDTO,

    @SerialName("face_size")
    val faceToCameraRatioConfig: FaceSizeConfigDTO,

    @SerialName("capture_photos")
    val capturePhotoConfig: CapturePhotoConfigDTO,

    @SerialName("out_of_app")
    val outOfAppConfig: OutOfAppConfigDTO,

    @SerialName("audio_sytarel")
    val audioDetectionConfiguration: AudioDetectionConfigDTO? = null,

    @SerialName("screenshots")
    val screenshotsConfig: ScreenshotsConfigDTO? = null,
) : ExamFlowEvent
