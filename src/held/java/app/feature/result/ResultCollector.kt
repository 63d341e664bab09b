/*
 * ResultCollector adapts values from one of several upstream streams before passing them to a
 * wrapped FlowCollector, and the fixed index chooses how. Depending on that index, a value is
 * projected to a field, mapped to another type, filtered by its type, dropped, or handed to
 * another collector. Branches that return skip the single emit at the end. Every other branch
 * forwards its result downstream, even when that result is null.
 */
package app.feature.result

import app.exam.model.ExamProperties
import app.exam.model.LoadingFlow
import app.exam.model2.SectionStartContent
import app.face.result.ProctorActionProvider
import app.face.result.InterruptType
import app.feature.interrupt.CloseIntent
import app.feature.solving.SolvingType
import app.sytarel.warning.ProctorWarning
import app.recording.CameraFailed
import app.recording.CameraReady
import app.section.start.NavigateBackEvent
import app.feature.booking.ActiveSecurityComponents
import app.exam.model.ZalvoVanFlow
import app.exam.model.GapfillTitleFlow
import app.exam.model.GapfillParagraphFlow
import app.exam.model.DndFlow
import app.exam.model.ReadingFlow
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any index outside 0 to 28, negative ones included, falls to the final branch and is cast to
 * SytarelStateDTO.
 */
class ResultCollector(
    val collector: FlowCollector<Any?>,
    val index: Int,
) : FlowCollector<Any?> {

    /**
     * Casts with as are unchecked against the stream's content, so a null or wrongly typed value
     * throws out of emit instead of being forwarded.
     */
    override suspend fun emit(value: Any?) {
        val wrappedValue: Any? = when (index) {
            // The type these values are cast to is never instantiated, so a non-null value always fails the cast
            0, 19, 20, 21, 22, 23 -> {
                // A null value throws NullPointerException here, before the ClassCastException is
                // reached.
                value!!
                throw ClassCastException()
            }

            // Values of this stream are consumed without being forwarded
            1 -> return

            // Anything that is not a ProctorActionProvider, null included, is silently dropped.
            2 -> if (value is ProctorActionProvider) value else return

            // The section start's texts are SectionStartTextCollector's.
            3, 4, 5 -> return SectionStartTextCollector(collector, index).emit(value)

            // Emits a Pair, so downstream receives type as first and id as second.
            6 -> (value as ExamProperties).run { type to id }

            7 -> (value as TestDataDTO).secureMode

            // The cast is to a nullable type, so a null interrupt is forwarded as null rather than
            // throwing.
            8 -> when (value as InterruptType?) {
                InterruptType.FULL_DURATION -> CloseIntent.FullDuration
                InterruptType.PARTIAL_DURATION -> CloseIntent.PartialDuration
                InterruptType.NO_DURATION -> CloseIntent.NoDuration
                null -> null
            }

            9 -> (value as ActiveSecurityComponents).services

            10 -> (value as ActiveSecurityComponents).monitors

            11 -> (value as ActiveSecurityComponents).rules

            // Indices 10 and 12 forward the same monitors projection.
            12 -> (value as ActiveSecurityComponents).monitors

            // Emits null when either currentItem or its item is null.
            13 -> (value as TestDataDTO).currentItem?.item?.id

            14 -> (value as TestDataDTO).sittingId

            15 -> (value as TestDataDTO).connectOrganisation?.let {
                ProctorWarning(it)
            }

            // Never drops a value, and null yields false.
            16 -> value is LoadingFlow

            // Null or any unlisted flow maps to OTHER, so this branch always emits.
            17 -> when (value) {
                is ZalvoVanFlow -> SolvingType.SOLVING_GAPFILL_CHAT
                is GapfillTitleFlow -> SolvingType.SOLVING_GAPFILL_TITLE
                is GapfillParagraphFlow -> SolvingType.SOLVING_GAPFILL_PARAGRAPH
                is DndFlow -> SolvingType.SOLVING_DND
                is ReadingFlow -> SolvingType.SOLVING_READING
                else -> SolvingType.OTHER
            }

            18 -> value is LoadingFlow

            24 -> if (value is NavigateBackEvent) value else return

            25 -> if (value is CameraReady || value is CameraFailed) value else return

            26 -> (value as ExamProperties).type

            // The delegate receives the downstream collector but not the index.
            27 -> return ExamPropertiesTypeCollector(collector).emit(value)

            28 -> (value as ExamProperties).title

            else -> (value as SytarelStateDTO).allConfigs
        }

        collector.emit(wrappedValue)
    }
}
