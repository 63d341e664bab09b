/*
 * Describes one exam section as a kotlinx.serialization record whose snake_case keys fill
 * ExamSectionState, and offers the description by line: for example, "a \n\n b" gives ["a", "",
 * "b"].
 */
package com.valviren.kmp.exam.data.dtos

import app.exam.model.ExamSectionState
import app.exam.model.QuestionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionDTO(
    @SerialName("section_id")
    override val id: String,
    @SerialName("index")
    override val index: Int,
    @SerialName("type")
    override val type: QuestionType,
    @SerialName("display_name")
    override val displayName: String,
    @SerialName("description")
    override val description: String?
) : ExamSectionState {

    /** The description split into trimmed lines, or null when there is no description. */
    fun descriptionLines(): List<String>? = description?.split("\n")?.map { it.trim() }
}
