/*
 * Adapts each upstream flow value into a downstream value and forwards it to the wrapped
 * collector, with the integer kind choosing the transformation. Most kinds cast the value to
 * TestDataSource and forward one of its fields, some nullable and some forced non-null. Kinds 1
 * and 5 pass on only values of one type and drop the rest. Kinds 3 and 20 to 28 build a new
 * delegate mapper around the same collector on every emission. A value that does not match the
 * cast for its kind throws ClassCastException.
 */
package app.exam.flow

import app.base2.AbstractSession
import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO as TestDataSource
import app.exam.model2.SectionStartContent
import com.valviren.kmp.exam.data.dtos.SectionDTO
import app.exam.model.AssetItem as ExamItem
import kotlinx.coroutines.flow.FlowCollector
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO as SpeakingExamProperties

/**
 * Forwards a value derived from each upstream emission to [collector]; [kind] selects the mapping.
 */
class ExamFlowMapper(val collector: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (kind) {
            0 -> {
                val item = (value as TestDataSource).currentItem
                // The double-bang throws NullPointerException when there is no current item; kind
                // 6 forwards null instead.
                collector.emit(item!!)
            }
            1 -> {
                // Values of any other type are dropped, so downstream may receive nothing for an
                // emission.
                when(value) {
                    is SpeakingExamProperties -> collector.emit(value)
                }
            }
            2 -> {
                // Unlike kind 1, this casts without checking, so a value of another type throws,
                // and an unset duration throws at the double-bang.
                val duration = (value as SpeakingExamProperties).contentConfiguration.resourceListeningDuration!!
                collector.emit(duration)
            }

            // Kind 3 is NextItemNumberMapper's.
            3 -> NextItemNumberMapper(collector).emit(value)

            4 -> {
                val currentSection = (value as TestDataSource).currentSection
                // Forwards null when there is no section; kind 8 skips the emission instead.
                collector.emit(currentSection)

            }

            5 -> {
                when(value) {
                    is ExamItem -> collector.emit(value)
                }
            }

            6 -> {
                val item = (value as TestDataSource).currentItem
                collector.emit(item?.item)
            }

            7 -> {
                val map = (value as TestDataSource).tasksSolvedMap
                collector.emit(map)
            }

            8 -> {
                val currentSection = (value as TestDataSource).currentSection
                if (currentSection != null) collector.emit(currentSection)

            }

            // Kinds 9 through 18 behave identically, each forwarding sittingId.
            9 -> collector.emit((value as TestDataSource).sittingId)
            10 -> collector.emit((value as TestDataSource).sittingId)
            11 -> collector.emit((value as TestDataSource).sittingId)
            12 -> collector.emit((value as TestDataSource).sittingId)
            13 -> collector.emit((value as TestDataSource).sittingId)
            14 -> collector.emit((value as TestDataSource).sittingId)
            15 -> collector.emit((value as TestDataSource).sittingId)
            16 -> collector.emit((value as TestDataSource).sittingId)
            17 -> collector.emit((value as TestDataSource).sittingId)
            18 -> collector.emit((value as TestDataSource).sittingId)

            19 -> {
                val session = (value as TestDataSource)
                // With no current item, null is forwarded and no count is computed.
                if (session.currentItem == null) {
                    collector.emit(null)
                } else {
                    with((session.activeProgress)?.recommendations) {

                        // A present but empty recommendations list yields null, while a null list
                        // falls through to the count. Example: totalItemsSolved 4, cached
                        // responses for items a, a, b and the current item give distinct others
                        // {a, b}, so 6 is emitted; a null activeProgress or totalItemsSolved makes
                        // the safe call emit null.
                        if (this != null && isEmpty()){
                            collector.emit(null)
                        } else {

                            // Solved count plus distinct cached responses other than the current item
                            collector.emit(
                                session.activeProgress?.totalItemsSolved?.plus(session.cachedResponses.filter { it.itemId != session.currentItem?.item?.id }.distinctBy { it.itemId }.size)

                            )
                        }
                    }
                }
            }


            // Kinds 20 to 28 are the section start's mappers (SectionStartMappers.kt).
            20, 22 -> CurrentItemMapper(collector).emit(value)
            21, 23 -> ItemSectionMapper(collector).emit(value)
            24 -> SectionStartContentMapper(collector).emit(value)
            25 -> SpeakingPropertiesFilter(collector).emit(value)
            26 -> SpeakingDurationMapper(collector).emit(value)
            27 -> WritingPropertiesFilter(collector).emit(value)
            28 -> WritingDurationMapper(collector).emit(value)

            else -> {
                // Any unlisted kind, negative ones included, forwards the current item's item, or
                // null when absent.
                collector.emit((value as TestDataSource).currentItem?.item)
            }
        }

    }


}
