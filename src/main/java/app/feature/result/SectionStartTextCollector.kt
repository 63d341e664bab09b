package app.feature.result

import app.exam.model2.SectionStartContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ResultCollector]'s cases 3 to 5 on their own: the section start's title, subtitle or instructions.
 */
class SectionStartTextCollector(
    val collector: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val wrappedValue: Any? = when (index) {
            3 -> (value as SectionStartContent).title

            4 -> (value as SectionStartContent).subTitle

            // A null instruction list becomes an empty string; three entries become three lines
            // joined by newlines.
            else -> (value as SectionStartContent).instructions?.joinToString("\n") ?: ""
        }
        collector.emit(wrappedValue)
    }
}
