/*
 * Holds a file path together with its file name as one value.
 */
package com.valviren.mpp.domain.assets.models

data class AssetItem(
    val filePath: String,
    val fileName: String,
)
