package com.valviren.kmp.sytarel.data.dtos

import app.feature.photo.ImageAnalysisResource
import app.sytarel.photo.DradaNexType
import app.upload.StaticPhotoCaptureState
import kotlinx.serialization.Serializable

/**
 * A violation photo of the sitting as its state keeps it. Written from `SytarelResourceStore`,
 * which changes its [status] and builds its upload request from the other fields (file, sitting,
 * token, metadata, photo index, item index).
 */
@Serializable
data class ViolationPhotoResourceDTO(
    override val name: String,
    val projectId: String,
    override val link: String,
    val metadata: ViolationPhotoMetadataDTO,
    val orientation: Int,
    val violation: Int,
    val status: StaticPhotoCaptureState,
    val isConsumed: Boolean = false,
    val violationType: DradaNexType,
) : ImageAnalysisResource
