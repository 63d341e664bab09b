/*
 * Maps one multiple-choice listening exam item from JSON onto a type that is both a BaseItemDto
 * and a ListeningItem. It nests the audio assets and a list of multiple-choice tasks under
 * q_and_a. The template field goes through TemplateTypeSerializer.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import listening.ListeningItem
import app.sytarel.TemplateTypeSerializer

/**
 * MCQ_LISTENING is the type value that picks this class in polymorphic decoding. Every property
 * lacks a default, so each key is required, while unknown keys are ignored.
 */
@OptIn(ExperimentalSerializationApi::class)
@SerialName("MCQ_LISTENING")
@Serializable
@JsonIgnoreUnknownKeys
internal data class ListeningItemDTO(
    @SerialName("template")
    @Serializable(TemplateTypeSerializer::class)
    override val template: TemplateType,
    @SerialName("item_id")
    override val id: String,
    @SerialName("instruction")
    val instruction: String,
    @SerialName("assets")
    val assets: ListeningAssetsDTO,
    @SerialName("q_and_a")
    val tasks: List<AnswerMCQTaskDTO>,
    @SerialName("time_limit")
    val timeLimit: Int
) : BaseItemDto(), ListeningItem
