/*
 * Five of the lists hold multi-choice items, one for each MultiChoiceQuestion object of
 * QuestionTemplateType, and the last holds drag-and-drop reading items. AssessmentSitting carries
 * this wrapper, and AssessmentRepository.getTemplateItems returns it.
 */
package com.valviren.mpp.domain.languagetest.models

import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropReadingItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillParagraphItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillTitleItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceListeningItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceLongReadingItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceZalvoVanItem

/** The sitting's template items, one list per template type. */
interface AssessmentItemDataWrapper {
    val mcqGapFillParagraphItems: List<MultiChoiceGapFillParagraphItem>
    val mcqZalvoVanItems: List<MultiChoiceZalvoVanItem>
    val mcqGapFillTitleItems: List<MultiChoiceGapFillTitleItem>
    val mcqLongReadingItems: List<MultiChoiceLongReadingItem>
    val mcqListeningItems: List<MultiChoiceListeningItem>
    /**
     * The DragAndDropReadingTemplate items; each carries a static text besides its drag-and-drop
     * questions.
     */
    val solneZoItems: List<DragAndDropReadingItem>
}
