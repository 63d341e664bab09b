/*
 * Serializable base for item DTOs that implement the imported item interface, with polymorphic
 * JSON decoding.
 */
package com.valviren.kmp.exam.data.dtos.items

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import app.exam.model.AssetItem as ItemBase

@Serializable
@JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
abstract class BaseItemDto : ItemBase {
    abstract override val id: String

    companion object {
        /**
         * JSON key whose value picks the concrete item subclass.
         */
        internal const val DISCRIMINATOR = "template"
    }
}
