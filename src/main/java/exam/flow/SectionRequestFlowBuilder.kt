/*
 * Downloads every asset of one item and reports progress through the given producer channel. Each
 * asset request gets its own status flow, which restarts the download whenever the downloader's
 * session tasks change. The flows are merged: Downloading sends a loading state, and Error logs,
 * sends an error state and closes the channel. When every request has reached Downloaded, the
 * item's template-specific state is sent unless the channel was already closed, and the channel is
 * then closed.
 */
package exam.flow

import assetdownload.Downloaded
import assetdownload.Downloading
import assetdownload.Error
import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.model.AssetItem
import app.exam.model.DescribeTheImageItem as DescribeTheImageItemState
import app.exam.model.ListenAndWriteItem as DictationItemState
import app.exam.model.ErrorState
import app.exam.model.VelriLia as ExamContentState
import app.exam.model.ExamDataState
import app.exam.model.ExamErrorType
import app.exam.model.GuidedTaskTextualItem as GuidedTaskTextualItemState
import app.exam.model.GuidedTaskVisualItem as GuidedTaskVisualItemState
import app.exam.model.IxdeVanItem as ListenAndRepeatItemState
import app.exam.model.LoadingState
import app.exam.model.ListeningItem as McqListeningItemState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*

class SectionRequestFlowBuilder(
    private val repository: ExamDependencies,
    private val item: AssetItem
) {
    // Only the first emitted list of asset requests is used. Collection is launched in
    // producerScope, so build returns without waiting for the downloads.
    suspend fun build(producerScope: ProducerScope<ExamContentState>) {
        val allAssetRequests =
            repository.examSource.assetRequests(item)
                .first()
        val allPauses = allAssetRequests.map { request ->
            val downloader = repository.nodeSource
            // transformLatest cancels the running download and starts a new one on each distinct
            // session task value. distinctUntilChangedBy on the class collapses repeats, so
            // Downloading, Downloading, Downloaded reaches the channel as Downloading, Downloaded.
            val statusFlow = (downloader.session
                .tasks as Flow<Any>)
                .distinctUntilChanged()
                .transformLatest { emitAll(downloader.download(request)) }
                .distinctUntilChangedBy { it::class }
            // The request's channel closes once its Downloaded is forwarded, so the merged flow
            // completes when every asset is downloaded.
            callbackFlow {
                statusFlow.collect { status -> trySend(status); if (status is Downloaded) close() }
                // If a status flow ends without Downloaded, this suspends indefinitely and the
                // merged flow never completes.
                awaitClose()
            }
        }

        // An empty request list gives a merged flow that completes at once, so the end state is
        // sent with no loading state.
        val flipEvents = allPauses.merge()
            .onEach { event ->
                when (event) {
                    is Downloading -> {
                        // Skips loading updates once an error has already closed the channel.
                        if (!producerScope.isClosedForSend) {
                            producerScope.send(
                                LoadingState(ExamDataState.LOADING_ASSETS)
                            )
                        }
                    }

                    is Downloaded -> {}

                    is Error -> {
                        repository.scoreSource.logException(event.throwable)
                        producerScope.send(ErrorState(ExamErrorType.ASSET_DOWNLOAD_ERROR))
                        // Closing here makes the completion handler skip the item state, so an
                        // error is the last event sent.
                        producerScope.close()
                    }
                }
            }
        // Once all asset downloads are done, report the item's state and close the channel
        flipEvents.onCompletion {
            if (!producerScope.isClosedForSend) {
                // Templates outside this list, such as READ_ALOUD, raise IllegalStateException
                // from inside the completion handler.
                val endEvent = when (item.template) {
                    TemplateType.MCQ_LISTENING -> McqListeningItemState(item.id)
                    TemplateType.LISTEN_AND_REPEAT -> ListenAndRepeatItemState(item.id)
                    TemplateType.GUIDED_TASK_TEXTUAL -> GuidedTaskTextualItemState(itemId = item.id)
                    TemplateType.GUIDED_TASK_VISUAL -> GuidedTaskVisualItemState(item.id)
                    TemplateType.DICTATION -> DictationItemState(item.id)
                    TemplateType.DESCRIBE_THE_IMAGE -> DescribeTheImageItemState(item.id)

                    else -> error("Unknown template")
                }
                producerScope.send(endEvent)
            }
            // Runs on every completion, including after an error has already closed the channel.
            producerScope.close()
        }.launchIn(producerScope)
    }
}
