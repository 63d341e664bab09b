/*
 * Maps one dictation exam item from JSON onto a type that is both a BaseItemDto and a
 * ListenAndWriteItem. It nests the dictation assets and a list of writing tasks under q_and_a. The
 * template field is decoded through TemplateTypeSerializer.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.WriteBasedOnDictationTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import dictation.ListenAndWriteItem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import app.sytarel.TemplateTypeSerializer

/**
 * The opt-in is required by JsonIgnoreUnknownKeys. DICTATION is the type value that selects this
 * class in polymorphic decoding. No property has a default, so each key must be present, while
 * extra keys are skipped.
 */
@OptIn(ExperimentalSerializationApi::class)
@SerialName("DICTATION")
@Serializable
@JsonIgnoreUnknownKeys
internal data class ListenAndWriteItemDTO(
    @SerialName("item_id")
    override val id: String,
    @SerialName("template")
    @Serializable(TemplateTypeSerializer::class)
    override val template: TemplateType,
    @SerialName("instruction")
    val instruction: String,
    @SerialName("q_and_a")
    val tasks: List<WriteBasedOnDictationTaskDTO>,
    @SerialName("assets")
    val assetsDTO: DictationAssetsDTO,
    @SerialName("time_limit")
    val timeLimit: Int
) : BaseItemDto(), ListenAndWriteItem
