/*
 * Acts as a one-argument callback whose behaviour is chosen by caseId, and the meaning of the four
 * constructor slots changes with that case. Cases 0 and 1 handle the optional Throwable that ends
 * an image or audio upload job. Cases 2, 3 and every other id build a RecordingDisposable for a
 * recording screen. Case 4 fills a lazy list builder with a sticky header, keyed sections and one
 * interval of rows. Every slot is cast when used, so a slot of the wrong type throws
 * ClassCastException.
 */
package app.feature.common

import app.compose.view.ComposableFn
import app.face.result.AudioUploadRequest
import app.face.result.ImageUploadRequest
import app.feature.audio.AudioUploadFailureTask
import app.feature.audio.AudioUploadManager
import app.items.ContentTypeLambda
import app.lambda.KeyLambda
import app.list.ItemInterval
import app.list.LazyItemsBuilder
import app.list.ListItems
import app.logging.Logger
import recording.AudioRecordingViewModel
import app.rows.ItemContentLambda
import app.scan.GuidedTaskTextualViewModel
import app.scan.RecordingDisposable
import app.screen.StickyHeaderContent
import app.session.ScreenModel
import app.session.ScreenSection
import app.session.ScreenSingletons
import app.source.AudioPlayer
import app.state.StateHolder
import app.text.StringBuilders
import app.validation.GuidedTaskVisualViewModel
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.b_2
import kotlinx.coroutines.launch
import ixdevan.IxdeVanViewModel

/**
 * Single-argument callback that picks its behaviour by [caseId]: upload completion handlers,
 * disposable effects for the recording screens and the list content of a screen.
 */
internal class UnresolvedComposePlaceholder(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Returns Unit for cases 0, 1 and 4 and a RecordingDisposable for the rest; the argument is
     * read only by cases 0, 1 and 4.
     */
    override fun invoke(argument: Any?): Any? {
        when (caseId) {
            0 -> {
                // A null argument skips the whole failure branch, so a job that ended without
                // error only logs the closing line.
                val cause = argument as Throwable?
                val uploader = second as ImageUploadManager
                if (cause != null) {
                    val request = first as ImageUploadRequest
                    // For a request named "a.jpg" and a cause message "timeout" the text is "For
                    // a.jpg - timeout"; it is both logged and handed to the failure task.
                    val message = "For ${request.name} - ${cause.message}"
                    c_2.x("\ud83d\udc15\u200d\ud83e\uddba|" + Logger.tagOf(uploader) + "|\ud83d\udcf8 " + message)
                    (third as CoroutineScope).launch(
                        Dispatchers.Default,
                        block = ImageUploadFailureTask(request, message, uploader, null) as suspend CoroutineScope.() -> Unit
                    )
                    // The failure task is only launched here, not awaited, so the error is
                    // reported while that task may still be running.
                    uploader.errorReporter.report(null, cause)
                }
                // Runs on success and failure alike; fourth is cast to Job here, so a wrong type
                // throws even when the upload succeeded.
                val closing = "Closing the job ${fourth as Job}"
                StringBuilders.logParts("\ud83d\udc15\u200d\ud83e\uddba|", Logger.tagOf(uploader), "|\ud83d\udcf8 ", closing)
                return Unit
            }
            1 -> {
                val cause = argument as Throwable?
                val uploader = second as AudioUploadManager
                if (cause != null) {
                    val request = first as AudioUploadRequest
                    // Same flow as case 0 but with the audio manager, and the failure task takes
                    // the message before the request.
                    val message = "Upload Failed for ${request.name} - ${cause.message}"
                    c_2.x("\ud83d\udc15\u200d\ud83e\uddba|" + Logger.tagOf(uploader) + "|\ud83d\udd0a " + message)
                    (third as CoroutineScope).launch(
                        Dispatchers.Default,
                        block = AudioUploadFailureTask(message, request, uploader, null) as suspend CoroutineScope.() -> Unit
                    )
                    uploader.errorReporter.report(null, cause)
                }
                val closing = "Closing the job ${fourth as Job}"
                StringBuilders.logParts("\ud83d\udc15\u200d\ud83e\uddba|", Logger.tagOf(uploader), "|\ud83d\udd0a ", closing)
                return Unit
            }
            2 -> {
                // Cases 2, 3 and the default differ only in the view model type and the variant
                // number 0, 1 or 2 passed to RecordingDisposable; the argument is ignored.
                val player = first as AudioPlayer
                val recorder = fourth as AudioRecordingViewModel
                val state = second as StateHolder
                val viewModel = third as GuidedTaskTextualViewModel
                return RecordingDisposable(player, state, viewModel, recorder, 0)
            }
            3 -> {
                val player = first as AudioPlayer
                val recorder = fourth as AudioRecordingViewModel
                val state = second as StateHolder
                val viewModel = third as GuidedTaskVisualViewModel
                return RecordingDisposable(player, state, viewModel, recorder, 1)
            }
            4 -> {
                val builder = argument as LazyItemsBuilder
                val secondState = second as StateHolder
                val model = first as ScreenModel
                val thirdState = third as StateHolder
                val fourthState = fourth as StateHolder
                val headerContent = StickyHeaderContent(secondState, model, thirdState, fourthState, 2)
                val header = ComposableFn(true, -1371369285, headerContent)
                // A sticky header records the index it is inserted at before being added as an item.
                var headerIndexes = builder.headerIndexes
                if (headerIndexes == null) {
                    headerIndexes = ArrayList()
                    builder.headerIndexes = headerIndexes
                }
                val intervals = builder.intervals
                // With 3 intervals already in the builder, 3 is stored, which is the index the
                // header is about to take.
                headerIndexes.add(intervals.size)
                builder.item(null, null, header)
                val headerSection = ScreenSection(model, 0)
                // Call order fixes the list order: sticky header, "header", one row per entry,
                // "loading", then "spacer".
                ListItems.keyedItem(builder, "header", ComposableFn(true, -377488610, headerSection))
                val entries = model.entries()
                val keySelector = b_2(15)
                // The row count is read once, so the interval covers the entries present at this
                // call.
                val size = entries.size
                val key = KeyLambda(keySelector, entries, 19)
                val contentType = ContentTypeLambda(1, entries)
                val rowContent = ItemContentLambda(entries, model, 1)
                val itemContent = ComposableFn(true, -1091073711, rowContent)
                // Key, content type and row content all read the same entries list, so each row
                // index maps to one entry in all three.
                intervals.addInterval(size, ItemInterval(key, contentType, itemContent))
                val loadingSection = ScreenSection(model, 2)
                ListItems.keyedItem(builder, "loading", ComposableFn(true, -1863688761, loadingSection))
                // The spacer content is a shared singleton rather than one built per call.
                ListItems.keyedItem(builder, "spacer", ScreenSingletons.spacer)
                return Unit
            }
            else -> {
                // Any caseId outside 0 to 4, negative ones included, falls through to this branch.
                val player = first as AudioPlayer
                val recorder = fourth as AudioRecordingViewModel
                val state = second as StateHolder
                val viewModel = third as IxdeVanViewModel
                return RecordingDisposable(player, state, viewModel, recorder, 2)
            }
        }
    }
}
