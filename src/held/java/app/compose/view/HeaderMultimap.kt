/*
 * Wraps one untyped delegate object and reinterprets it by cast in each method: as a multipart
 * form builder, a map of string value lists, a bounded key queue, an analytics hub, camera
 * controls, ripple parameters, an annotation set, a type reference, or a timeline window used
 * while the instance itself is cast to PlayerImpl. The constructor that ran decides which delegate
 * is stored, and any method whose cast does not match that delegate fails with ClassCastException.
 * Seek methods all funnel through seekToOffset and seekToCurrentItem into the abstract
 * seekStartInternal. The value-map methods share getOrCreateValues, with checkValue and onKeyAdded
 * as overridable hooks.
 */
package app.compose.view

import analytics.AnalyticsHub
import analytics.HubComponent
import analytics.HubController
import analytics.HubSettings
import analytics.HubTransport
import analytics.WorkHandler
import android.content.Context
import android.media.MediaCodecInfo
import android.os.Bundle
import annotations.AnnotationHolder
import annotations.AnnotationSet
import bitmapcache.PoolKey
import camera.CameraConfig
import camera.CameraControls
import camera.CaptureOptions
import canvas.CanvasDrawContext
import colormath.ColorOps
import colors.ColorSupplier
import com.google.android.gms.common.internal.Preconditions
import com.google.common.util.concurrent.ListenableFuture
import com.ixsafen.api.client.data.SdkUploadMetaData
import collect.FixedList
import drawing.NodeDrawScope
import features.FeatureSettings
import geometry.SizeOps
import imageutil.Hex
import indication.RippleParams
import interaction.InteractionEvent
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import loading.DataLoader
import loading.DataOpener
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import logging.StatusLogger
import media.IllegalSeekPositionError
import media.MediaEntry
import media.PlayerControls
import media.TimelineWindow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import playback.MediaSourceHolder
import playback.MediaSourceHolderSnapshot
import playback.MediaSourceListUpdate
import playback.PlayerImpl
import playback.PlaylistTimeline
import receivers.TypedReceiver
import ripple.RippleDrawing
import ripplemath.RippleRadius
import sessions.SessionConfigBuilder
import signals.Signal
import source.MediaSourceItem
import source.ShuffleIndices
import statevalues.DerivedState
import support.CodecQueryException
import support.DrawOps
import typesystem.TypeRef
import util.TimeUtil
import values.IgnoreCaseMap
import values.ValueSource
import values.ValuesBuilder

