package com.valviren.kmp.sytarel.domain.models.imageanalysis

import kotlinx.serialization.Serializable

/**
 * Represents a bounding box for a detected face.
 */
@Serializable
data class FaceBoundingBox(
    val width: Float,
    val height: Float,
    val centerX: Float,
    val centerY: Float
)
