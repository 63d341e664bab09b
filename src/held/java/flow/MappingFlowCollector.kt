/*
 * Turns each value from an upstream flow into a value for a downstream collector. caseIndex picks
 * one of ten mappings: launching a payment sheet from a task, building report cards, turning
 * listen-and-repeat or read-aloud task data into ui state, fetching asset items, resolving a token
 * request, dropping unchanged draft transactions, turning camera warnings into a dashboard state,
 * storing photo metadata before uploading the photo, and collecting asset lists. Each mapping
 * reads the context object, often the current value of one of its state flows, at the moment emit
 * runs, so a result reflects the context at that time and not when the collector was built. Most
 * branches forward exactly one value per incoming value, while the task branch forwards nothing
 * and the draft branch can skip.
 */
package flow

import androidx.activity.result.ActivityResultLauncher
import app.download.AssetDownloadService
import app.chunk.AssetListCollector
import app.chunk.DownloadEnqueuer
import app.exam.model.AssetItem
import app.exam.content.ItemsSuspendFunction
import app.ui2.ButtonItem
import app.dradanex.DradaNexUIState
import app.dradanex.DradaNexViewModel
import app.certificate.GetCertificateItemViewModelImpl
import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import com.valviren.kmp.sytarel.data.dtos.StaticPhotoMetadataDTO
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import connectcode.ConnectCodeOrganizationsItem
import currency.CurrencyDataSource
import app.events2.DashboardStrings
import app.face.result.StaticPhotoAnalysed
import apiclient.ItemAssetSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ixdevan.EmptyState
import ixdevan.InteractiveData
import ixdevan.IxdeVanUiData
import ixdevan.IxdeVanViewModel
import logging.LogTags
import metadata.MetadataSerializer
import app.flow.SytarelResourceStore
import app.sytarel.flow.SyncJobController
import readaloud.PhotoUiState
import readaloud.PhotoUiStateEmpty
import readaloud.ReadAloudInteractiveData
import readaloud.ReadAloudUiData
import readaloud.ReadAloudViewModel
import recording.FinalRecordingInfo
import app.flow3.ReportDetailCardsFlow
import app.flow3.ReportDetailViewModel
import app.section.header.HeaderIconItem
import app.bratetia.BrateTiaViewModelImpl
import score.overview.ScoreOverviewItem
import assessment2.TableItemViewModelImpl
import app.feed.sections.SectionHeaderViewModel
import taskdata.ListenAndRepeatData
import taskdata.ReadAloudData
import text.StringBuilders
import tokens.TokenRequest
import transactionmodel.DraftTransaction
import transactions.DraftTransactionViewModel
import app.ui.scorecard.UncertifiedScoreCard
import violations.CameraViolationType
import app.assessment.DradaNexStrings
import app.sytarel.warning.UpdateWarning

/**
 * Holds no mutable state of its own. downstream receives the results: it is an
 * ActivityResultLauncher in branch 0 and a FlowCollector in every other branch. context is the
 * object whose data and services a branch reads. caseIndex is fixed for the collector's lifetime,
 * so one instance always applies the same mapping.
 */
