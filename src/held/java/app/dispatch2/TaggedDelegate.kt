/*
 * Adapts one held object, `target`, to many unrelated callback and provider interfaces, so a
 * single instance can be passed wherever any of them is expected. Each secondary constructor
 * builds or wraps a `target` and fixes an integer `kind`. Most methods cast `target` to the one
 * type they need, so a method only works on an instance built around that type; any other target
 * throws ClassCastException. `kind` is read only by `onFailure`, `onSuccess` and `toString`, which
 * pick their behaviour from it.
 */
package app.dispatch2

import adapters.TextAdapters
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.GestureDetector
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.core.view.MenuProvider
import androidx.fragment.app.x0_2
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.s_2
import app.analytics3.Cancellable
import app.compose.view.SytarelRuleSource
import app.flow.items.TransformFlow
import appbar.ToolbarItemClickAdapter
import binding.FormBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import concurrent.ResultSink
import app.imaging.TaggedWrapper
import content.ContentTypeFilter
import content.ContentTypeSpec
import contentinfo.BasicContentInfo
import dash.DashSource
import display.DisplayConsumer
import fallback.FallbackImpl
import fab.SizeSpec
import flash.AeModeSupport
import futures.ResultCallback
import http.HttpCall
import http.HttpResponse
import http.PendingResponse
import http.ResponseCallback
import input.MaskTransformation
import inputcontent.PlatformContentInfo
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import kotlinx.coroutines.flow.first
import layout.ListItemInfo
import layout.ListState
import loading.Loadable
import loading.LoaderCallback
import loading.ParsedLoadable
import loading.TaskLoader
import logging.CameraLog
import media.ChainedLoader
import media.LoadEvent
import menu.MenuModel
import menu.MenuModelCallback
import net.CallResumer
import platform.PlatformImpl
import player.LoadingInfo
import quirks.QuirkSet
import reflect.PackagePart
import retry.RetryAction
import screen.DisplaySource
import state.EmptyState
import state.FirstValueSource
import storage.StorageValues
import store.ValueStore
import sync.LockHandle
import text.OffsetTranslator
import toolbar.ToolbarMenuListener
import util.MediaLog
import video.VideoRecorder

/**
 * `target` is a `var` so the `kind`-only constructor can replace the null that the primary
 * constructor stores; `kind` never changes after construction.
 */
