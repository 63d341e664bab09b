/*
 * Adapts one upstream flow for a consumer by running one of 29 fixed branches, selected by the
 * integer kind given at construction. Each branch does one of three things: it casts the value and
 * emits a derived field, it emits the value only when a type or content test passes, or it maps
 * the value to a new object. No state is kept between calls, so every emit on an instance runs the
 * same branch. Casting branches throw ClassCastException when the upstream sends the wrong type,
 * while type-test branches silently drop mismatches, so the kind must match the flow it wraps.
 */
package app.sytarel.monitor

import androidx.compose.ui.geometry.Size as Size2
import androidx.compose.ui.unit.Constraints as PackedDensity
import app.face.entry.ProctorEntry
import coil.size.Dimension.Pixels as PixelDimension
import coil.size.Dimension.Undefined as UndefinedDimension
import coil.size.Size as ScreenSize
import com.valviren.kmp.sytarel.domain.models.ScreenState as ActionType
import app.face.result.NoViolation
import app.face.result.ProctorActionProvider
import app.face.result.TalkingDetectedWarning
import app.feature.common.CaptureStaticImages
import app.feature.common.EnsureFaceExistsInFrame
import app.feature.common.EnsureFaceIsFullyVisible
import app.feature.common.EnsureFaceToCameraRatio
import app.feature.common.PreventAudioViolations
import app.feature.common.PreventCameraDisabled
import app.feature.common.PreventFaceViolations
import app.feature.common.PreventLookingAway
import app.feature.common.PreventMicrophoneDisabled
import app.feature.common.PreventMultipleFaces
import app.feature.common.PreventOutOfApp
import app.feature.common.PreventPauseAbuse
import app.feature.common.PreventScreenSharing
import app.feature.common.PreventScreenshot
import app.feature.common.PreventVerbalCommunication
import app.permissions.ImageCaptureRequest
import app.feature.photo.ImageAnalysisResource as StaticPhotoResourceItem
import app.feature.photo.ImageAnalysisResource as ViolationPhoto
import app.sytarel.entry.ReasonedEntry
import app.sytarel.photo.DradaNexType
import app.upload.StaticPhotoCaptureState
import app.upload.UploadCountResult
import app.sytarel.warning.CaptureRequest2
import app.sytarel.warning.UpdateWarning
import app.util.toViolationType
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoResourceDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Gelen her değeri `kind` değerine göre dönüştürüp, süzüp [downstream]'e ileten [FlowCollector].
 */
