/*
 * Holds one face analysis snapshot as a serializable ImageRecording, built directly or copied from
 * an ImageAnalysisEvent.
 */
package com.valviren.kmp.sytarel.data.dtos

import app.face.result.ImageAnalysisEvent
import recording.ImageRecording
import com.valviren.kmp.sytarel.domain.models.imageanalysis.FaceBoundingBox
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as Instant2
import app.serializers2.TimeStampSerializer as TimestampSerializer

/**
 * Internal, so only this module can build it; time is encoded through the app's
 * TimestampSerializer.
 */
@Serializable
internal data class ImageAnalysisRecordingDTO(
    val boundingBoxes: List<FaceBoundingBox>,
    val numberOfFaces: Int,
    val faceVisibilityAreaPercentage: Float,
    val faceWidthPercentage: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
    @Serializable(with = TimestampSerializer::class)
    val time: Instant2
): ImageRecording {
    /**
     * Copies each event field one to one; the list cast is unchecked because generics are erased,
     * so only the list itself is checked, not its elements.
     */
    constructor(event: ImageAnalysisEvent): this(
        boundingBoxes = event.boundingBoxes as List<FaceBoundingBox>,
        numberOfFaces = event.numberOfFaces,
        faceVisibilityAreaPercentage = event.faceVisibilityAreaPercentage,
        faceWidthPercentage = event.faceWidthPercentage,
        rotationX = event.rotationX,
        rotationY = event.rotationY,
        rotationZ = event.rotationZ,
        time = event.time
    )
}
