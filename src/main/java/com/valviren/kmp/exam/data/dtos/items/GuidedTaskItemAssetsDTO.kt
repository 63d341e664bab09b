/*
 * Serializable holder for a guided task item's video and image string lists.
 */
package com.valviren.kmp.exam.data.dtos.items

import kotlinx.serialization.Serializable

@Serializable
data class GuidedTaskItemAssetsDTO(
    val videos: MutableList<String>,
    val images: MutableList<String>
)
