/*
 * Reshapes each upstream value for a screen or feature and passes the result on to one downstream
 * collector. The constructor's selector fixes, for the whole life of an instance, which of the 29
 * numbered branches (0 to 28) or the fallback branch runs. Values arrive untyped, so each branch
 * casts to the type it expects. A plain cast throws on a mismatch. A safe cast followed by an
 * early return drops the value without emitting anything. The class holds no state beyond its two
 * constructor fields, and each emit suspends until downstream has handled the result, so outputs
 * keep the order of their inputs.
 */
package app.flow

import com.valviren.R.string as ImagePickerStrings
import com.valviren.R.drawable as ImageSampleResources
import app.certificate.images.CertificateVerifyState
import app.certificate4.UIContent
import app.activation3.ConnectInfo
import app.face.result.AudioUploadRequest
import com.valviren.kmp.sytarel.domain.models.ScreenState as ActionType
import app.face.result.AppReturnEvent
import app.face.result.CameraDisabled
import app.face.result.ImageUploadRequest
import app.face.result.NoViolation
import app.face.result.ProctorActionProvider
import app.face.result.ProctorObserver
import app.face.result.TalkingDetectedWarning
import app.recording.RecordingEvent
import app.survey.NoTask
import app.survey.WritingTaskData
import app.survey.WritingTaskState
import app.datastore.CertificateStoreFunctionPair
import app.datastore.ReadError
import app.datastore.ReadException
import app.datastore.ReadResult
import app.datastore.ReadSuccess
import app.aldazo.ui.AldaZoState
import app.ui.form.ElementIdentifier
import certificatestore.Content
import describeimage.DescribeImageData
import describeimage.DescribeImageState
import describeimage.Initial
import exam.flow.ItemData
import reuse.ReuseRequest
import recording.RecordingComponentState
import task.data.AnswerTheQuestionTemplateData
import task.data.DescribeTheImageTemplateData
import taskicon.toTaskIcon
import form.values.ElementValue
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.sytarel.data.dtos.AppReturnRecordingDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import app.feature.photo.ImageAnalysisResource
import com.valviren.kmp.tellano.domain.models.JourneyData as TellaNoJourneyData
import com.valviren.mpp.domain.core.uimodels.CertificateImageType
import kotlinx.coroutines.flow.FlowCollector

