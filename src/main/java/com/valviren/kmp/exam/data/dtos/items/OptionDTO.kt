/*
 * Maps one option from JSON to OptionItem: the option_id key fills id and the value key fills
 * value.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.mpp.domain.languagetest.models.templateitems.OptionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OptionDTO(
    @SerialName("value")
    override val value: String,
    @SerialName("option_id")
    override val id: String
) : OptionItem
