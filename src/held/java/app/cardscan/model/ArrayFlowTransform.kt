/*
 * Reduces the array of latest values from combined flows to one emitted value, whose shape is
 * chosen by the variant fixed at construction. Each call emits exactly one value to the collector,
 * so the collector sees one emission per combined update.
 */
package app.cardscan.model

import app.feature.auth.ExamEventSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combine transform: reduces the latest values of the combined flows to a
 * single emitted value, shaped according to [variant].
 */
class ArrayFlowTransform(private val variant: Int) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        payload: Array<Any?>,
    ) {
        when (variant) {
            0 -> {
                val flat = payload.asList().filterNotNull()
                // Variants 0, 2, 7 and 9 all emit the first non-null element, or null when every
                // element is null or the array is empty.
                collector.emit(flat.firstOrNull())
            }
            1 -> collector.emit(payload.asList().toList())
            2 -> {
                val flat = payload.asList().filterNotNull()
                collector.emit(flat.firstOrNull())
            }
            3, 4, 5, 8, 10, 11, 14, 16 -> {
                // Each element must be an Iterable or the cast fails at runtime; for example,
                // [[a], [b, c]] emits [a, b, c].
                collector.emit((payload.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            // Elements are joined with their string forms and no separator, so a null element
            // becomes the text "null".
            6 -> collector.emit(payload.asList().joinToString(""))
            7 -> {
                val flat = payload.asList().filterNotNull()
                collector.emit(flat.firstOrNull())
            }
            9 -> {
                collector.emit(payload.asList().firstNotNullOfOrNull { it })
            }
            12, 13 -> {
                // Pairs become map entries, and a later pair with an already seen key replaces the
                // earlier value.
                val flat = (payload.asList().toList() as List<Iterable<Pair<Any?, Any?>>>).flatten()
                collector.emit(flat.toMap())
            }
            15 -> {
                collector.emit((payload.asList() as List<List<Any?>>).flatten())
            }
            // Keeps only ExamEventSource elements, in array order.
            17 -> collector.emit(payload.filterIsInstance<ExamEventSource>().toList())
            18 -> collector.emit(payload.mapNotNull { it }.toList())
            19 -> collector.emit(payload.filterNotNull().toList())
            else -> collector.emit(payload.mapNotNull { it }.toList())
        }
    }
}
