/*
 * Decodes a sitting's progress object, holding the solved-item count and recommended items, and
 * serves it as ExamProgress.
 */
package com.valviren.kmp.exam.data.dtos

import model.ExamProgress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamProgressDTO(
    @SerialName("total_items_solved")
    val totalItemsSolved: Int,

    @SerialName("item_recommendations")
    val recommendations: List<RecommendedItemDTO>
) : ExamProgress
