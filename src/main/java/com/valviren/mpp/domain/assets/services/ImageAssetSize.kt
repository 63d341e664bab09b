/*
 * Holds a target image width and height, both in pixels, for uploads.
 */
package com.valviren.mpp.domain.assets.services

data class ImageAssetSize(
    val widthPx: Int,
    val heightPx: Int,
)