class MappingFlowCollector(
                val downstream: Any,
                val context: Any,
                val caseIndex: Int,
): FlowCollector<Any?> {
        /**
         * Runs inside the caller's coroutine, so suspending work in a branch, such as the first
         * calls and the downstream emits, holds up the upstream producer until it finishes. Any
         * cast or lookup failure propagates to the upstream emit call and ends collection unless
         * it is caught there.
         */
        override suspend fun emit(value: Any?) {
                            // One collector type serves several unrelated mappings; caseIndex
                            // selects which one, and downstream and context are cast to the types
                            // that branch expects, so a mismatched pair fails with
                            // ClassCastException on the first emit.
                            when(caseIndex) {
                                // A null task is ignored; only a present task launches the payment
                                // sheet and records that it was launched.
                                0 -> {
                                    // The nullable cast lets null through to the check below, but
                                    // a non-null value of any other type throws here.
                                    val incomingData: Task<*>? = value as Task<*>?
                                    if (incomingData != null) {
                                        (downstream as ActivityResultLauncher<Task<*>>).launch(incomingData, null)
                                        val e = GooglePayLauncherActivity.e
                                        // The view model is fetched only after launch has been
                                        // called, so the updates below always follow the launch
                                        // request.
                                        val viewModel = (context as GooglePayLauncherActivity).j()
                                        // The launched flag is recorded after launch so a
                                        // recreated activity can tell that the sheet was already
                                        // shown.
                                        viewModel.h.f(true, "has_launched")
                                        viewModel.n.tryEmit(null)
                                    }

                                }

                                // Maps every dashboard component to one card, keeping the list
                                // order, and emits the whole list once. An empty input list emits
                                // an empty list rather than nothing.
                                1 -> {
                                    // The report detail's cards: moved to ReportDetailCardsFlow
                                    (downstream as FlowCollector<Any>).emit((value as List<DashboardComponentData>).map {
                                        // The same view model is cast and passed for every
                                        // element, so each card is built against the view model's
                                        // state at the time of this emit.
                                        ReportDetailCardsFlow.toCard(it, context as ReportDetailViewModel)
                                    })
                                }

                                2 -> {
    
                                    // Null passes this cast as the missing-task case.
                                    // interactiveState is read further down, at the moment a value
                                    // arrives, and a current value that is not InteractiveData
                                    // throws before anything is emitted.
                                    val incomingData: ListenAndRepeatData? = value as ListenAndRepeatData?
                                    val viewModel: IxdeVanViewModel = context as IxdeVanViewModel
                                    (downstream as FlowCollector<Any?>).emit(
                                        when (incomingData) {
                                            // A null task maps to the empty state instead of
                                            // failing, so downstream always receives a ui value.
                                            null -> EmptyState
                                            else -> IxdeVanUiData(
                                                itemInstruction = incomingData.itemInstruction,
                                                taskInstruction = incomingData.taskInstruction,
                                                timeLimit = incomingData.timeLimit,
                                                minRecordingTime = incomingData.minRecordingTime,
                                                maxRecordingTime = incomingData.maxRecordingTime,
                                                maxRecordingAttempts = incomingData.maxRecordingAttempts,
                                                taskTitle = incomingData.taskTitle,
                                                recordingInfo = FinalRecordingInfo(
                                                    audioFilePath = incomingData.audioFilePath,
                                                    audioDuration = incomingData.audioDuration,
                                                ),
                                                maxVideoPlayAttempts = incomingData.maxVideoPlayAttempts,
                                                taskId = incomingData.taskId,
                                                videoFilePath = incomingData.video.filePath,
                                                taskBody = incomingData.taskBody,
                                                interactiveData = viewModel.interactiveState.value as InteractiveData,
                                            )
                                        }
                                    )
                            
                                }

                                3 -> {
    
                                    // The cast is non-nullable, so a null value throws here
                                    // instead of reaching the fetch.
                                    val incomingData: AssetItem = value as AssetItem
                                    with(context as AssetDownloadService) {
                                        // The repository is read from the service's data source on
                                        // every emit rather than captured once, so each item is
                                        // fetched through whatever repository the data source
                                        // holds at that moment.
                                        val service = dataSource.repository
                                        // Only the first value of the built flow is emitted; first
                                        // suspends until one arrives and throws if the flow
                                        // completes empty.
                                        val itemsFlow = flow(ItemsSuspendFunction(service, incomingData))
                                        (downstream as FlowCollector<Any?>).emit(
                                            itemsFlow.first()
                                        )
                                    }
                            
                                }

                                4 -> {
    
                                    // The cast is non-nullable, so null throws. The result of
                                    // resolve is forwarded as it is, with no check, so whatever
                                    // resolve returns, null included, reaches downstream.
                                    val incomingData: TokenRequest = value as TokenRequest
                                    (downstream as FlowCollector<Any?>).emit((context as CurrencyDataSource).resolve(incomingData))
                            
                                }

                                5 -> {
    
                                    // Worked case: with draft A held, an incoming A is dropped and
                                    // an incoming B is emitted. This branch never writes the held
                                    // value, so it keeps comparing against whatever the view model
                                    // stores there.
                                    val incomingData: DraftTransaction? = value as DraftTransaction?
                                    with(context as DraftTransactionViewModel) {
                                        // Emits only when the incoming draft differs from the one
                                        // already held, using equals, so repeated identical drafts
                                        // do not reach downstream; null is compared the same way.
                                        if (incomingData != _draftTransaction.value) {
                                            (downstream as FlowCollector<DraftTransaction?>).emit(
                                                incomingData
                                            )
                                        }
                                    }
                            
                                }

                                6 -> {
    
                                    // The ui state is read before the warning is examined, and the
                                    // null branch below does not use it.
                                    val incomingData: UpdateWarning? = value as UpdateWarning?
                                    val incomingState = (context as DradaNexViewModel).uiState.value as DradaNexUIState?
                                    (downstream as FlowCollector<DradaNexUIState?>).emit(
                                        if (incomingData is UpdateWarning) {
                                            // A warning with no violation type is still a warning:
                                            // it selects the no-violation body and produces a
                                            // copied state marked clear. A null warning instead
                                            // sends null downstream.
                                            val violationType = incomingData.violationType
                                            // Exhaustive over CameraViolationType plus null;
                                            // adding a new violation type makes this when stop
                                            // compiling until a body string is chosen for it.
                                            val bodyText = when (violationType) {
                                                null -> DradaNexStrings.camera_violation_body_no_violation
                                                // For example, SMALL_FACE selects the small-face
                                                // body and, being non-null, makes the copy below
                                                // mark the state as not clear.
                                                CameraViolationType.NO_USER -> DradaNexStrings.camera_violation_body_no_user
                                                CameraViolationType.PARTIAL_FACE -> DradaNexStrings.camera_violation_body_partial_face
                                                CameraViolationType.SMALL_FACE -> DradaNexStrings.camera_violation_body_small_face
                                                CameraViolationType.LOOKING_AWAY -> DradaNexStrings.camera_violation_body_looking_away
                                                CameraViolationType.MORE_FACES -> DradaNexStrings.camera_violation_body_more_faces
                                            }
                                            // Non-null assertion: a warning arriving before the
                                            // view model has a ui state throws. The second
                                            // argument marks the state as clear only when there is
                                            // no violation.
                                            incomingState!!.copy(bodyText, violationType == null)
                                        } else {
                                            // Any value that is not an UpdateWarning, including
                                            // null, clears the ui state downstream.
                                            null
                                        }
                                    )
                            
                                }

                                7 -> {
    
                                    // Has the same shape as the listen-and-repeat branch, but
                                    // without the video fields and with the text to read. The
                                    // interactive part comes from readAloudState and must be
                                    // ReadAloudInteractiveData, or the cast throws before anything
                                    // is emitted.
                                    val incomingData: ReadAloudData? = value as ReadAloudData?
                                    val viewModel: ReadAloudViewModel = context as ReadAloudViewModel
                                    (downstream as FlowCollector<PhotoUiState>).emit(
                                        when (incomingData) {
                                            // A null task maps to the empty photo state, matching
                                            // the listen-and-repeat branch.
                                            null -> PhotoUiStateEmpty
                                            else -> ReadAloudUiData(
                                                itemInstruction = incomingData.itemInstruction,
                                                taskInstruction = incomingData.taskInstruction,
                                                timeLimit = incomingData.timeLimit,
                                                minRecordingTime = incomingData.minRecordingTime,
                                                maxRecordingTime = incomingData.maxRecordingTime,
                                                maxRecordingAttempts = incomingData.maxRecordingAttempts,
                                                taskTitle = incomingData.taskTitle,
                                                recordingInfo = FinalRecordingInfo(
                                                    audioFilePath = incomingData.audioFilePath,
                                                    audioDuration = incomingData.audioDuration,
                                                ),
                                                taskId = incomingData.taskId,
                                                textToReadAloud = incomingData.textToReadAloud,
                                                taskBody = incomingData.taskBody,
                                                interactiveData = viewModel.readAloudState.value as ReadAloudInteractiveData
                                            )
                                        }
                                    )
                            
                                }

                                8 -> {
    
                                    // The cast is non-nullable. The token is what links this
                                    // analysis to one stored photo, both for the state update and
                                    // for the upload.
                                    val incomingData: StaticPhotoAnalysed = value as StaticPhotoAnalysed
                                    with(context as SyncJobController) {
                                        // The violations are serialized only for the log message.
                                        // The stored metadata is built separately from the same
                                        // list by StaticPhotoMetadataDTO.fromFaceStates.
                                        val metadataDTO =
                                            Json.encodeToString(
                                                ListSerializer(MetadataSerializer),
                                                incomingData.violationsList
                                            )
                                        val msg = "Generated metadata for: ${incomingData.token}. MD: $metadataDTO"
                                        // Logs the serialized metadata before the stored state is
                                        // touched, so the log shows what was generated even when
                                        // the update below throws.
                                        StringBuilders.log("\ud83d\udc15\u200d\ud83e\uddba|", LogTags.tagOf(this), "| ", msg)
                                        // This local shadows the controller's scope property for
                                        // the rest of the block, so every later scope reference
                                        // means the resource store. A scope of any other type
                                        // throws on this cast.
                                        val scope = (scope as SytarelResourceStore)
                                        // Replaces only the metadata of the photo with this token
                                        val updatedState = scope.stateFlow.updateAndGet { state ->
                                            if (state == null) {
                                                // Throwing inside updateAndGet leaves the state flow
                                                // unchanged and propagates out of emit, so nothing
                                                // is uploaded.
                                                throw IllegalStateException(
                                                    "Attempted to modify ${SytarelStateDTO::class.simpleName} before it was set."
                                                )
                                            }
                                            // first throws NoSuchElementException when no stored
                                            // photo has this token, which also aborts the update.
                                            // When several photos share the token, only the first
                                            // match is replaced.
                                            val photoData =
                                                state.staticPhotos.first { it.token == incomingData.token }
                                            // updateAndGet may run this lambda again if another
                                            // writer changes the state first, so the lambda only
                                            // computes the new state and has no side effects of
                                            // its own.
                                            val updatedPhotoData = photoData.copy(
                                                metadata = StaticPhotoMetadataDTO.fromFaceStates(incomingData.violationsList),
                                            )
                                            // The updated photo is moved to the front: for photos
                                            // [A, B, C] with a token matching B, the result is
                                            // [B', A, C]. minus drops only the first element equal
                                            // to the old entry, so the list keeps its length.
                                            state.copy(
                                                staticPhotos = listOf(updatedPhotoData) + state.staticPhotos.minus(photoData)
                                            )
                                        }
                                        // The photo is read back from the state returned by
                                        // updateAndGet, not from stateFlow.value, so a later write
                                        // by another coroutine cannot change what is found here.
                                        // The non-null assertion holds because the lambda never
                                        // returns null.
                                        val updatedPhoto =
                                            updatedState!!.staticPhotos.first { it.token == incomingData.token }
                                        // The upload below starts only after the local state holds
                                        // the new metadata, and whatever uploadPhoto returns for
                                        // the token is the value downstream receives.
                                        val updateMsg = "Updated local metadata data for ${incomingData.token}."
                                        c_2.x("\ud83d\uddc4\ufe0f|${SytarelResourceStore::class.simpleName}|\ud83d\udcf8 $updateMsg")
                                        // This flow is built but never collected, so it has no
                                        // effect.
                                        flowOf(updatedPhoto)
                                        (downstream as FlowCollector<Any?>).emit(
                                            scope.uploadPhoto(incomingData.token)
                                        )
                                    }
                            
                                }

                                else -> {
    
                                    // Every caseIndex outside 0 to 8, negative values included,
                                    // lands in this branch, so the value is treated as an asset
                                    // list and throws if it is not a List. The element types are
                                    // not checked here.
                                    val incomingData: List<*> = value as List<*>
                                    // Inside this block the local scope is the DownloadEnqueuer.
                                    // Its store is handed to the collector together with the raw
                                    // list on every emit.
                                    with(context as ItemAssetSource) {
                                        // The enqueuer is taken from the root Koin scope, not a
                                        // narrower scope, so it is shared across callers.
                                        val scope = getKoin().scopeRegistry.rootScope.get<DownloadEnqueuer>()
                                        // As in the asset-item branch, only the first collected
                                        // result is forwarded and an empty flow throws.
                                        val itemsFlow = flow(AssetListCollector(incomingData, scope.store))
                                        (downstream as FlowCollector<Any?>).emit(
                                            itemsFlow.first()
                                        )
                                    }
                            
                                }

                            }
                            
                    }
}
