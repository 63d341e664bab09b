package com.valviren.kmp.exam.data.dtos.items

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import items.ItemBase

@Serializable
@JsonClassDiscriminator(BaseItemDTO.DISCRIMINATOR)
abstract class BaseItemDTO : ItemBase {
    abstract override val id: String

    companion object {
        internal const val DISCRIMINATOR = "template"
    }
}
