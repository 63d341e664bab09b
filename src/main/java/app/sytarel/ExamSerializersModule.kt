/*
 * Builds a kotlinx.serialization module that tells a Json instance which concrete classes may
 * stand behind two open base types: exam item DTOs under BaseItemDto and exam property DTOs under
 * ExamProperties. A Json built with this module reads the class discriminator in each polymorphic
 * value and picks the matching registered serializer, and writing does the reverse. The module is
 * held in an object property, so it is built once and shared by whatever installs it.
 */
package app.sytarel

import app.exam.model.ExamProperties
import com.valviren.kmp.exam.data.dtos.examproperties.CoreSkillsExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.examproperties.WritingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.AnswerTheQuestionItemDTO
import com.valviren.kmp.exam.data.dtos.items.BaseItemDto
import com.valviren.kmp.exam.data.dtos.items.DescribeTheImageItemDTO
import com.valviren.kmp.exam.data.dtos.items.DragAndDropItemDTO
import com.valviren.kmp.exam.data.dtos.items.ZalvoVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillParagraphItemDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillTitleItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskTextualItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskVisualItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListenAndWriteItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningItemDTO
import com.valviren.kmp.exam.data.dtos.items.LongReadingItemDTO
import com.valviren.kmp.exam.data.dtos.items.ReadAloudItemDTO
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

// Define a module for polymorphic serialization
object ExamSerializersModule {
    val serializersModule = SerializersModule {
        // Every concrete item type that can appear where a BaseItemDto is declared must be listed
        // here; a subtype missing from this block fails with a SerializationException when encoded
        // or decoded polymorphically. The order of the subclass calls does not affect lookup.
        polymorphic(BaseItemDto::class) {
            subclass(ZalvoVanItemDTO::class, ZalvoVanItemDTO.serializer())
            subclass(GapFillParagraphItemDTO::class, GapFillParagraphItemDTO.serializer())
            subclass(GapFillTitleItemDTO::class, GapFillTitleItemDTO.serializer())
            subclass(LongReadingItemDTO::class, LongReadingItemDTO.serializer())
            subclass(DragAndDropItemDTO::class, DragAndDropItemDTO.serializer())
            subclass(ListeningItemDTO::class, ListeningItemDTO.serializer())
            subclass(DescribeTheImageItemDTO::class, DescribeTheImageItemDTO.serializer())
            subclass(HaveAChatItemDTO::class, HaveAChatItemDTO.serializer())
            subclass(ListenAndWriteItemDTO::class, ListenAndWriteItemDTO.serializer())
            subclass(AnswerTheQuestionItemDTO::class, AnswerTheQuestionItemDTO.serializer())
            subclass(IxdeVanItemDTO::class, IxdeVanItemDTO.serializer())
            subclass(GuidedTaskTextualItemDTO::class, GuidedTaskTextualItemDTO.serializer())
            subclass(GuidedTaskVisualItemDTO::class, GuidedTaskVisualItemDTO.serializer())
            subclass(ReadAloudItemDTO::class, ReadAloudItemDTO.serializer())
        }
        // ExamProperties comes from the app's domain model package while its subclasses are DTOs,
        // so these three DTO classes are what Json can resolve for it through this module.
        polymorphic(ExamProperties::class) {
            subclass(CoreSkillsExamPropertiesDTO::class, CoreSkillsExamPropertiesDTO.serializer())
            subclass(SpeakingExamPropertiesDTO::class, SpeakingExamPropertiesDTO.serializer())
            subclass(WritingExamPropertiesDTO::class, WritingExamPropertiesDTO.serializer())
        }
    }
}
