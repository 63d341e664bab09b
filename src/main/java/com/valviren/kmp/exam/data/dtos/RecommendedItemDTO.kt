/*
 * Decodes one recommended item with its sequence index and section and serves it as an ItemSource;
 * all three keys are required.
 */
package com.valviren.kmp.exam.data.dtos

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.items.BaseItemDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendedItemDTO(
    @SerialName("item_sequence_index")
    val index: Int,

    @SerialName("item")
    val item: BaseItemDto,

    @SerialName("section")
    val section: SectionDTO,
) : ItemSource