internal class KindFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    // İkinci argüman saklanmaz.
    constructor(downstream: FlowCollector<Any?>, owner: Any?, kind: Int) : this(downstream, kind)

    /**
     * Casts to generic List and Result types check only the outer type at runtime. Element types
     * fail only when items are used, as in the per-item DTO casts below.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch emits at most once per incoming value, and filtering branches may emit
        // nothing.
        when (kind) {
            // Kinds 0 and 13 are identical type filters, and a non-matching value, including null,
            // is dropped rather than failing.
            0 -> {
                // only TalkingDetectedWarning passes
                if (value is TalkingDetectedWarning) downstream.emit(value)
            }
            // Kinds 1 and 17 share this projection, and a value that is not a SytarelStateDTO
            // throws ClassCastException here.
            1 -> {
                // SytarelStateDTO.isStreamAnalysisEnabled
                downstream.emit((value as SytarelStateDTO).isStreamAnalysisEnabled)
            }
            // Kinds 2, 3 and 10 are the same projection. Every incoming state is forwarded, so
            // equal screen states are emitted again by this collector.
            2 -> {
                // SytarelStateDTO.screenState
                downstream.emit((value as SytarelStateDTO).screenState)
            }
            3 -> {
                // SytarelStateDTO.screenState (ikinci instance)
                downstream.emit((value as SytarelStateDTO).screenState)
            }
            // Kind 14 is the same projection.
            4 -> {
                // SytarelStateDTO.isAudioAnalysisEnabled
                downstream.emit((value as SytarelStateDTO).isAudioAnalysisEnabled)
            }
            5 -> {
                // only ReasonedEntry passes
                if (value is ReasonedEntry) downstream.emit(value)
            }
            // Projects a field of TestDataDTO and forwards it as is, with no null check.
            6 -> {
                // TestDataDTO.cachedResponses
                downstream.emit((value as TestDataDTO).cachedResponses)
            }
            7 -> {
                // TestDataDTO.activeProgress
                downstream.emit((value as TestDataDTO).activeProgress)
            }
            // Holds back a batch until all of its uploads have finished, either successfully or
            // not.
            8 -> {
                // emit only when every status is UPLOAD_SUCCESSFUL or UPLOAD_FAILURE
                val list = value as List<UploadCountResult>
                // all returns true for an empty list, so an empty batch is emitted. A list with
                // one item in any other state, such as two successes and one item in another
                // state, is not forwarded.
                if (list.all { it.status == StaticPhotoCaptureState.UPLOAD_SUCCESSFUL || it.status == StaticPhotoCaptureState.UPLOAD_FAILURE }) {
                    downstream.emit(value)
                }
            }
            // Drops anything that is not a ProctorEntry, including null.
            9 -> {
                // only ProctorEntry passes
                if (value is ProctorEntry) downstream.emit(value)
            }
            10 -> {
                // SytarelStateDTO.screenState (üçüncü instance)
                downstream.emit((value as SytarelStateDTO).screenState)
            }
            11 -> {
                // any image capture or face check feature
                val dto = value as SytarelStateDTO
                // The when is the lambda's result and has no else, so it must cover every feature
                // subtype. A new subtype needs an answer here and in kind 18. An empty feature
                // list gives false.
                val result = dto.toFeatures().any { entity ->
                    when (entity) {
                        is CaptureStaticImages,
                        is EnsureFaceExistsInFrame,
                        is EnsureFaceIsFullyVisible,
                        is EnsureFaceToCameraRatio -> true
                        is PreventCameraDisabled,
                        is PreventMicrophoneDisabled -> false
                        is PreventFaceViolations,
                        is PreventLookingAway,
                        is PreventMultipleFaces -> true
                        is PreventOutOfApp,
                        is PreventPauseAbuse,
                        is PreventScreenSharing,
                        is PreventAudioViolations,
                        is PreventVerbalCommunication,
                        is PreventScreenshot -> false
                    }
                }
                downstream.emit(result)
            }
            12 -> {
                // screenState != CORRECT_CAMERA_VIOLATION
                val screenState = (value as SytarelStateDTO).screenState
                // Emits false only while the screen state is CORRECT_CAMERA_VIOLATION and true for
                // every other state.
                downstream.emit(screenState != ActionType.CORRECT_CAMERA_VIOLATION)
            }
            13 -> {
                // only TalkingDetectedWarning passes
                if (value is TalkingDetectedWarning) downstream.emit(value)
            }
            14 -> {
                // SytarelStateDTO.isAudioAnalysisEnabled (ikinci)
                downstream.emit((value as SytarelStateDTO).isAudioAnalysisEnabled)
            }
            15 -> {
                // Size2 -> ScreenSize with sanitization
                val v = value as Size2
                // Unspecified is tested before the size threshold, so it maps to ORIGINAL instead
                // of reaching the other branches.
                val screenSize: ScreenSize? = when {
                    // An unspecified size maps to ScreenSize.ORIGINAL instead of being dropped, so
                    // downstream sees an explicit zero size.
                    v == Size2.Unspecified -> ScreenSize.ORIGINAL
                    // NaN fails both comparisons and so falls to null, while infinity passes and
                    // becomes Undefined below. For example, Size(99.6f, 0.3f) is dropped and
                    // Size(Infinity, 200.4f) becomes ScreenSize(Undefined, Pixels(200)).
                    v.width >= 0.5f && v.height >= 0.5f -> {
                        val w = v.width
                        val h = v.height
                        // Each finite dimension is rounded to the nearest whole pixel, for example
                        // 99.5f becomes 100.
                        ScreenSize(
                            width = if (w.isNaN() || w.isInfinite()) UndefinedDimension else PixelDimension(w.roundToInt()),
                            height = if (h.isNaN() || h.isInfinite()) UndefinedDimension else PixelDimension(h.roundToInt()),
                        )
                    }
                    else -> null
                }
                // A null result means nothing is emitted for this value, so downstream keeps its
                // last size.
                if (screenSize != null) downstream.emit(screenSize)
            }
            16 -> {
                // PackedDensity -> ScreenSize with flag checks
                val v = value as PackedDensity
                // A zero maximum in either direction drops the value, even if the other direction
                // is bounded.
                val screenSize: ScreenSize? = if (v.maxWidth == 0 || v.maxHeight == 0) {
                    null
                } else {
                    // An unbounded side becomes Undefined. For example, a maxWidth of 1080 with
                    // unbounded height gives ScreenSize(Pixels(1080), Undefined).
                    ScreenSize(
                        width = if (v.hasBoundedWidth) PixelDimension(v.maxWidth) else UndefinedDimension,
                        height = if (v.hasBoundedHeight) PixelDimension(v.maxHeight) else UndefinedDimension,
                    )
                }
                if (screenSize != null) downstream.emit(screenSize)
            }
            17 -> {
                // SytarelStateDTO.isStreamAnalysisEnabled (üçüncü)
                downstream.emit((value as SytarelStateDTO).isStreamAnalysisEnabled)
            }
            18 -> {
                // any face check feature
                val dto = value as SytarelStateDTO
                // Differs from kind 11 only in counting CaptureStaticImages as false. A state
                // whose only matching feature is static capture gives true in kind 11 and false
                // here.
                val result = dto.toFeatures().any { entity ->
                    when (entity) {
                        is CaptureStaticImages -> false
                        is EnsureFaceExistsInFrame,
                        is EnsureFaceIsFullyVisible,
                        is EnsureFaceToCameraRatio -> true
                        is PreventCameraDisabled -> false
                        is PreventFaceViolations,
                        is PreventLookingAway,
                        is PreventMultipleFaces -> true
                        is PreventOutOfApp,
                        is PreventPauseAbuse,
                        is PreventScreenSharing,
                        is PreventAudioViolations,
                        is PreventVerbalCommunication,
                        is PreventScreenshot,
                        is PreventMicrophoneDisabled -> false
                    }
                }
                downstream.emit(result)
            }
            19 -> {
                // config.captureIndexes (ilk CaptureStaticImages)
                val dto = value as SytarelStateDTO
                // The state must contain at least one CaptureStaticImages feature, otherwise
                // first() throws NoSuchElementException out of emit.
                val firstCaptureStaticImages = dto.toFeatures()
                    .filterIsInstance<CaptureStaticImages>()
                    .first()
                // Only the first CaptureStaticImages feature's captureIndexes is used, and any
                // later ones are ignored.
                val photoTypes = firstCaptureStaticImages.config.captureIndexes
                downstream.emit(photoTypes)
            }
            20 -> {
                // List -> ids
                val list = value as List<StaticPhotoResourceItem>
                // Each item is cast to StaticPhotoResourceDTO, so an item of another
                // implementation throws. The names keep the list order.
                val ids = list.map { (it as StaticPhotoResourceDTO).name }
                downstream.emit(ids)
            }
            21 -> {
                // UploadCountResult -> CaptureRequest2
                val uploadCountResult = value as UploadCountResult
                // fileName becomes the token and filePath becomes the path, the same mapping as
                // kind 23.
                val captureRequest = CaptureRequest2(token = uploadCountResult.fileName, path = uploadCountResult.filePath)
                downstream.emit(captureRequest)
            }
            22 -> {
                // List -> firstOrNull { status == FILEPATH }
                val list = value as List<StaticPhotoResourceItem>
                // Only the first matching item is forwarded. If no item has FILEPATH status,
                // nothing is emitted.
                val result = list.firstOrNull { (it as StaticPhotoResourceDTO).status == StaticPhotoCaptureState.FILEPATH }
                if (result != null) downstream.emit(result)
            }
            23 -> {
                // ImageCaptureRequest -> CaptureRequest2
                val req = value as ImageCaptureRequest
                val filePath = req.filePath
                val fileName = req.fileName
                // Builds the same CaptureRequest2 shape as kind 21, but from a capture request
                // instead of an upload result.
                downstream.emit(CaptureRequest2(token = fileName, path = filePath))
            }
            24 -> {
                // Result.getOrThrow()
                val result = value as kotlin.Result<Any>
                // A failed Result rethrows its exception out of emit to the emitting flow, and
                // nothing is emitted for that value.
                val data = result.getOrThrow()
                downstream.emit(data)
            }
            25 -> {
                // List -> filter { !isConsumed }
                val list = value as List<StaticPhotoResourceItem>
                // Keeps the list order and emits even when every item is consumed, so downstream
                // receives an empty list rather than nothing.
                val filtered = list.filter { !(it as StaticPhotoResourceDTO).isConsumed }
                downstream.emit(filtered)
            }
            26 -> {
                // List<ViolationPhoto> -> filter { !isConsumed }
                val list = value as List<ViolationPhoto>
                // Same rule as kind 25, applied through the violation DTO's isConsumed flag.
                val filtered = list.filter { !(it as ViolationPhotoResourceDTO).isConsumed }
                downstream.emit(filtered)
            }
            27 -> {
                // List<ViolationPhoto> -> filter { violationType == MULTIPLE_FACES }
                val list = value as List<ViolationPhoto>
                // Unlike kind 22, an empty result is still emitted.
                val filtered = list.filter { (it as ViolationPhotoResourceDTO).violationType == DradaNexType.MULTIPLE_FACES }
                downstream.emit(filtered)
            }
            28 -> {
                // ProctorActionProvider -> UpdateWarning
                val actionProvider = value as ProctorActionProvider
                // A NoViolation provider yields UpdateWarning(true, null). Any other provider
                // yields false with its toViolationType() result.
                val isCorrectAction = actionProvider is NoViolation
                val violationType = if (isCorrectAction) null else actionProvider.toViolationType()
                downstream.emit(UpdateWarning(isCorrectAction, violationType))
            }
            else -> {
                // the target type of this kind is never created, so the cast always fails
                if (value == null) throw NullPointerException()
                // A kind outside 0..28 therefore never forwards a value, and the first emit on
                // such a collector fails.
                throw ClassCastException()
            }
        }
    }
}
