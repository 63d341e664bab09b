/*
 * Decodes one answer option from the JSON keys option_id and value and returns those stored fields
 * through the domain OptionItem getters.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.OptionItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, its equality and copy use the underscored constructor fields.
 */
@Serializable
data class MultiChoiceOptionItemDto(
    @SerialName("option_id")
    val _option_id: String,
    @SerialName("value")
    val _value: String
) : OptionItem {
    override val id: String
        get() = _option_id
    override val value: String
        get() = _value

}