abstract class HeaderMultimap : PlayerControls, CameraControls, RippleDrawing, ValuesBuilder, TypedReceiver,
    AnnotationHolder, HubComponent, LoaderFactory {

    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Casts the delegate to the queue built by the kind 15 constructor; once 20 keys are queued, a
     * new key is dropped without evicting an older one, and the caller gets no signal that this
     * happened.
     */
    open fun offerToPool(key: PoolKey) {
        @Suppress("UNCHECKED_CAST")
        val pool = delegate as ArrayDeque<PoolKey>
        // The pool keeps at most 20 keys.
        if (pool.size < 20) {
            pool.offer(key)
        }
    }

    /**
     * Creates the list for the name first, so onKeyAdded fires even when values is empty; each
     * value then passes checkValue before it is added, and a value rejected midway leaves the
     * values already added by this call in place.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val list = getOrCreateValues(name)
        for (value in values) {
            checkValue(value)
            list.add(value)
        }
    }

    /**
     * Pure forwarding to the CameraControls delegate; the other camera overrides in this class use
     * the same pattern and need a delegate that implements CameraControls.
     */
    override fun onCapturing() {
        (delegate as CameraControls).onCapturing()
    }

    /**
     * Passes a negative offset, which seekToOffset clamps at zero: at 4000 ms with a 10000 ms back
     * increment the target of -6000 becomes 0.
     */
    open fun seekBack() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        seekToOffset(11, -player.seekBackIncrementMs)
    }

    /**
     * Passes a positive offset, which seekToOffset caps at a known duration: 58000 ms plus a 15000
     * ms increment on a 60000 ms item seeks to 60000.
     */
    open fun seekForward() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        seekToOffset(12, player.seekForwardIncrementMs)
    }

    /**
     * The command argument is not used here; the seek stays in the current media item with
     * isRepeatingCurrentItem false.
     */
    open fun seekToCurrentItem(command: Int, positionMs: Long) {
        seekStartInternal((this as PlayerImpl).getCurrentMediaItemIndex(), positionMs, false)
    }

    /**
     * Does nothing when the timeline is empty or an ad is playing. Otherwise it finds the next
     * window index, with repeat-one treated as repeat-off and shuffle honoured, and seeks to that
     * item's start with TIME_UNSET. With no next item, only a live and dynamic current item is
     * sought, to its own start.
     */
    open fun seekToNext() {
        val player = this as PlayerImpl
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.getCurrentTimeline()
            val nextIndex: Int
            if (timeline.isEmpty()) {
                nextIndex = -1
            } else {
                val currentIndex = player.getCurrentMediaItemIndex()
                player.verifyApplicationThread()
                val repeatMode = player.repeatMode
                // Repeat-one counts as repeat-off when looking for the neighbouring item.
                val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                nextIndex = timeline.getNextWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeEnabled)
            }
            if (nextIndex != -1) {
                // The next index is worked out a second time from a fresh timeline read; the seek
                // uses this second result, and a -1 here skips the seek entirely.
                val nextTimeline = player.getCurrentTimeline()
                val targetIndex: Int
                if (nextTimeline.isEmpty()) {
                    targetIndex = -1
                } else {
                    val currentIndex = player.getCurrentMediaItemIndex()
                    player.verifyApplicationThread()
                    val repeatMode = player.repeatMode
                    val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                    player.verifyApplicationThread()
                    targetIndex = nextTimeline.getNextWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeEnabled)
                }
                if (targetIndex != -1) {
                    // An index equal to the current one is sought with isRepeatingCurrentItem
                    // true; any other index with false.
                    if (targetIndex == player.getCurrentMediaItemIndex()) {
                        seekStartInternal(player.getCurrentMediaItemIndex(), TIME_UNSET, true)
                    } else {
                        seekStartInternal(targetIndex, TIME_UNSET, false)
                    }
                }
            } else if (isCurrentItemLive() && isCurrentItemDynamic()) {
                // Reached only when no next item exists; a live, dynamic current item is sought to
                // TIME_UNSET within itself, and every other case does nothing.
                seekStartInternal(player.getCurrentMediaItemIndex(), TIME_UNSET, false)
            }
        }
    }

    /**
     * The target is the current position plus the offset, clamped to the range 0 to duration when
     * the duration is known and only kept at or above 0 when it is TIME_UNSET; position 5000 with
     * offset -2000 gives 3000, and with offset -7000 gives 0.
     */
    open fun seekToOffset(command: Int, offsetMs: Long) {
        val player = this as PlayerImpl
        val targetMs = player.getCurrentPosition() + offsetMs
        val durationMs = player.getDuration()
        seekToCurrentItem(command, Math.max(if (durationMs != TIME_UNSET) Math.min(targetMs, durationMs) else targetMs, 0L))
    }

    /**
     * Mirrors seekToNext for the previous item. For a live item that is not seekable it moves to
     * the previous item whenever one exists and otherwise does nothing. For any other item it
     * moves to the previous item only when one exists and the position is at most 3000 ms; in
     * every remaining case it restarts the current item at 0 through seekToCurrentItem with
     * command 7.
     */
    open fun seekToPrevious() {
        val player = this as PlayerImpl
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.getCurrentTimeline()
            val previousIndex: Int
            if (timeline.isEmpty()) {
                previousIndex = -1
            } else {
                val currentIndex = player.getCurrentMediaItemIndex()
                player.verifyApplicationThread()
                val repeatMode = player.repeatMode
                val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                previousIndex = timeline.getPreviousWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeEnabled)
            }
            val hasPrevious = previousIndex != -1
            // In this branch the absence of a previous item means no seek at all, not a restart of
            // the current item.
            if (isCurrentItemLive() && !isCurrentItemSeekable()) {
                if (hasPrevious) {
                    val previousTimeline = player.getCurrentTimeline()
                    val targetIndex: Int
                    if (previousTimeline.isEmpty()) {
                        targetIndex = -1
                    } else {
                        val currentIndex = player.getCurrentMediaItemIndex()
                        player.verifyApplicationThread()
                        val repeatMode = player.repeatMode
                        val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyApplicationThread()
                        targetIndex = previousTimeline.getPreviousWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeEnabled)
                    }
                    if (targetIndex != -1) {
                        if (targetIndex == player.getCurrentMediaItemIndex()) {
                            seekStartInternal(player.getCurrentMediaItemIndex(), TIME_UNSET, true)
                        } else {
                            seekStartInternal(targetIndex, TIME_UNSET, false)
                        }
                    }
                }
            } else {
                if (hasPrevious) {
                    // At 2500 ms with a previous item the previous item starts; at 3500 ms the
                    // code falls through to restarting the current item at 0.
                    val positionMs = player.getCurrentPosition()
                    player.verifyApplicationThread()
                    // Within the first three seconds the previous item is played instead of restarting this one.
                    if (positionMs <= 3000L) {
                        val previousTimeline = player.getCurrentTimeline()
                        val targetIndex: Int
                        if (previousTimeline.isEmpty()) {
                            targetIndex = -1
                        } else {
                            val currentIndex = player.getCurrentMediaItemIndex()
                            player.verifyApplicationThread()
                            val repeatMode = player.repeatMode
                            val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
                            player.verifyApplicationThread()
                            targetIndex = previousTimeline.getPreviousWindowIndex(currentIndex, effectiveRepeatMode, player.shuffleModeEnabled)
                        }
                        // A recomputed index of -1 returns without the restart below, so nothing
                        // is sought.
                        if (targetIndex == -1) {
                            return
                        }
                        if (targetIndex == player.getCurrentMediaItemIndex()) {
                            seekStartInternal(player.getCurrentMediaItemIndex(), TIME_UNSET, true)
                            return
                        }
                        seekStartInternal(targetIndex, TIME_UNSET, false)
                        return
                    }
                }
                // Reached when there is no previous item or the position is past 3000 ms.
                seekToCurrentItem(7, 0L)
            }
        }
    }

    /**
     * Adds two parts under the same name to the multipart builder delegate: first a plain text
     * field whose value is the file name, then the file part carrying the bytes. The body is built
     * first, so a malformed fileType makes toMediaType throw before either part is added.
     */
    open fun addFilePart(fileName: String, fileType: String, name: String, data: ByteArray) {
        val body = data.toRequestBody(fileType.toMediaType())
        (delegate as MultipartBody.Builder).addFormDataPart(name, fileName)
            .addFormDataPart(name, fileName, body)
    }

    open fun addFileData(data: ByteArray, fileName: String, fileType: String) {
        // Always uses the form field name "file".
        addFilePart(fileName, fileType, "file", data)
    }

    /**
     * Needs the MultipartBody.Builder delegate set by the sdkSource/sdkVersion constructor.
     */
    open fun addFormField(key: String, value: String) {
        (delegate as MultipartBody.Builder).addFormDataPart(key, value)
    }

    /**
     * Replaces the whole playlist with the single given item: it builds a media source for it,
     * removes every existing holder snapshot and its shuffle entries, inserts the new holder,
     * masks the playback info to the new timeline at its first window, posts the change to the
     * internal player as message 17 and then publishes the masked info.
     */
    open fun setMediaSources(mediaItem: MediaEntry) {
        val mediaItems = FixedList.of(mediaItem)
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        val mediaSources = ArrayList<MediaSourceItem>()
        for (i in 0 until mediaItems.length) {
            val item: MediaEntry = mediaItems.get(i)
            mediaSources.add(player.mediaSourceFactory.createMediaSource(item))
        }
        player.verifyApplicationThread()
        player.getCurrentWindowIndexInternal(player.playbackInfo)
        player.getCurrentPosition()
        // Incremented once per call, before the message below is posted.
        player.pendingOperationAcks++
        val holders = player.mediaSourceHolderSnapshots
        if (!holders.isEmpty()) {
            val size = holders.size
            // Removing from the end keeps the remaining indices valid during removal; afterwards
            // holders is empty.
            for (i in size - 1 downTo 0) {
                holders.removeAt(i)
            }
            // Drop the removed items from the shuffle order and shift the remaining indices down.
            val shuffleOrder = player.shuffleOrder
            // Shuffle entries below size belong to removed items and are dropped; the others shift
            // down by size and keep their order, and negative entries are copied unchanged. With
            // size 2 and shuffled [3, 0, 2, 1], index 3 becomes 1 at slot 0, index 2 becomes 0 at
            // slot 1, giving [1, 0].
            val shuffled = shuffleOrder.shuffled
            val remaining = IntArray(shuffled.size - size)
            var removedCount = 0
            for (i in shuffled.indices) {
                var index = shuffled[i]
                if (index >= 0 && index < size) {
                    removedCount++
                } else {
                    val target = i - removedCount
                    if (index >= 0) {
                        index -= size
                    }
                    remaining[target] = index
                }
            }
            // The new order's Random is seeded from the old order's generator, so later shuffles
            // follow on from the previous sequence.
            player.shuffleOrder = ShuffleIndices(remaining, Random(shuffleOrder.random.nextLong()))
        }
        val holdersToAdd = ArrayList<MediaSourceHolder>()
        for (i in mediaSources.indices) {
            // Each holder keeps the player's lazy-preparation setting, and its snapshot is
            // inserted at position i, so the new items fill the front of the now-empty list.
            val holder = MediaSourceHolder(mediaSources[i], player.useLazyPreparation)
            holdersToAdd.add(holder)
            holders.add(i, MediaSourceHolderSnapshot(holder.uid, holder.source))
        }
        player.shuffleOrder = player.shuffleOrder.cloneAndInsert(holdersToAdd.size)
        val timeline = PlaylistTimeline(holders, player.shuffleOrder)
        val isEmpty = timeline.isEmpty()
        val windowCount = timeline.windowCount
        if (!isEmpty && -1 >= windowCount) {
            throw IllegalSeekPositionError()
        }
        // The first window honours shuffle mode, and the masked position is that window at
        // TIME_UNSET.
        val firstIndex = timeline.getFirstWindowIndex(player.shuffleModeEnabled)
        val maskedInfo = player.maskTimelineAndPosition(
            player.playbackInfo, timeline, player.maskWindowPosition(timeline, firstIndex, TIME_UNSET)
        )
        var playbackState = maskedInfo.playbackState
        // A masked state of 1 is kept as is; otherwise a found first window inside a non-empty
        // timeline gives 2 and anything else gives 4. When the timeline is empty firstIndex is -1
        // and the masked state is kept unchanged.
        if (firstIndex != -1 && playbackState != 1) {
            playbackState = if (!timeline.isEmpty() && firstIndex < windowCount) 2 else 4
        }
        val updatedInfo = maskedInfo.copyWithPlaybackState(playbackState)
        val startPositionUs = TimeUtil.msToUs(TIME_UNSET)
        val shuffleOrder = player.shuffleOrder
        // The start position sent to the internal player is TIME_UNSET converted by msToUs,
        // together with the new holders, the shuffle order and the first index.
        player.internalPlayer.handler.obtainMessage(
            17, MediaSourceListUpdate(holdersToAdd, shuffleOrder, firstIndex, startPositionUs)
        ).sendToTarget()
        // The flag passed fourth is true only when the period uid changed and the previous
        // timeline was not empty.
        player.updatePlaybackInfo(
            updatedInfo, 0, 1,
            !player.playbackInfo.periodId.periodUid.equals(updatedInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(),
            4, player.getCurrentPositionUsInternal(updatedInfo), -1, false
        )
    }

    override fun addSessionConfig(builder: SessionConfigBuilder) {
        (delegate as CameraControls).addSessionConfig(builder)
    }

    open fun addUploadMetadata(data: SdkUploadMetaData) {
        // Encodes the metadata with the shared serialization format object and sends the result as
        // the sdk_metadata form field, so it needs the multipart delegate.
        val json = com.ixsafen.api.client.d_2.a
        addFormField("sdk_metadata", json.encodeToString(data))
    }

    /**
     * Default builder hooks: this one and failStartArray, failStartObject and failCreateObject all
     * throw a RuntimeException naming the concrete class and, where given, the key, so a subclass
     * must override every call it expects to receive.
     */
    open fun onSetting(key: String?, first: Any?, second: Any?) {
        throw RuntimeException("Invalid or non Implemented status setValue in " + javaClass.toString() + " key=" + key)
    }

    open fun failStartArray(key: String?): HeaderMultimap {
        throw RuntimeException("Invalid or non Implemented status startArray in " + javaClass.toString() + " key=" + key)
    }

    open fun failStartObject(key: String?): HeaderMultimap {
        throw RuntimeException("Invalid or non Implemented status startObject(String key) in " + javaClass.toString() + " key=" + key)
    }

    /**
     * No-op hook that getOrCreateValues calls just before a new name's list is stored.
     */
    open fun onKeyAdded(name: String) {
    }

    override fun setParameters(c: CameraConfig) {
        (delegate as CameraControls).setParameters(c)
    }

    /**
     * No-op check run on every value before it is stored; an override that throws keeps the value
     * out of the map.
     */
    open fun checkValue(value: String) {
    }

    /**
     * Reads the settings from the AnalyticsHub delegate and passes them through
     * AnalyticsHub.requireInitialized before returning them.
     */
    open fun getCameraInfo(): HubSettings {
        val settings = (delegate as AnalyticsHub).settings
        AnalyticsHub.requireInitialized(settings)
        return settings
    }

    open fun getCameraControl(): HubController {
        val controller = (delegate as AnalyticsHub).controller
        AnalyticsHub.requireInitialized(controller)
        return controller
    }

    /**
     * Fetches the hub's work handler, checks it with requireActive, then calls its shutdownCamera.
     */
    open fun shutdownCamera() {
        val handler = (delegate as AnalyticsHub).handler
        AnalyticsHub.requireActive(handler)
        handler.shutdownCamera()
    }

    override fun setFlashMode(mode: Int) {
        (delegate as CameraControls).setFlashMode(mode)
    }

    override fun open() {
        (delegate as CameraControls).open()
    }

    override fun requestCapture(secondsLeft: Int): ListenableFuture<*> {
        return (delegate as CameraControls).requestCapture(secondsLeft)
    }

    /**
     * Ignores the registry and wraps the delegate, cast to DataOpener, in a new DataLoader built
     * with 2.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return DataLoader(delegate as DataOpener, 2)
    }

    override fun close() {
        (delegate as CameraControls).close()
    }

    /**
     * Returns an unmodifiable view of the entry set, not a copy, so later addValue or clear calls
     * show through it while callers cannot change the set itself.
     */
    override fun getEntries(): Set<Map.Entry<String, List<String>>> {
        @Suppress("UNCHECKED_CAST")
        val entries = (delegate as Map<String, List<String>>).entries
        return Collections.unmodifiableSet(entries)
    }

    override fun setOptions(m: CaptureOptions) {
        (delegate as CameraControls).setOptions(m)
    }

    override fun enableTorch(torch: Boolean): ListenableFuture<*> {
        return (delegate as CameraControls).enableTorch(torch)
    }

    override fun submitCaptureRequests(requests: ArrayList<*>, captureMode: Int, flashType: Int): ListenableFuture<*> {
        return (delegate as CameraControls).submitCaptureRequests(requests, captureMode, flashType)
    }

    /**
     * A null delegate reaches throwAnnotatedNullError(1), which always throws
     * IllegalStateException, so the NullPointerException line after it is never reached.
     */
    override fun getAnnotations(): AnnotationSet {
        val annotations = delegate as AnnotationSet?
        if (annotations == null) {
            throwAnnotatedNullError(1)
            throw NullPointerException()
        }
        return annotations
    }

    /**
     * Index 1 selects the getType return-null message and IllegalStateException; as with
     * getAnnotations the helper always throws.
     */
    override fun getType(): TypeRef {
        val type = delegate as TypeRef?
        if (type == null) {
            throwReceiverValueNullError(1)
            throw NullPointerException()
        }
        return type
    }

    /**
     * Unlike appendAll, checkValue runs before the list is looked up, so a rejected value never
     * creates a new name or fires onKeyAdded.
     */
    open fun addValue(name: String, value: String) {
        checkValue(value)
        getOrCreateValues(name).add(value)
    }

    /**
     * Copies every name and value from the source through addValue, so each value is checked and
     * each new name fires onKeyAdded.
     */
    open fun forEachValue(stringValues: ValueSource) {
        stringValues.forEach { name, values ->
            values.forEach { value ->
                addValue(name, value)
            }
        }
    }

    /**
     * Empties the delegate map, dropping every name together with its list.
     */
    open fun clear() {
        (delegate as MutableMap<*, *>).clear()
    }

    override fun getState(): CameraConfig = (delegate as CameraControls).getState()

    open fun mapValue(value: Any?): Any? {
        return value
    }

    /**
     * Returns the delegate map's key set directly, without the unmodifiable wrapper that
     * getEntries applies.
     */
    override fun names(): Set<String> {
        @Suppress("UNCHECKED_CAST")
        return (delegate as Map<String, *>).keys
    }

    open fun failCreateObject(): Any? {
        throw RuntimeException("Invalid or non Implemented status createObject() in " + javaClass.toString())
    }

    /**
     * Returns null for an unknown name; otherwise the stored list object itself.
     */
    override fun getValues(name: String): List<String>? {
        @Suppress("UNCHECKED_CAST")
        return (delegate as Map<String, List<String>>)[name]
    }

    /**
     * Draws the ripple circle from the RippleParams delegate. A NaN radius means none was given,
     * so the end radius comes from the scope size and the bounded flag; otherwise the given radius
     * goes through toPx. The alpha is read from its derived state on every draw, and at 0 or below
     * nothing is drawn.
     */
    open fun drawRipple(scope: NodeDrawScope, radius: Float, color: Long) {
        val params = delegate as RippleParams
        val radiusUnset = radius.isNaN()
        val bounded = params.bounded
        val radiusPx = if (radiusUnset) RippleRadius.endRadius(scope, bounded, scope.getSize()) else scope.toPx(radius)
        val alpha = ((params.alpha as DerivedState).currentValue() as Number).toFloat()
        if (alpha > 0.0f) {
            val rippleColor = ColorOps.withAlpha(alpha, color)
            if (bounded) {
                val width = SizeOps.width(scope.getSize())
                val height = SizeOps.height(scope.getSize())
                val drawContext: CanvasDrawContext = scope.canvasScope.drawContext
                val previousSize = drawContext.getSize()
                // save and restore bracket the clip to the node's width and height, so the clip
                // does not carry over to later drawing on the same canvas.
                drawContext.getCanvas().save()
                ((drawContext.transformOwner as com.google.android.material.appbar.b_2).b as CanvasDrawContext)
                    .getCanvas().clipRect(0.0f, 0.0f, width, height, 1)
                DrawOps.drawCircle(scope, rippleColor, radiusPx, 0L, 124)
                drawContext.getCanvas().restore()
                // Puts back the draw context size that was read before the clip.
                drawContext.setSize(previousSize)
            } else {
                DrawOps.drawCircle(scope, rippleColor, radiusPx, 0L, 124)
            }
        }
    }

    /**
     * On first use of a name, creates an empty list, calls onKeyAdded and then stores the list;
     * later calls return that same list, so adding to the result changes the map.
     */
    open fun getOrCreateValues(name: String): MutableList<String> {
        @Suppress("UNCHECKED_CAST")
        val values = delegate as MutableMap<String, MutableList<String>>
        var list = values[name]
        if (list == null) {
            list = ArrayList()
            onKeyAdded(name)
            values[name] = list
        }
        return list
    }

    /**
     * Returns the first stored value, or null when the name is absent or its list is empty.
     */
    open fun get(name: String): String? {
        val list = getValues(name)
        return list?.firstOrNull()
    }

    /**
     * Passes the TimelineWindow delegate to getWindow for the current item and converts the
     * window's microsecond duration to milliseconds; an empty timeline returns TIME_UNSET.
     */
    open fun getContentDuration(): Long {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return if (timeline.isEmpty()) {
            TIME_UNSET
        } else {
            TimeUtil.usToMs(timeline.getWindow(player.getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).durationUs)
        }
    }

    /**
     * Runs createObject on the Default dispatcher; runCatching turns any Throwable, including the
     * RuntimeException from failCreateObject and a CancellationException, into a failed Result.
     */
    open suspend fun loadInBackground(): Result<Any?> {
        return withContext(Dispatchers.Default) {
            runCatching { createObject() }
        }
    }

    override fun resetControls() {
        (delegate as CameraControls).resetControls()
    }

    open fun isCommandAvailable(command: Int): Boolean {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // The command number is used directly as a position in the flag array of the player's
        // available commands.
        return player.availableCommands.flags.flagArray.get(command)
    }

    /**
     * The three current-item checks share one pattern: false for an empty timeline, otherwise one
     * window property read through the TimelineWindow delegate at the current index.
     */
    open fun isCurrentItemDynamic(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).isDynamic
    }

    open fun isCurrentItemLive(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).isLive()
    }

    open fun isCurrentItemSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).isSeekable
    }

    /**
     * The context, feature settings and logger are read from the hub without checks, while
     * getTransport and getHandler first pass their value through requireActive.
     */
    override fun getContext(): Context = (delegate as AnalyticsHub).context

    override fun getFeatureSettings(): FeatureSettings = (delegate as AnalyticsHub).featureSettings

    override fun getLogger(): StatusLogger = (delegate as AnalyticsHub).statusLogger

    override fun getTransport(): HubTransport {
        val transport = (delegate as AnalyticsHub).transport
        AnalyticsHub.requireActive(transport)
        return transport
    }

    override fun getHandler(): WorkHandler {
        val handler = (delegate as AnalyticsHub).handler
        AnalyticsHub.requireActive(handler)
        return handler
    }

    constructor(hub: AnalyticsHub) {
        // Checks the hub with Preconditions.checkNotNull before storing it.
        Preconditions.checkNotNull(hub)
        delegate = hub
    }

    /**
     * The builder becomes the delegate before the fields are added, so addFormField can cast it;
     * sdk_source and sdk_version become the first two parts, then the type is set to FORM.
     */
    constructor(sdkSource: String, sdkVersion: String) {
        val builder = MultipartBody.Builder()
        delegate = builder
        addFormField("sdk_source", sdkSource)
        addFormField("sdk_version", sdkVersion)
        builder.setType(MultipartBody.FORM)
    }

    constructor(annotations: AnnotationSet?) {
        // Index 0 selects the constructor-argument message and IllegalArgumentException.
        if (annotations == null) {
            throwAnnotatedNullError(0)
            throw NullPointerException()
        }
        delegate = annotations
    }

    constructor(type: TypeRef?) {
        if (type == null) {
            throwReceiverValueNullError(0)
            throw NullPointerException()
        }
        delegate = type
    }

    // The kind selects the backing object: 10 a bundle, 15 a bounded key queue, anything else a timeline window.
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            10 -> {
                delegate = Bundle()
                return
            }
            15 -> {
                val hexChars = Hex.HEX_CHARS
                // The queue's initial capacity of 20 matches the limit that offerToPool enforces.
                delegate = ArrayDeque<PoolKey>(20)
                return
            }
            else -> {
                delegate = TimelineWindow()
                return
            }
        }
    }

    /**
     * Any RuntimeException from getCapabilitiesForType, such as an unsupported mime type, or from
     * the null check is rethrown as CodecQueryException carrying the mime type in its message and
     * the original exception as cause.
     */
    @Throws(CodecQueryException::class)
    constructor(info: MediaCodecInfo, mimeType: String) {
        try {
            val capabilities = info.getCapabilitiesForType(mimeType)
            Objects.requireNonNull(capabilities)
            delegate = capabilities
            return
        } catch (e: RuntimeException) {
            throw CodecQueryException(
                com.google.android.gms.internal.mlkit_common.a_2.q("Unable to get CodecCapabilities for mime: ", mimeType), e
            )
        }
    }

    constructor(kind: Int) {
        // kind is ignored; the delegate is an empty IgnoreCaseMap of value lists for the value-map
        // methods.
        delegate = IgnoreCaseMap<MutableList<String>>()
    }

    constructor(bounded: Boolean, color: ColorSupplier) {
        // Builds the parameters that drawRipple reads.
        delegate = RippleParams(bounded, color)
    }

    abstract fun onInteractionEnded(interaction: InteractionEvent)

    /**
     * Every seek in this class ends here: the next and previous paths pass TIME_UNSET, and
     * seekToOffset passes a clamped millisecond position.
     */
    abstract fun seekStartInternal(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    abstract fun onInteractionStarted(interaction: InteractionEvent, scope: CoroutineScope)

    abstract fun putValue(target: Any?, value: Any?)

    abstract fun handleSignal(signal: Signal)

    /**
     * Invoked by loadInBackground on the Default dispatcher, off the caller's thread.
     */
    abstract fun createObject(): Any?

    abstract fun getLabel(): String?

    constructor()

    companion object {
        // Equals Long.MIN_VALUE + 1 and marks an unknown time, such as an unknown duration in
        // seekToOffset or the start position in the seek paths.
        private const val TIME_UNSET = -9223372036854775807L

        // Always throws. Index 1 or 2 builds the two-argument return-null message, naming getType
        // for 1 and getOriginal for 2, and throws IllegalStateException; any other index builds
        // the three-argument parameter message for receiverType in <init> and throws
        // IllegalArgumentException.
        @JvmStatic
        fun throwReceiverValueNullError(index: Int) {
            val format = if (index != 1 && index != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 1 && index != 2) 3 else 2)
            if (index != 1 && index != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (index != 1) {
                if (index != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (index != 1 && index != 2) {
                args[2] = "<init>"
            }
            // For index 0 the message reads "Argument for @NotNull parameter 'receiverType' of
            // kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue.<init>
            // must not be null".
            val message = String.format(format, *args)
            throw if (index != 1 && index != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }

        // Always throws. Index 1 builds the return-null message for getAnnotations and throws
        // IllegalStateException; any other index builds the parameter message for annotations in
        // <init> and throws IllegalArgumentException.
        @JvmStatic
        fun throwAnnotatedNullError(index: Int) {
            val format = if (index != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 1) 3 else 2)
            if (index != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (index != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (index != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (index != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }
}
