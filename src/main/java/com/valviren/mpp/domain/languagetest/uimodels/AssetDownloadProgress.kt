/*
 * Immutable pair of total and completed item counts, compared by value.
 */
package com.valviren.mpp.domain.languagetest.uimodels

data class AssetDownloadProgress(
    val totalItems: Int,
    val completedItems: Int
)