class TaggedDelegate(
    var target: Any?,
    val kind: Int
) : SytarelRuleSource, ResponseCallback, ContentTypeFilter, SizeSpec, LoaderCallback, ResultCallback<Any?>,
    ChainedLoader, androidx.databinding.h_2, OffsetTranslator, DisplaySource, FirstValueSource, Cancellable,
    LockHandle, MenuModelCallback {

    // Every entry is stored under the same RegistryKey class.
    constructor(set: Set<*>) : this(HashMap<Any, Any?>(), 0) {
        // Each pass overwrites the same map key, so only the value of the last entry iterated
        // remains, and an empty set leaves the map empty.
        for (entry in set as Set<RegistryEntry>) {
            (target as HashMap<Any, Any?>)[RegistryKey::class.java] = entry.value
        }
    }

    /**
     * Holds the format with kind 3; no method here casts `target` to a compress format.
     */
    constructor(format: Bitmap.CompressFormat) : this(format, 3)

    /**
     * Only kinds 14, 15 and 21 get a target here; any other kind leaves `target` null, and every
     * method that casts it to a non-null type then fails.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            // On API 28 or newer this picks `PlatformImpl`, otherwise `FallbackImpl`, both built
            // with the same argument 6.
            14 -> target = if (Build.VERSION.SDK_INT >= 28) PlatformImpl(6) else FallbackImpl(6)
            15 -> target = EmptyState.INSTANCE
            21 -> target = ConcurrentHashMap<Any, Any>()
            else -> {}
        }
    }

    /**
     * The entries are copied into a new HashMap before being wrapped read-only, so later changes
     * to `c.entries` do not show through this target.
     */
    constructor(c: TaggedWrapper) : this(
        Collections.unmodifiableMap(HashMap(c.entries as HashMap<Any?, Any?>)),
        29
    )

    constructor(packageFragment: PackagePart) : this(packageFragment, 1)

    /**
     * If the quirk set yields null for this quirk, `target` is null and `shouldUseFlashTorch`
     * returns false.
     */
    constructor(quirks: QuirkSet) : this(
        quirks.get(TorchFlashRequiredFor3aUpdateQuirk::class.java) as TorchFlashRequiredFor3aUpdateQuirk?,
        2
    )

    constructor(lock: Lock) : this(lock, 25)

    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(
        GestureDetector(context, listener, null),
        11
    )

    /**
     * API 25 and newer wraps the arguments in `PlatformContentInfo`; older releases use
     * `BasicContentInfo` with an extra argument 4.
     */
    constructor(uri: Uri, description: ClipDescription, uri1: Uri) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(uri, description, uri1)
        } else {
            BasicContentInfo(uri, description, uri1, 4)
        },
        17
    )

    /**
     * Two non-null items defer to the list differ's item callback; two null items match; exactly
     * one null item does not match and returns false.
     */
    fun itemsMatch(oldPosition: Int, newPosition: Int): Boolean {
        val callback = target as x0_2
        val oldItem = callback.c.get(oldPosition)
        val newItem = callback.d.get(newPosition)
        if (oldItem != null && newItem != null) {
            return ((callback.f as AsyncListDiffer<*>).b.c as s_2<Any>).areItemsTheSame(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    /**
     * Returns true once the item is handled; false when the menu view has no listener, no provider
     * claims the item and the toolbar has no click listener.
     */
    override fun onMenuItemSelected2(menu: MenuModel, menuItem: MenuItem): Boolean {
        val listener = (target as ActionMenuView).E
        if (listener != null) {
            val toolbar = (listener as ToolbarMenuListener).toolbar as Toolbar
            // Menu providers get the item first, then the toolbar's own click listener.
            val providers = toolbar.L.b.iterator()
            while (providers.hasNext()) {
                // The first provider returning true stops the loop, so later providers never see
                // the item.
                if ((providers.next() as MenuProvider).onMenuItemSelected(menuItem)) {
                    return true
                }
            }
            val clickListener = toolbar.N
            return if (clickListener != null) {
                ((clickListener as ToolbarItemClickAdapter).owner as androidx.appcompat.app.b_2).b
                    .onMenuItemSelected(0, menuItem)
            } else {
                false
            }
        }
        return false
    }

    /**
     * Estimates the scroll distance to item `index` from the visible items: average visible size
     * plus spacing gives a stride, multiplied by how many items `index` lies past the first
     * visible one, plus `delta` clamped to one stride with its sign kept, minus the first item's
     * scroll offset. Example: sizes 100, 120 and 140 with spacing 10 give a stride of 130; index 5
     * with first visible 2 gives 390; delta -200 clamps to -130; offset 20 leaves 240.
     */
    fun computeOffset(index: Int, delta: Int): Float {
        val state = target as ListState
        val layoutInfo = state.layoutInfo()
        val items = layoutInfo.visibleItems as List<*>
        val size = items.size
        var totalSize = 0
        for (position in 0 until size) {
            totalSize += (items[position] as ListItemInfo).size
        }
        // Integer division truncates the average, and an empty visible list divides by zero and
        // throws ArithmeticException.
        val itemStride = totalSize / items.size + layoutInfo.itemSpacing
        val distance = index - state.firstVisibleIndex()
        val min = Math.min(Math.abs(delta), itemStride)
        return (itemStride * distance).toFloat() + (if (delta < 0) min * -1 else min) - state.firstVisibleOffset()
    }

    /**
     * Both items must be non-null; a null on either side throws AssertionError instead of asking
     * the callback.
     */
    fun getChangePayload2(oldPosition: Int, newPosition: Int): Any? {
        val callback = target as x0_2
        val oldItem = callback.c.get(oldPosition)
        val newItem = callback.d.get(newPosition)
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        return ((callback.f as AsyncListDiffer<*>).b.c as s_2<Any>).getChangePayload(oldItem, newItem)
    }

    /**
     * Returns the offset of the first visible item whose index matches, or 0 when that item is not
     * currently visible.
     */
    fun findItemOffset(index: Int): Int {
        val items = (target as ListState).layoutInfo().visibleItems as List<*>
        var match: ListItemInfo? = null
        for (position in 0 until items.size) {
            val item = items[position] as ListItemInfo
            if (item.index == index) {
                match = item
                break
            }
        }
        return match?.offset ?: 0
    }

    /**
     * Returns false for a null quirk; otherwise true unless the device runs API 28 or newer and AE
     * mode 5 is reported as supported. The result is logged on every call.
     */
    fun shouldUseFlashTorch(): Boolean {
        var useTorch = false
        val quirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        if (quirk != null) {
            // When AE mode 5 is supported the torch is not needed.
            val supportsMode = Build.VERSION.SDK_INT >= 28 && AeModeSupport.supportedMode(quirk.a, 5) == 5
            if (!supportsMode) {
                useTorch = true
            }
        }
        CameraLog.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useTorch")
        return useTorch
    }

    /**
     * Completes the pending response with the received response; `call` is not consulted.
     */
    override fun resumeWith(call: HttpCall, response: HttpResponse) {
        CallResumer.resumeWithResponse(target as PendingResponse, response)
    }

    override fun cancel() {}

    /**
     * Does nothing when the menu view has no mode-change callback set.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (target as ActionMenuView).y
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Suspends until the transformed store flow emits its first value and returns that value.
     */
    override suspend fun resolve(): Any? {
        val flow = (target as ValueStore).flow
        return TransformFlow(flow, 24).first()
    }

    /**
     * Returns the smallest value reported by the wrapped loaders, skipping any that report
     * Long.MIN_VALUE; if all skip or the array is empty, Long.MIN_VALUE. Example: 500, MIN_VALUE
     * and 300 give 300.
     */
    override fun getMaxTimestamp(): Long {
        var min = Long.MAX_VALUE
        for (loader in target as Array<ChainedLoader>) {
            val position = loader.getMaxTimestamp()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Completes the pending response with the failure instead of a response.
     */
    override fun resumeWithException(call: HttpCall, th: Throwable) {
        CallResumer.resumeWithError(target as PendingResponse, th)
    }

    // Drops the '#' placeholders of the mask that lie before the offset.
    override fun stripHashOffset(offset: Int): Int {
        // A null mask returns the offset unchanged.
        var result = offset
        val mask = (target as MaskTransformation).spec.mask
        if (mask != null) {
            if (offset == 0) {
                result = 0
            } else {
                // The prefix is cut at the mask length, so offsets past the end look at the whole
                // mask.
                val prefix = mask.substring(0, Math.min(offset, mask.length))
                val builder = StringBuilder()
                for (position in 0 until prefix.length) {
                    val ch = prefix[position]
                    if (ch != '#') {
                        builder.append(ch)
                    }
                }
                val stripped = builder.toString()
                val length = stripped.length
                // Subtracts the count of non-'#' characters in the prefix, plus one more when the
                // offset runs past the mask. Example: mask "(##) ###" with offset 5 has three
                // literals in "(##) " and gives 2; offset 10 gives 10 - 4 = 6.
                result = offset - if (offset > mask.length) length + 1 else length
            }
        }
        return result
    }

    override fun applyDisplay(consumer: DisplayConsumer) {
        // The consumer receives the window manager's default display synchronously.
        consumer.accept((target as WindowManager).defaultDisplay)
    }

    /**
     * Width and height both report the button's collapsed size, and both paddings its collapsed
     * padding, so the collapsed shape is square.
     */
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * Reports the failed load to the source's dispatcher with fixed placeholder values, logs a
     * warning, refreshes the manifest, and returns `NO_RETRY` so this load is not attempted again.
     */
    override fun onLoadError(loadable: Loadable, iOException: IOException, errorCount: Int): RetryAction {
        val parsed = loadable as ParsedLoadable
        val source = target as DashSource
        val idCounter = LoadEvent.idCounter
        val taskId = parsed.taskId
        val uri = parsed.dataSource.uri
        val event = LoadEvent()
        source.eventDispatcher.loadError(
            event,
            parsed.dataType,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L,
            iOException,
            true
        )
        MediaLog.warn("DashMediaSource", "Failed to resolve time offset.", iOException)
        source.updateManifest(true)
        return TaskLoader.NO_RETRY
    }

    /**
     * Copies the input view's current text into the view model's text holder; when the view model
     * or its holder is null the text is dropped.
     */
    override fun k() {
        val binding = target as FormBinding
        val text = TextAdapters.textOf(binding.inputView)
        val viewModel = binding.viewModel
        if (viewModel != null) {
            val data = viewModel.text()
            if (data != null) {
                data.l(text)
            }
        }
    }

    override fun lock() {
        (target as Lock).lock()
    }

    /**
     * After reporting completion, stores the loaded value minus `elapsedMs` as the source's time
     * offset before refreshing the manifest. Example: result 10000 and elapsed 1200 store 8800.
     * The result must be a Long or the cast throws.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedMs: Long, durationMs: Long) {
        val parsed = loadable as ParsedLoadable
        val source = target as DashSource
        val idCounter = LoadEvent.idCounter
        val taskId = parsed.taskId
        val uri = parsed.dataSource.uri
        val event = LoadEvent()
        source.eventDispatcher.loadCompleted(
            event,
            parsed.dataType,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L
        )
        source.timeOffset = (parsed.result as Long) - elapsedMs
        source.updateManifest(true)
    }

    /**
     * True as soon as one loader is pending; an empty array gives false.
     */
    override fun anyPending(): Boolean {
        for (loader in target as Array<ChainedLoader>) {
            if (loader.anyPending()) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 16 passes the error to the result sink; any other kind treats `target` as the video
     * recorder.
     */
    override fun onFailure(th: Throwable) {
        when (kind) {
            16 -> {
                (target as ResultSink).fail(th)
                return
            }
            else -> {
                val recorder = target as VideoRecorder
                // The condition passed here is whether an active recording exists, and it is
                // checked before the recording is finished.
                android.support.v4.media.session.f_2.z(
                    "In-progress recording shouldn't be null",
                    recorder.activeRecording != null
                )
                CameraLog.debug("Recorder", "Encodings end with error: $th")
                // The finish code depends on whether the recorder already holds a pending failure;
                // `th` is passed as the cause either way.
                recorder.finishRecording(if (recorder.pendingFailure == null) 8 else 6, th)
                return
            }
        }
    }

    /**
     * For kind 16, an exception thrown while completing the sink is routed to `fail`, so the sink
     * always gets one outcome call.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            16 -> {
                val sink = target as ResultSink
                try {
                    sink.complete(result)
                } catch (th: Throwable) {
                    sink.fail(th)
                }
                return
            }
            else -> {
                CameraLog.debug("Recorder", "Encodings end successfully.")
                val recorder = target as VideoRecorder
                // Finishes with the code and cause already stored on the recorder, not with
                // `result`.
                recorder.finishRecording(recorder.finishCode, recorder.finishCause)
                return
            }
        }
    }

    /**
     * Square layout params whose sides are the collapsed size.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedMs: Long, durationMs: Long, released: Boolean) {
        val parsed = loadable as ParsedLoadable
        (target as DashSource).handleLoadCanceled(parsed)
    }

    // Returns the position just after the offset-th '#' of the mask.
    override fun findHashIndex(offset: Int): Int {
        // A null mask returns the offset unchanged, and offset 0 maps to 0.
        val mask = (target as MaskTransformation).spec.mask ?: return offset
        if (offset == 0) {
            return 0
        }
        var position = 0
        var hashCount = 0
        var found = -1
        for (index in 0 until mask.length) {
            val ch = mask[index]
            // `position` is 1-based, so a match records the index just after that '#'.
            position++
            if (ch == '#' && ++hashCount == offset) {
                found = position
            }
        }
        // When the mask holds fewer than `offset` '#' characters, the surplus is counted on past
        // the end of the mask. Example: "(##) ###" with offset 2 gives 3; offset 7 finds five '#'
        // and gives 7 - 5 + 9 = 11.
        return if (found == -1) offset - hashCount + (mask.length + 1) else found
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                val part = target as PackagePart
                // Kind 1 prints the part followed by the keys of the map read through its first
                // delegated property; other kinds use the default text.
                return "$part: " +
                    (StorageValues.getValue(part.contents, PackagePart.delegatedProperties[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    /**
     * Same rule as `getMaxTimestamp`, but over each loader's minimum value.
     */
    override fun getMinTimestamp(): Long {
        var min = Long.MAX_VALUE
        for (loader in target as Array<ChainedLoader>) {
            val position = loader.getMinTimestamp()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    // Repeats until no loader that is next in line, or already behind the playback position, makes progress.
    override fun flushUntil(info: LoadingInfo): Boolean {
        // Each pass takes the earliest next timestamp across loaders, flushes every loader at that
        // timestamp or at or behind the playback position, and stops when no loader reported
        // progress or all report Long.MIN_VALUE; the return says whether any pass changed
        // anything.
        var changed = false
        var madeProgress: Boolean
        do {
            val next = getMaxTimestamp()
            if (next == Long.MIN_VALUE) {
                return changed
            }
            madeProgress = false
            for (loader in target as Array<ChainedLoader>) {
                val loaderNext = loader.getMaxTimestamp()
                val isBehind = loaderNext != Long.MIN_VALUE && loaderNext <= info.playbackPosition
                if (loaderNext == next || isBehind) {
                    // The non-short-circuit `or` makes every eligible loader flush even after one
                    // has already reported progress.
                    madeProgress = madeProgress or loader.flushUntil(info)
                }
            }
            changed = changed or madeProgress
        } while (madeProgress)
        return changed
    }

    override fun seekTo(l: Long) {
        // Every loader is moved to the same position, in array order.
        for (loader in target as Array<ChainedLoader>) {
            loader.seekTo(l)
        }
    }

    override fun matchesContentType(contentType: ContentTypeSpec): Boolean {
        // Matching is delegated to the given spec, tested against the held one.
        return contentType.matches(target as ContentTypeSpec)
    }

    /**
     * Two null items are equal, two non-null items defer to the callback, and exactly one null
     * throws AssertionError rather than returning false.
     */
    fun contentsMatch(oldPosition: Int, newPosition: Int): Boolean {
        val callback = target as x0_2
        val oldItem = callback.c.get(oldPosition)
        val newItem = callback.d.get(newPosition)
        if (oldItem != null && newItem != null) {
            return ((callback.f as AsyncListDiffer<*>).b.c as s_2<Any>).areContentsTheSame(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }
}
