/*
 * Serializable drag-and-drop option that implements the domain OptionItem directly.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.OptionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is read from the JSON key option_id.
 */
@Serializable
data class DragAndDropOptionItemDto(
    override val value: String,
    @SerialName("option_id") override val id: String
) : OptionItem