// The selector picks which mapping is applied before forwarding to the downstream collector.
public class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val selector: Int
) : FlowCollector<Any?> {

    /**
     * Emits at most one value downstream for each value received. Branches that finish through an
     * early return emit nothing.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                val sytarelState = value as SytarelStateDTO
                // Static photos come first, then violation photos. For example, 2 static photos
                // and 1 violation photo give a list of 3 in that order.
                val combined = mutableListOf<ImageAnalysisResource>()
                combined.addAll(sytarelState.staticPhotos)
                combined.addAll(sytarelState.violationPhotos)
                downstream.emit(combined)
            }
            1 -> {
                // This branch and the next two each forward one field of the same state object
                // without changing it.
                val sytarelState = value as SytarelStateDTO
                downstream.emit(sytarelState.violationAudios)
            }
            2 -> {
                val sytarelState = value as SytarelStateDTO
                downstream.emit(sytarelState.staticPhotos)
            }
            3 -> {
                val sytarelState = value as SytarelStateDTO
                downstream.emit(sytarelState.violationPhotos)
            }
            4 -> {
                // The value must be a Pair whose first element is the task id as a String;
                // otherwise the cast throws.
                val (taskId, templateData) = value as Pair<*, *>
                val stringTaskId = taskId as String
                // A null template is allowed and yields NoTask instead of task data.
                val template = templateData as AnswerTheQuestionTemplateData?
                val mappedState: WritingTaskState = if (template == null) {
                    NoTask
                } else {
                    // Missing word limits become 0. For example, a null maxWordLimit with a
                    // minWordLimit of 50 gives limits of 50 and 0.
                    val input = template.inputData
                    WritingTaskData(
                        taskIcon = stringTaskId.toTaskIcon(),
                        taskId = stringTaskId,
                        timeLimit = template.timeLimit,
                        instruction = input.instruction,
                        taskInstructions = input.taskInstructions,
                        taskInstructionLabel = input.taskInstructionLabel,
                        taskMinWordLimit = input.minWordLimit ?: 0,
                        taskMaxWordLimit = input.maxWordLimit ?: 0,
                        question = template.question
                    )
                }
                downstream.emit(mappedState)
            }
            5 -> {
                // Forwards only the recording state and discards the rest of the component state.
                val recordingComponentState = value as RecordingComponentState
                downstream.emit(recordingComponentState.recordingState)
            }
            6 -> {
                // Values that are not RecordingEvent, including null, are skipped silently.
                val recordingEvent = value as? RecordingEvent ?: return
                downstream.emit(recordingEvent)
            }
            7 -> {
                // Unwraps a read result. A success passes on its payload, an exception result
                // rethrows its stored cause, and the remaining two result types throw
                // IllegalStateException.
                val readResult = value as ReadResult
                when (readResult) {
                    is ReadException -> {
                        throw readResult.cause
                    }
                    is ReadSuccess -> {
                        downstream.emit(readResult.value)
                    }
                    is CertificateStoreFunctionPair,
                    is ReadError -> {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
            8 -> {
                // The cast checks only that the value is a List, because generic types are erased
                // at runtime. An element of the wrong type fails later, when its fields are read.
                val elementValuePairs = value as List<Pair<*, ElementValue>>
                // Only pairs keyed by the reuse-consent identifier count, and their values are
                // converted with toBoolean.
                val values = elementValuePairs
                    .filter { it.first == ElementIdentifier.REUSE_CONSENT }
                    .map { it.second.value.toBoolean() }
                val reuseRequests = values.map {
                    if (it) ReuseRequest.RequestReuse else ReuseRequest.RequestNoReuse
                }
                // The first consent entry decides the result. For example, [(REUSE_CONSENT,
                // "true"), (REUSE_CONSENT, "false")] emits RequestReuse. A list with no consent
                // entry emits NoRequest.
                downstream.emit(
                    reuseRequests.firstOrNull() ?: ReuseRequest.NoRequest
                )
            }
            9 -> {
                // toMap keeps the last value for a repeated key. For example, [(a, 1), (a, 2)]
                // becomes {a=2}.
                val elementPairs = value as List<Pair<*, *>>
                downstream.emit(elementPairs.toMap())
            }
            10 -> {
                // A null item emits null instead of throwing.
                val itemData = value as ItemData?
                downstream.emit(itemData?.itemId)
            }
            11 -> {
                // A new wrapper around downstream is created for each value, and the value is
                // handed to it unchanged.
                UIContentCollector(downstream).emit(value)
            }
            12 -> {
                // Emits true when shared connect is not available.
                downstream.emit(!(value as UIContent).data.isSharedConnectAvailable)
            }
            13 -> {
                // Emits only whether connection info is present: true for any non-null value and
                // false for null.
                downstream.emit((value as ConnectInfo?) != null)
            }
            14 -> {
                // Maps each record one-to-one and keeps its order. An empty list emits an empty
                // list.
                val appReturnEvents = value as List<AppReturnRecordingDTO>
                downstream.emit(appReturnEvents.map { dto ->
                    AppReturnEvent(
                        secondsOutOfApp = dto.secondsOutOfApp,
                        timeStamp = dto.timeStamp
                    )
                })
            }
            15 -> {
                downstream.emit((value as ProctorObserver).imageAnalysisHistory)
            }
            16 -> {
                // Null values and values of other types are dropped without emitting.
                downstream.emit(value as? ImageUploadRequest ?: return)
            }
            17 -> {
                val certificateImageType = value as CertificateImageType
                
                // This when has no else branch, so adding a new CertificateImageType constant
                // breaks compilation here until the constant is handled.
                val imageRes = when (certificateImageType) {
                    CertificateImageType.TIER_1_CORE -> {
                        ImageSampleResources.image_sample_certifcate_core_tier_1_waiting
                    }
                    CertificateImageType.TIER_2_CORE,
                    CertificateImageType.TIER_3_CORE -> {
                        ImageSampleResources.image_sample_certifcate_core_tier_2_3_waiting
                    }
                    CertificateImageType.TIER_1_SPOKEN -> {
                        ImageSampleResources.image_sample_certifcate_speaking_tier_1_waiting
                    }
                    CertificateImageType.TIER_2_SPOKEN,
                    CertificateImageType.TIER_3_SPOKEN,
                    CertificateImageType.TIER_2_WRITING,
                    CertificateImageType.TIER_3_WRITING -> {
                        ImageSampleResources.image_sample_certifcate_speaking_tier_2_3_waiting
                    }
                }
                
                // Tier 1 types fall through to else and get a null subtitle.
                val subtitle = when (certificateImageType) {
                    CertificateImageType.TIER_2_CORE,
                    CertificateImageType.TIER_2_SPOKEN,
                    CertificateImageType.TIER_2_WRITING -> {
                        ImagePickerStrings.certificate_verify_subtitle_tier2
                    }
                    CertificateImageType.TIER_3_CORE,
                    CertificateImageType.TIER_3_SPOKEN,
                    CertificateImageType.TIER_3_WRITING -> {
                        ImagePickerStrings.certificate_verify_subtitle_tier3
                    }
                    else -> null
                }
                
                // Only tier 3 types set the printable flag. For example, TIER_2_SPOKEN gives the
                // speaking tier 2/3 image, the tier 2 subtitle and false, while TIER_3_CORE gives
                // the core tier 2/3 image, the tier 3 subtitle and true.
                val isFullWidth = when (certificateImageType) {
                    CertificateImageType.TIER_3_CORE,
                    CertificateImageType.TIER_3_SPOKEN,
                    CertificateImageType.TIER_3_WRITING -> true
                    else -> false
                }
                
                downstream.emit(
                    CertificateVerifyState(
                        imageResId = imageRes,
                        isPrintable = isFullWidth,
                        certificateVerifySubtitle = subtitle
                    )
                )
            }
            18 -> {
                // Follows the same pattern as branch 4. A null template yields Initial, and the
                // image path is taken from the template's image data.
                val (taskId, templateData) = value as Pair<*, *>
                val stringTaskId = taskId as String
                val template = templateData as DescribeTheImageTemplateData?
                val mappedState: DescribeImageState = if (template == null) {
                    Initial
                } else {
                    val input = template.inputData
                    DescribeImageData(
                        taskId = stringTaskId,
                        taskIcon = stringTaskId.toTaskIcon(),
                        timeLimit = template.timeLimit,
                        instruction = input.instruction,
                        taskInstructions = input.taskInstructions,
                        taskInstructionLabel = input.taskInstructionLabel,
                        taskMinWordLimit = input.minWordLimit ?: 0,
                        taskMaxWordLimit = input.maxWordLimit ?: 0,
                        imagePath = template.imageData.filePath
                    )
                }
                downstream.emit(mappedState)
            }
            19 -> {
                // Wraps the security mode unchanged. A value of any other type makes the cast
                // throw.
                val securityMode = value as SecurityMode
                downstream.emit(
                    AldaZoState(
                        securityMode
                    )
                )
            }
            20 -> {
                // This branch and the next silently drop any value that is not the expected type.
                downstream.emit(value as? AudioUploadRequest ?: return)
            }
            21 -> {
                downstream.emit(value as? TalkingDetectedWarning ?: return)
            }
            22 -> {
                // The incoming string becomes the itemId of the CameraDisabled event.
                val message = value as String
                downstream.emit(
                    CameraDisabled(itemId = message)
                )
            }
            23 -> {
                // Branches 23 and 25 both forward Content as it is and drop anything else. Branch
                // 24 uses a plain cast, so a non-Content value throws there.
                downstream.emit(value as? Content ?: return)
            }
            24 -> {
                downstream.emit((value as Content).tabTitleList)
            }
            25 -> {
                downstream.emit(value as? Content ?: return)
            }
            26 -> {
                val actionProvider = value as ProctorActionProvider
                // Nothing is emitted when the action has no type or when the provider is
                // NoViolation. In every other case the original object is passed on.
                if (actionProvider.action.type == null || actionProvider is NoViolation) return
                downstream.emit(value)
            }
            27 -> {
                downstream.emit(value as? ProctorActionProvider ?: return)
            }
            28 -> {
                // Emits true only when the observer's screen state is CORRECT_CAMERA_VIOLATION.
                downstream.emit(
                    (value as ProctorObserver).screenState == ActionType.CORRECT_CAMERA_VIOLATION
                )
            }
            else -> {
                // Any selector outside 0 to 28, including negative values, reaches this branch and
                // emits the journey id.
                val tellaNoData = value as TellaNoJourneyData
                downstream.emit(tellaNoData.journeyId)
            }
        }
    }
}
