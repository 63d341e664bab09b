package app.exam.flow

import app.base2.AbstractSession
import app.exam.model2.SectionStartContent
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.SectionDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.examproperties.WritingExamPropertiesDTO
import kotlinx.coroutines.flow.FlowCollector

// Kinds 20 to 28 of [ExamFlowMapper] (the section start's content), on their own so that they build
// while the merged mapper is held; it calls these classes. The session is read as the sitting's
// `TestDataDTO`, the item as `RecommendedItemDTO` (the markers `TestDataSource`/`ItemSource` declare
// none of these), the properties as their DTOs, whose configuration holds the section start's duration.

/** Kinds 20 and 22: the sitting's current item. */
class CurrentItemMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as TestDataDTO).currentItem)
    }
}

/** Kinds 21 and 23: the item's section. */
class ItemSectionMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as RecommendedItemDTO).section)
    }
}

/** Kind 24: the section's start content. */
class SectionStartContentMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val section = value as SectionDTO
        collector.emit(SectionStartContent(
            sectionId = section.id,
            title = "Part ${section.index+1}",
            subTitle = section.displayName,
            instructions = section.descriptionLines()?.let { it.toList() }
        ))
    }
}

/** Kind 25: speaking properties only. */
class SpeakingPropertiesFilter(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(value) {
            is SpeakingExamPropertiesDTO -> collector.emit(value)
        }
    }
}

/** Kind 26: the speaking section start's duration. */
class SpeakingDurationMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(( value as SpeakingExamPropertiesDTO).contentConfiguration._sectionStartDuration!!)
    }
}

/** Kind 27: writing properties only. */
class WritingPropertiesFilter(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(value) {
            is AbstractSession -> collector.emit(value)
        }
    }
}

/** Kind 28: the writing section start's duration. */
class WritingDurationMapper(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as WritingExamPropertiesDTO).contentConfiguration._sectionStartDuration!!)
    }
}
