package com.valviren.kmp.sytarel.data.dtos

import app.feature.photo.ImageAnalysisResource
import app.upload.StaticPhotoCaptureState
import kotlinx.serialization.Serializable

/**
 * A static photo of the sitting as its state keeps it. Written from `SytarelResourceStore`, which
 * changes its [status] and builds its upload request from the other fields (file, sitting, token,
 * metadata, photo index, item index).
 */
@Serializable
data class StaticPhotoResourceDTO(
    override val name: String,
    val projectId: String,
    override val link: String,
    val metadata: String,
    val orientation: Int,
    val accessToken: Int,
    val status: StaticPhotoCaptureState,
    val isConsumed: Boolean = false,
) : ImageAnalysisResource
