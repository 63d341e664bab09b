/*
 * Maps a recommended item and exam properties to one of three template data types, with the branch
 * fixed at construction by itemType. Every branch unwraps the DTO's inner item, narrows it to the
 * expected subtype, confirms its id equals the stored itemId, and then builds template data from
 * the item's first task, the gap indicator in the properties and the current time.
 */
package app.exam.items

import app.exam.model.ExamProperties as ExamItem
import app.exam.model.ItemSource
import questions.GapFillQuestion
import app.template3.DialogueTemplateData
import app.template3.GarnoLorData
import app.template3.ParagraphTemplateData
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.examproperties.CoreSkillsExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.ZalvoVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillParagraphItemDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillTitleItemDTO
import kotlinx.datetime.Clock

/**
 * itemType picks the branch: 0 gives dialogue data, 1 gives paragraph data, and any other value,
 * such as 2 or -1, falls to the GarnoLorData branch.
 */
class RecommendedItemMapper(
    private val itemType: Int,
    private val itemId: String
) {
    /**
     * Every branch casts item to RecommendedItemDTO and properties to CoreSkillsExamPropertiesDTO,
     * and throws ClassCastException on any other type, NullPointerException when
     * contentConfiguration._gapFillIndicator is null, and NoSuchElementException when tasks is empty.
     */
    suspend operator fun invoke(item: ItemSource, properties: ExamItem) = when (itemType) {
        0 -> {
            (item as RecommendedItemDTO).item.let {
                // This bare cast smart-casts it for the rest of the block, so dialogueList and the
                // other subtype fields below resolve.
                it as ZalvoVanItemDTO
                // A mismatch fails with IllegalStateException carrying both ids, before any
                // template data is built.
                check(it.id == itemId) { "Current item ${it.id} doesn't match viewModel itemID $itemId" }
                // timeOfRetrieval is taken when the mapping runs, in whole seconds since the
                // epoch.
                DialogueTemplateData(
                    itemId = it.id,
                    dialogueList = it.dialogueList,
                    gapIndicator = (properties as CoreSkillsExamPropertiesDTO).contentConfiguration._gapFillIndicator!!,
                    header = it.title,
                    task = it.tasks.first() as GapFillQuestion,
                    timeOfRetrieval = Clock.System.now().epochSeconds,
                    timeLimit = it.timeLimit
                )
            }
        }

        1 -> {
            (item as RecommendedItemDTO).item.let {
                it as GapFillParagraphItemDTO
                check(it.id == itemId) { "Current item ${it.id} doesn't match viewModel itemID $itemId" }
                ParagraphTemplateData(
                    itemId = it.id,
                    header = it.title,
                    paragraph = it.paragraph,
                    gapIndicator = (properties as CoreSkillsExamPropertiesDTO).contentConfiguration._gapFillIndicator!!,
                    task = it.tasks.first() as GapFillQuestion,
                    timeOfRetrieval = Clock.System.now().epochSeconds,
                    timeLimit = it.timeLimit
                )
            }
        }

        else -> {
            (item as RecommendedItemDTO).item.let {
                it as GapFillTitleItemDTO
                // Unlike the other branches, this throws a bare Throwable without the ids, so a
                // catch of Exception or IllegalStateException will not intercept it.
                if (item.item.id != itemId) throw Throwable("Current item doesn't match item ID")
                GarnoLorData(
                    itemId = it.id,
                    longText = it.longText,
                    task = it.tasks.first() as GapFillQuestion,
                    gapIndicator = (properties as CoreSkillsExamPropertiesDTO).contentConfiguration._gapFillIndicator!!,
                    header = it.title,
                    timeLimit = it.timeLimit,
                    timeOfRetrieval = Clock.System.now().epochSeconds
                )
            }
        }
    }
}
