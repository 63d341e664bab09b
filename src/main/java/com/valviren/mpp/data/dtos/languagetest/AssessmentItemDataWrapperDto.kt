/*
 * Decodes one serialized object, whose keys name assessment item templates, into six typed lists
 * of item DTOs, and exposes those lists through the domain AssessmentItemDataWrapper interface so
 * callers can use it as the domain type.
 */
package com.valviren.mpp.data.dtos.languagetest

import com.valviren.mpp.data.dtos.languagetest.templateitems.DragAndDropReadingItemDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.MultiChoiceZalvoVanItemDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.MultiChoiceGapFillParagraphItemDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.MultiChoiceGapFillTitleItemDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.MultiChoiceListeningItemDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.MultiChoiceLongReadingItemDto
import com.valviren.mpp.domain.languagetest.models.AssessmentItemDataWrapper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AssessmentItemDataWrapperDto(
    @SerialName("MCQ_GAPFILL_PARAGRAPH")
    override val mcqGapFillParagraphItems: List<MultiChoiceGapFillParagraphItemDto> = emptyList(),
    @SerialName("MCQ_GAPFILL_CHAT")
    override val mcqZalvoVanItems: List<MultiChoiceZalvoVanItemDto> = emptyList(),
    @SerialName("MCQ_GAPFILL_TITLE")
    override val mcqGapFillTitleItems: List<MultiChoiceGapFillTitleItemDto> = emptyList(),
    @SerialName("MCQ_TRIPLE_LONG_READING")
    override val mcqLongReadingItems: List<MultiChoiceLongReadingItemDto> = emptyList(),
    @SerialName("MCQ_LISTENING")
    override val mcqListeningItems: List<MultiChoiceListeningItemDto> = emptyList(),
    @SerialName("DND_READING")
    override val solneZoItems: List<DragAndDropReadingItemDto> = emptyList()
) : AssessmentItemDataWrapper
