/*
 * Turns one asset item into items for a flow collector. Supported items are expanded by
 * SectionRequestFlowBuilder, and everything it sends is forwarded. Other items are mapped by
 * template type to a single model item that carries only the asset's id. An UNKNOWN template
 * throws, so the collecting flow fails.
 */
package exam.flow

import kotlinx.coroutines.flow.emitAll

public class TemplateItemCollector(private val repository: exam.flow.ExamDependencies, private val templateItem: app.exam.model.AssetItem) {
    public suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any>): kotlin.Unit {
        // This check decides between the builder path and the fixed template mapping. The template
        // type is consulted only when the check is false.
        val isSupported = app.exam.content.SupportedItemChecker.isSupported(templateItem)
        if (isSupported) {
            // channelFlow lets the builder send from concurrent coroutines. The channel closes
            // only after build returns and its child coroutines finish. emitAll suspends until
            // then, so collect returns only after every built item has reached the collector.
            collector.emitAll(kotlinx.coroutines.flow.channelFlow { exam.flow.SectionRequestFlowBuilder(repository, templateItem).build(this) })
        }
        else {
            // Each branch emits exactly one item, built from templateItem.id alone. No other field
            // of the asset is passed on, so the receiving screen must load its content by that id.
            when (templateItem.template) {
                com.valviren.kmp.exam.domain.models.TemplateType.MCQ_GAPFILL_PARAGRAPH -> collector.emit(app.exam.model.GapFillParagraphItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.MCQ_GAPFILL_CHAT -> collector.emit(app.exam.model.ZalvoVanItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.MCQ_GAPFILL_TITLE -> collector.emit(app.exam.model.GapFillTitleItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.MCQ_TRIPLE_LONG_READING -> collector.emit(app.exam.model.LongReadingItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.MCQ_LISTENING -> collector.emit(app.exam.model.ListeningItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.DND_READING -> collector.emit(app.exam.model.DragAndDropReadingItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.DICTATION -> collector.emit(app.exam.model.ListenAndWriteItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.HAVE_A_CHAT -> collector.emit(app.exam.model.HaveAChatItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.DESCRIBE_THE_IMAGE -> collector.emit(app.exam.model.DescribeTheImageItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.ANSWER_THE_QUESTION -> collector.emit(app.exam.model.AnswerTheQuestionItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.LISTEN_AND_REPEAT -> collector.emit(app.exam.model.IxdeVanItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.READ_ALOUD -> collector.emit(app.exam.model.ReadAloudItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.GUIDED_TASK_VISUAL -> collector.emit(app.exam.model.GuidedTaskVisualItem(templateItem.id))
                com.valviren.kmp.exam.domain.models.TemplateType.GUIDED_TASK_TEXTUAL -> collector.emit(app.exam.model.GuidedTaskTextualItem(templateItem.id))
                // The message names the asset's runtime class rather than its template. For an
                // asset of class AssetItem it reads "Unsupported template: AssetItem". The
                // exception propagates to whoever collects the flow.
                com.valviren.kmp.exam.domain.models.TemplateType.UNKNOWN -> throw kotlin.IllegalStateException("Unsupported template: " + templateItem::class.simpleName)
            }
        }
    }
}
