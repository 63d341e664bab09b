package app.flow2

import app.camera.capture.CameraUseCase
import app.connect2.ConnectDoneParcel
import app.connect2.ConnectState
import app.currency.Content as CurrencyOptionsContent
import app.face.result.CapturePhoto
import app.face.result.MicrophoneDisabled
import app.face.result.StaticPhotoAnalysed
import app.parcel.toParcelableHolder
import app.payment.PaymentIntentOutcome
import app.upload.StaticPhotoCaptureState
import app.reader.ReadResult
import app.writing.session.ExamItemBase
import app.writing.session.Loading
import app.writing.session.WritingTaskData
import com.valviren.kmp.core.domain.models.FieldKey
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.flow.FlowCollector
import task.data.ListenAndWriteTemplateData

/**
 * Adapts one upstream flow of untyped values to a downstream collector, with stage choosing a
 * fixed conversion that this instance applies to every value it receives.
 */
class SwitchingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val stage: Int
) : FlowCollector<Any?> {
    /**
     * Each branch either casts the value and emits something derived from it, or filters by type
     * or condition and emits nothing on a mismatch. An unconditional cast to the wrong type throws
     * out of emit, so the upstream must supply what the chosen stage expects.
     */
    override suspend fun emit(sourceValue: Any?) {
        when (stage) {
            0 -> {
                // A value that is not DemoData throws ClassCastException here rather than being
                // skipped.
                val demoData = sourceValue as DemoData
                val result = MockScoreSectionItemViewModel.toScoreSectionItem(demoData, null)
                downstream.emit(result)
            }
            1 -> {
                // Stages 1 to 4 only filter by type: other values, including null, are dropped
                // without error.
                if (sourceValue is CurrencyOptionsContent) {
                    downstream.emit(sourceValue)
                }
            }
            2 -> {
                if (sourceValue is CurrencyOptionsContent) {
                    downstream.emit(sourceValue)
                }
            }
            3 -> {
                if (sourceValue is CurrencyOptionsContent) {
                    downstream.emit(sourceValue)
                }
            }
            4 -> {
                if (sourceValue is CurrencyOptionsContent) {
                    downstream.emit(sourceValue)
                }
            }
            5 -> {
                val content = sourceValue as CurrencyOptionsContent
                // Emits true only with two or more entries; an empty or single-entry list gives
                // false.
                downstream.emit(content.list.size > 1)
            }
            6 -> {
                val content = sourceValue as CurrencyOptionsContent
                // Emits the unselected entries as a new list, which is empty when every entry is
                // selected.
                downstream.emit(content.list.filter { !it.selected })
            }
            7 -> {
                val content = sourceValue as CurrencyOptionsContent
                // first throws NoSuchElementException when no entry is selected; if several are
                // selected, only the first in list order is emitted.
                downstream.emit(content.list.first { it.selected })
            }
            8 -> {
                val state = sourceValue as SytarelStateDTO
                downstream.emit(state.toFeatures())
            }
            9 -> {
                val dto = sourceValue as SytarelStateDTO
                val map = dto.historyAnalysisDurationMap
                downstream.emit(map)
            }
            10 -> {
                // Null is accepted here and maps to Active, as does RequiresAction; Succeeded maps
                // to Success, and Canceled, Processing and the other listed statuses map to
                // Failed, so Processing yields Failed.
                val status = sourceValue as StripeIntent.Status?
                val result = when (status) {
                    null -> PaymentIntentOutcome.Active
                    StripeIntent.Status.Succeeded -> PaymentIntentOutcome.Success
                    StripeIntent.Status.Canceled,
                    StripeIntent.Status.Processing,
                    StripeIntent.Status.RequiresConfirmation,
                    StripeIntent.Status.RequiresPaymentMethod,
                    StripeIntent.Status.RequiresCapture -> PaymentIntentOutcome.Failed
                    StripeIntent.Status.RequiresAction -> PaymentIntentOutcome.Active
                }
                downstream.emit(result)
            }
            11 -> {
                // A non-String value, null included, throws here.
                val result = sourceValue as String
                downstream.emit(MicrophoneDisabled(result))
            }
            12 -> {
                val dto = sourceValue as SytarelStateDTO
                downstream.emit(dto.ooaTimestamp)
            }
            13 -> {
                val (uiStateText, task) = sourceValue as Pair<String, ListenAndWriteTemplateData?>
                // Without task data the typed text is dropped and only Loading is
                // emitted.
                val result = if (task == null) Loading else {
                    val wordCountText = ExamItemBase.countWords(uiStateText)
                    // The word count comes from ExamItemBase.countWords on the typed text, and
                    // absent minimum or maximum word limits become 0 rather than null.
                    WritingTaskData(
                        inputText = uiStateText,
                        wordCount = wordCountText,
                        timeLimit = task.timeLimit,
                        playAttempts = task.playAttempts,
                        audioFilePath = task.audioData.filePath,
                        instructionTitle = task.inputData.instruction,
                        instructions = task.inputData.taskInstructions,
                        instructionsLabel = task.inputData.taskInstructionLabel,
                        minWordLimit = task.inputData.minWordLimit ?: 0,
                        maxWordLimit = task.inputData.maxWordLimit ?: 0,
                    )
                }
                downstream.emit(result)
            }
            14 -> {
                // Only failed results pass on; successful ones are swallowed, so downstream sees
                // nothing from this stage until an error arrives.
                val result = sourceValue as Result<*>
                if (result.isFailure) {
                    downstream.emit(result)
                }
            }
            15 -> {
                val dto = sourceValue as TestDataDTO
                // Emits null when there is no active progress or no recommendations, otherwise the
                // item of each recommendation in order.
                val recommendations = dto.activeProgress?.recommendations?.map { it.item }
                downstream.emit(recommendations)
            }
            16 -> {
                val dto = sourceValue as SytarelStateDTO
                downstream.emit(dto.screenState)
            }
            17 -> {
                // ReadResult is destructured into a list and an index. getOrNull gives null for an
                // out-of-range index, and a null item or null conversion is dropped instead of
                // emitted; for example, index 3 in a three-item list emits nothing.
                val (items, id) = sourceValue as ReadResult
                val result = items.getOrNull(id)?.toParcelableHolder()
                if (result != null) {
                    downstream.emit(result)
                }
            }
            18 -> {
                val state = sourceValue as ConnectState
                // all returns true for an empty field list, so a state with no fields emits true.
                downstream.emit(state.fields.all { it.isRequired() })
            }
            19 -> {
                val state = sourceValue as ConnectState
                // Emits the integer 1 when the input state is ConnectDoneParcel and 0 for anything
                // else.
                downstream.emit(if (state.inputState is ConnectDoneParcel) 1 else 0)
            }
            20 -> {
                val state = sourceValue as ConnectState
                // Emits false both when no field has the connect code key and when that field is
                // not required; if several fields match, only the first found is checked.
                val result = state.fields.find { it.key == FieldKey.CONNECT_CODE.key }?.isRequired() ?: false
                downstream.emit(result)
            }
            21 -> {
                if (sourceValue is CapturePhoto) {
                    downstream.emit(sourceValue)
                }
            }
            22 -> {
                val resources = sourceValue as List<StaticPhotoResourceDTO>
                // Only the first resource in CAPTURE_FAILURE status is emitted; an empty list or
                // one without failures emits nothing.
                val failedResource = resources.firstOrNull { it.status == StaticPhotoCaptureState.CAPTURE_FAILURE }
                if (failedResource != null) {
                    downstream.emit(failedResource)
                }
            }
            23 -> {
                if (sourceValue is StaticPhotoAnalysed) {
                    downstream.emit(sourceValue)
                }
            }
            // Stage 24 and the last stage are MappedStageCollector's.
            24 -> MappedStageCollector(downstream, stage).emit(sourceValue)
            else -> MappedStageCollector(downstream, stage).emit(sourceValue)
        }
    }
}
