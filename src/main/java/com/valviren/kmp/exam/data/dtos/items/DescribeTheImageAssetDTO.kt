/*
 * Carries the list of image strings decoded from an item's assets object.
 */
package com.valviren.kmp.exam.data.dtos.items

import kotlinx.serialization.Serializable

@Serializable
public data class DescribeTheImageAssetDTO(
    val images: List<String>,
)
