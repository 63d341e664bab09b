/*
 * Bundles many unrelated small behaviours into one class: the `kind` value set by the constructor
 * picks the branch taken in onFailure, onSuccess and toString, and every other method assumes its
 * own layout of the two untyped slots primary and secondary. Each constructor fills those slots
 * with the state its behaviour needs, such as two Rects for inset merging, a byte stream pair for
 * encoding, a concurrent cache, a quality provider with overrides, or a rule flow plus reaction
 * handler. Methods cast the slots to the types they expect, so calling a method on an instance
 * built for another layout can fail with ClassCastException. Behaviours include quoted-string
 * encoding, window-inset merging, emoji spans, video quality profile lookup, recorder and
 * audio-source future callbacks, stack trace trimming and proctoring event dispatch.
 */
package androidx.camera.view

import Hm.K_2
import K.J0_2
import K.j0_2
import K.k0_2
import X5.I_2
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.f_2
import android.text.Spannable
import android.text.SpannableString
import android.util.Rational
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.video.Quality
import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk
import androidx.core.util.Supplier
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.Q0_2
import androidx.recyclerview.widget.R0_2
import androidx.viewpager.widget.ViewPager
import audio.AudioRule
import b0.C_2
import b0.D_2
import b0.L_2
import b0.M_2
import browser.BrowserRule
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import core.SytarelRule
import device.DeviceFrameRule
import device.DeviceRule
import dispatcher.RuleFilters
import face.FaceRule
import finish.FinishRule
import gaze.GazeRule
import i0.A_2
import i0.E_2
import i0.F_2
import i0.y_2
import identity.IdentityRule
import items.ItemRule
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import models.AudioEvent
import models.BrowserEvent
import models.DeviceEvent
import models.FinishEvent
import models.ImageEvent
import models.NetworkEvent
import models.ProctoringEvent
import models.ProctoringReaction
import models.StartEvent
import models.TimerEvent
import network.NetworkRule
import person.PersonRule
import reactions.ReactionHandler
import start.StartRule
import timer.TimerRule

/**
 * Implements several callback, supplier and strategy interfaces at once; which ones give
 * meaningful results depends on the constructor used and the resulting kind.
 */
@Suppress("UNCHECKED_CAST")
open class v_2 : FutureCallback<Any?>, Supplier<Any?>, StackTraceTrimmingStrategy, Sg.m_2, J2.f_2,
    OnApplyWindowInsetsListener, j0_2, k3.k_2 {

    /** Selects which of the behaviours below this instance provides. */
    @JvmField
    val kind: Int

    /**
     * First state slot; its type depends on the constructor, for example a Rect, a
     * preferred-quality list, a ReactionHandler, a Resources object or a pending session.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second state slot, typed per constructor like primary; several methods treat it as nullable
     * and create or replace it later.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Takes secondary before primary, so a call such as v_2(recorder, session, 5) stores the
     * recorder in secondary and the session in primary, which is what the kind 5 branch of
     * onSuccess reads.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    companion object {
        /**
         * Creates a quality selector for a single preferred quality and the given fallback strategy.
         */
        @JvmStatic
        fun from(quality: Quality, fallbackStrategy: b0.c_2): v_2 {
            // Checks the quality against null and then against the Quality.h set, using the given
            // messages when a check fails.
            f_2.y(quality, "quality cannot be null")
            val contains = Quality.h.contains(quality)
            f_2.u("Invalid quality: $quality", contains)
            // Wraps the single quality in a singleton list and uses the list constructor, which
            // sets kind 4; a one-element list always passes that constructor's non-empty check.
            return v_2(Collections.singletonList(quality), fallbackStrategy)
        }

        /** Builds the quoted and escaped byte strings for the given names. */
        @JvmStatic
        fun of(vararg strings: String): v_2 {
            // Writes each name as a double-quoted literal into one shared buffer, escaping
            // characters that have a table entry plus U+2028 and U+2029, and turns any IOException
            // into an AssertionError.
            try {
                val byteStrings = arrayOfNulls<Ns.l_2>(strings.size)
                val buffer = Ns.i_2()
                for (i in strings.indices) {
                    val value = strings[i]
                    // Escape strings indexed by ASCII code; a null entry means the character is
                    // copied unchanged.
                    val replacements = i6.b_2.e
                    // 34 is the ASCII double quote, which opens the literal; the same byte closes
                    // it below.
                    buffer.g0(34)
                    val length = value.length
                    var last = 0
                    for (j in 0 until length) {
                        val ch = value[j]
                        val replacement: String = when {
                            // ASCII characters are escaped only when the table has an entry, and
                            // non-ASCII characters other than the two separators hit continue and
                            // are copied later as part of a run.
                            ch < '\u0080' -> replacements[ch.code] ?: continue
                            ch == '\u2028' -> "\\u2028"
                            ch == '\u2029' -> "\\u2029"
                            else -> continue
                        }
                        // Copies the unescaped run since the previous escape before writing the
                        // replacement; for a"b with the quote at index 1, chars 0..1 are copied,
                        // then the escape, and last becomes 2.
                        if (last < j) {
                            buffer.m0(last, j, value)
                        }
                        buffer.n0(replacement)
                        last = j + 1
                    }
                    // Copies the tail after the last escape, or the whole string when nothing
                    // needed escaping.
                    if (last < length) {
                        buffer.m0(last, length, value)
                    }
                    buffer.g0(34)
                    // Reads the accumulated bytes out as this name's byte string; the same buffer
                    // object is used for every name in the loop.
                    buffer.P()
                    byteStrings[i] = buffer.R(buffer.b)
                }
                // Stores a copy of the names alongside the combined byte strings under kind 23;
                // the false argument only selects the four-argument constructor.
                return v_2(strings.clone(), Ns.b_2.g(*(byteStrings as Array<Ns.l_2>)), false, 23)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Lets the pager apply the insets first; if they are not consumed, sends the same insets to
     * every child and keeps, per side, the smallest inset any child returned, starting from the
     * pager's own values.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.onApplyWindowInsets(v, insets)
        if (applied.isConsumed) {
            return applied
        }
        // The Rect in primary is reused on every call as the running per-side minimum.
        val res = primary as Rect
        res.left = applied.systemWindowInsetLeft
        res.top = applied.systemWindowInsetTop
        res.right = applied.systemWindowInsetRight
        res.bottom = applied.systemWindowInsetBottom
        val viewGroup: ViewGroup = secondary as ViewPager
        val childCount = viewGroup.childCount
        // Example: pager top inset 48, one child returns 48 and another 0, so the final top is 0;
        // each child receives the full applied insets, not what earlier children left.
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), applied)
            res.left = Math.min(childInsets.systemWindowInsetLeft, res.left)
            res.top = Math.min(childInsets.systemWindowInsetTop, res.top)
            res.right = Math.min(childInsets.systemWindowInsetRight, res.right)
            res.bottom = Math.min(childInsets.systemWindowInsetBottom, res.bottom)
        }
        // Returns the insets rebuilt from the minima, so a side any child fully consumed reports 0
        // to the caller.
        return applied.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom)
    }

    /**
     * Called for each matched range; creates the spannable wrapper on the first match, reusing the
     * input directly when it is already Spannable, then attaches a span for the rasterizer, and
     * returns true on every path.
     */
    override fun a(sequence: CharSequence, start: Int, end: Int, rasterizer: k3.s_2): Boolean {
        // Emojis preferred to be rendered by the system get no span.
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        if (primary as k3.x_2? == null) {
            // Only the first match creates the wrapper; later matches in the same sequence add
            // their spans to it.
            primary = k3.x_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = k3.t_2(rasterizer)
        (primary as k3.x_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Yields the wrapper accumulated by a, or whatever primary held if a never created one.
     */
    override fun b(): Any? {
        return primary as k3.x_2?
    }

    /**
     * Builds a Bundle from the value produced by primary's a() and the optional object in
     * secondary, passing false as the third argument.
     */
    override fun c(): Bundle {
        return a.a_2.o((primary as Sg.a_2).a(), secondary as fh.d_2?, false)
    }

    /**
     * Collects name=value entries for the kind 9 toString; the string template prints a null value
     * as null.
     */
    fun add(value: Any?, name: String) {
        (primary as ArrayList<String>).add("$name=$value")
    }

    /**
     * Snapshots the property map as an unmodifiable copy, so later withProperty calls do not
     * change built results; with no properties an empty map is used.
     */
    fun build(): ik.c_2 {
        val map: Map<Any?, Any?>
        if (secondary as HashMap<Any?, Any?>? == null) {
            map = Collections.emptyMap()
        } else {
            val properties = secondary as HashMap<Any?, Any?>
            map = Collections.unmodifiableMap(HashMap(properties))
        }
        val name = primary as String?
        return ik.c_2(name, map)
    }

    /**
     * Reset first so earlier encodes don't prefix the output, then writes two zero-terminated
     * strings (a null second string writes only the terminator), two longs and the raw payload
     * bytes.
     */
    fun encode(eventMessage: i4.a_2): ByteArray {
        val byteArrayOutputStream = primary as ByteArrayOutputStream
        byteArrayOutputStream.reset()
        val dataOutputStream = secondary as DataOutputStream
        try {
            dataOutputStream.writeBytes(eventMessage.a)
            dataOutputStream.writeByte(0)
            val value = eventMessage.b
            dataOutputStream.writeBytes(value ?: "")
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(eventMessage.c)
            dataOutputStream.writeLong(eventMessage.d)
            dataOutputStream.write(eventMessage.e)
            dataOutputStream.flush()
            // toByteArray returns a newly allocated array, so the next reset does not affect the
            // caller's result.
            return byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * A quality counts as supported when a profile set is found, with the quirk overrides checked
     * before the wrapped provider.
     */
    override fun g(quality: Int): Boolean {
        return lookupProfiles(quality) != null
    }

    /**
     * Resolves audio settings from the spec in primary: source and format come from helpers, the
     * channel count falls back to 1, sample rates are resolved from the spec's range and the
     * optional Rational in secondary, and the builder combines them.
     */
    override fun get(): Any? {
        val audioSpec = primary as b0.a_2
        val source = a.b_2.A(audioSpec)
        val sourceFormat = a.b_2.B(audioSpec)
        var channelCount = audioSpec.e
        // A channel count of -1 in the spec is replaced by the fallback of 1 rather than passed
        // on.
        if (channelCount == -1) {
            Gg.i_2.x("DefAudioResolver", "Using fallback AUDIO channel count: 1")
            channelCount = 1
        } else {
            Gg.i_2.x("DefAudioResolver", "Using supplied AUDIO channel count: $channelCount")
        }
        val autoRange = b0.a_2.g
        val sampleRateRange = audioSpec.d
        // When the spec uses the auto range b0.a_2.g the target rate is 44100 Hz; otherwise the
        // range's upper bound is the target, so a range of 8000..48000 targets 48000.
        val sampleRates = a.b_2.C(
            sampleRateRange,
            if (autoRange == sampleRateRange) 44100 else sampleRateRange.upper as Int,
            channelCount,
            source,
            secondary as Rational?
        )
        // Capture and encode rates are resolved separately and can differ, which is why both are
        // logged.
        val captureRate = sampleRates.a
        val encodeRate = sampleRates.b
        Gg.i_2.x(
            "DefAudioResolver",
            "Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: " + captureRate +
                "Hz. Encode sample rate: " + encodeRate + "Hz."
        )
        val settings = e0.l_2.a()
        settings.b = source
        settings.f = sourceFormat
        settings.e = channelCount
        settings.c = captureRate
        settings.d = encodeRate
        return settings.z()
    }

    override fun getParameters(): Bundle {
        return a.b_2.k((primary as Sg.a_2).a(), secondary as fh.d_2?, false)
    }

    /**
     * Walks children from fromIndex toward toIndex (exclusive) in either direction, returning the
     * first child meeting the preferred flags, else the last one met in walk order that meets the
     * acceptable flags, else null; a flag set of 0 is skipped.
     */
    fun findOneViewWithinBoundFlags(fromIndex: Int, toIndex: Int, preferredBoundFlags: Int, acceptableBoundFlags: Int): View? {
        val callback = primary as R0_2
        val parentStart = callback.b()
        val parentEnd = callback.c()
        // Example: from 5 to 2 visits 5, 4 and 3; from 0 to 3, if child 1 is acceptable and child
        // 2 preferred, child 2 is returned.
        val next = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.d(index)
            val childStart = callback.a(child)
            val childEnd = callback.e(child)
            // The shared Q0_2 object in secondary is refilled with parent and child edges for
            // every child before testing.
            val flags = secondary as Q0_2
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            // The preferred test runs first because it returns immediately; its flag value in a is
            // then overwritten for the acceptable test.
            if (preferredBoundFlags != 0) {
                flags.a = preferredBoundFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableBoundFlags != 0) {
                flags.a = acceptableBoundFlags
                if (flags.a()) {
                    acceptableMatch = child
                }
            }
            index += next
        }
        return acceptableMatch
    }

    /**
     * Traces of 1024 frames or fewer pass through unchanged; otherwise only the first strategy in
     * primary is applied (so primary must hold at least one), and the trimmer in secondary is used
     * if the result still exceeds 1024.
     */
    override fun getTrimmedStackTrace(stacktrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stacktrace.size <= 1024) {
            return stacktrace
        }
        val strategies = primary as Array<StackTraceTrimmingStrategy>
        var trimmed = stacktrace
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.getTrimmedStackTrace(stacktrace)
        }
        return if (trimmed.size > 1024) (secondary as En.g).j(trimmed) else trimmed
    }

    /**
     * Memoises one value per class in the concurrent map; if two threads race, compute may run
     * twice but putIfAbsent keeps the first stored value and both callers return it.
     */
    fun getOrCompute(key: Class<*>): Any? {
        val cache = secondary as ConcurrentHashMap<Any?, Any?>
        var value = cache[key]
        if (value == null) {
            // compute must not return null, because ConcurrentHashMap rejects null values in
            // putIfAbsent with a NullPointerException.
            value = (primary as (Class<*>) -> Any?).invoke(key)
            val previous = cache.putIfAbsent(key, value)
            if (previous != null) {
                value = previous
            }
        }
        return value
    }

    /**
     * Override entries from the quirk map in secondary take precedence, including a key mapped to
     * null; otherwise the provider in primary answers.
     */
    fun lookupProfiles(quality: Int): k0_2? {
        val extraProfiles = secondary as HashMap<Any?, Any?>?
        if (extraProfiles != null && extraProfiles.containsKey(quality)) {
            return extraProfiles[quality] as k0_2?
        }
        return (primary as j0_2).n(quality)
    }

    /**
     * Resolves the name as a string resource in the package stored in secondary; getIdentifier
     * returns 0 when nothing matches, which becomes null instead of a lookup exception.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Delegates to lookupProfiles so the quirk overrides apply here too.
     */
    override fun n(quality: Int): k0_2? {
        return lookupProfiles(quality)
    }

    /**
     * Ignores the frame data and returns the fixed value from secondary, so every interpolation
     * yields that constant.
     */
    fun getValue(frameInfo: k6.b_2): Any? {
        return secondary as I_2?
    }

    /**
     * Kinds 0 and 1 rethrow, 5 only logs, 7 retries encoder setup or moves the recorder to error,
     * 15 handles audio buffer failures, and every other kind is treated as an encoder future
     * failure.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            0 -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
            1 -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
            5 -> {
                Gg.i_2.x("Recorder", "Error in ReadyToReleaseFuture: $t")
                return
            }
            7 -> {
                Gg.i_2.V("Recorder", "VideoEncoder Setup error: $t", t)
                val setupState = secondary as am.a_2
                var retryCount = setupState.c
                // Each failure increments the counter c while it is below the limit a; once c
                // equals a, the next failure abandons setup.
                if (retryCount < setupState.a) {
                    retryCount++
                    setupState.c = retryCount
                    // Schedules the retry after D_2.v0 milliseconds on the recorder's executor and
                    // keeps the scheduled future in f.
                    val retry = V.g(this, 15)
                    val executor = (setupState.g as D_2).d
                    val delay = D_2.v0
                    val unit = TimeUnit.MILLISECONDS
                    setupState.f = lp.b_2.L().schedule(V.d_2(executor, retry, 14), delay, unit)
                } else {
                    val recorder = setupState.g as D_2
                    var pendingRecording: b0.i_2? = null
                    // State is read and changed under the recorder lock; the pending recording is
                    // taken out here but finalised only after the lock is released.
                    synchronized(recorder.h) {
                        // Ordinals 1 and 2 also take the pending recording, 0 only resets and sets
                        // ERROR, and 3 through 7 are treated as impossible states.
                        when (recorder.l.ordinal) {
                            1, 2 -> {
                                pendingRecording = recorder.p
                                recorder.p = null
                                recorder.C(-1)
                                recorder.B(C_2.ERROR)
                            }
                            0 -> {
                                recorder.C(-1)
                                recorder.B(C_2.ERROR)
                            }
                            3, 4, 5, 6, 7 -> throw AssertionError(
                                "Encountered encoder setup error while in unexpected state " + recorder.l + ": " + t
                            )
                            else -> {}
                        }
                    }
                    // Finalises the detached recording with code 7 and the setup error, outside
                    // the lock.
                    if (pendingRecording != null) {
                        recorder.i(pendingRecording, 7, t)
                    }
                }
                return
            }
            // Reacts only when the failure comes from the buffer provider currently attached to
            // the source (identity check on l); for a match it logs, and reports
            // non-IllegalStateException failures to the callback on its executor when both are
            // set.
            15 -> {
                val audioSource = secondary as e0.f_2
                if (audioSource.l === primary as i0.v_2?) {
                    Gg.i_2.x(
                        "AudioSource",
                        "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state."
                    )
                    if (t !is IllegalStateException) {
                        val executor = audioSource.j
                        val callback = audioSource.k
                        if (executor != null && callback != null) {
                            executor.execute(V.d_2(callback, t, 27))
                        }
                    }
                }
                return
            }
            else -> {
                // Removes this pending future (primary) from the encoder's tracking collection o,
                // then reports the error with code 1 for MediaCodec.CodecException and 0 for
                // anything else.
                val encoderCallback = secondary as y_2
                encoderCallback.l.o.remove(primary as i0.j?)
                val isCodecException = t is MediaCodec.CodecException
                val encoder: A_2 = encoderCallback.l
                if (isCodecException) {
                    val codecException = t as MediaCodec.CodecException
                    encoder.b(codecException.message, 1, codecException)
                } else {
                    encoder.b(t.message, 0, t)
                }
                return
            }
        }
    }

    /**
     * Success handling also depends on kind: 0 and 1 release a SurfaceTexture, 5 and 7 drive
     * recorder encoder lifecycle, 15 fills an audio input buffer, and other kinds drop the future
     * from encoder tracking.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                // Per the message, a result whose a equals 3 fails the check; after it, the
                // SurfaceTexture is released and the view's reference j is cleared.
                f_2.z(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as E.i_2).a != 3
                )
                Gg.i_2.x("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val textureView: x_2 = (secondary as w_2).a
                if (textureView.j != null) {
                    textureView.j = null
                }
                return
            }
            1 -> {
                f_2.z(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as androidx.camera.viewfinder.a_2).a != 3
                )
                com.bumptech.glide.d_2.m("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val viewfinder: androidx.camera.viewfinder.o_2 = (secondary as androidx.camera.viewfinder.m_2).a
                if (viewfinder.f != null) {
                    viewfinder.f = null
                }
                return
            }
            // Encoder ready for release: if the future in c0 can still be cancelled here and the
            // encoder is still the recorder's current one, it is released directly; then the
            // session is stored and the surface cleared.
            5 -> {
                val encoder = result as i0.l_2?
                Gg.i_2.x("Recorder", "VideoEncoder can be released: $encoder")
                if (encoder != null) {
                    val recorder = secondary as D_2
                    val releaseFuture = recorder.c0
                    if (releaseFuture != null && releaseFuture.cancel(false)) {
                        val currentEncoder: A_2? = recorder.G
                        if (currentEncoder != null && currentEncoder === encoder) {
                            D_2.p(currentEncoder)
                        }
                    }
                    recorder.g0_3 = primary as K_2?
                    recorder.A(null)
                    recorder.t(false)
                }
                return
            }
            // Encoder created: checks the session is still current and no encoder is installed,
            // installs it, pushes its bitrate range, wires the surface, registers a kind 5 release
            // callback, then decides the recorder's next step under its lock.
            7 -> {
                val encoder = result as i0.l_2?
                Gg.i_2.x("Recorder", "VideoEncoder is created. $encoder")
                if (encoder != null) {
                    val setupState = secondary as am.a_2
                    val currentSession = (setupState.g as D_2).e0
                    val createdSession = primary as K_2?
                    var resumeActive = false
                    var recordingToStart: b0.i_2? = null
                    f_2.z(null, currentSession === createdSession)
                    f_2.z(null, (setupState.g as D_2).G == null)
                    val recorder = setupState.g as D_2
                    val session = primary as K_2
                    val videoEncoder = session.e as A_2
                    recorder.G = videoEncoder
                    val bitrateRange = (videoEncoder.h as E_2).N()
                    recorder.k.f(bitrateRange)
                    val mediaFormat = recorder.G.e
                    if (mediaFormat.containsKey("bitrate")) {
                        mediaFormat.getInteger("bitrate")
                    }
                    // A session not in READY state yields no surface, so A and field C both
                    // receive null.
                    val surface: Surface? = if (session.k as L_2? != L_2.READY) {
                        null
                    } else {
                        session.f as Surface?
                    }
                    recorder.C = surface
                    recorder.A(surface)
                    val executor = recorder.d
                    val surfaceListener = b0.t_2(recorder)
                    session.h = executor
                    session.j_2 = surfaceListener
                    // nonCancellationPropagating stops cancellation of the wrapper from cancelling
                    // the session's own future.
                    Futures.addCallback(
                        Futures.nonCancellationPropagating(session.n as ListenableFuture<Any?>),
                        v_2(recorder, session, 5),
                        executor
                    )
                    val recorderState = setupState.g as D_2
                    var recordingToFinalize: b0.i_2? = null
                    var error: RuntimeException? = null
                    var startPaused = false
                    var errorCode = 0
                    // Decisions are captured into locals under the lock; the start, resume or
                    // finalise call runs after the lock is released.
                    synchronized(recorderState.h) {
                        val ordinal = recorderState.l.ordinal
                        when (ordinal) {
                            0 -> recorderState.B(C_2.IDLING)
                            1, 2 -> {
                                startPaused = ordinal == 2
                                // Only when no recording is active in o: an INACTIVE b0_3 state
                                // finalises the pending recording with error q0 and code 4,
                                // otherwise it is started.
                                if (recorderState.o == null) {
                                    if (recorderState.b0_3 == M_2.INACTIVE) {
                                        recordingToFinalize = recorderState.p
                                        recorderState.p = null
                                        recorderState.w()
                                        error = D_2.q0
                                        errorCode = 4
                                    } else {
                                        recordingToStart = recorderState.o(recorderState.l)
                                    }
                                }
                            }
                            3, 7 -> throw AssertionError(
                                "Incorrectly invoke onConfigured() in state " + recorderState.l
                            )
                            // Ordinal 5 means the resumed recording should start paused;
                            // resumeActive is set after the check.
                            4, 5 -> {
                                startPaused = ordinal == 5
                                f_2.z(
                                    "Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                    false
                                )
                                resumeActive = true
                            }
                            // The STOPPING-like ordinal 6 is tolerated only while flag i is set.
                            6 -> if (!recorderState.i) {
                                throw AssertionError(
                                    "Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface."
                                )
                            }
                            8 -> Gg.i_2.A(
                                "Recorder",
                                "onConfigured() was invoked when the Recorder had encountered error"
                            )
                            else -> {}
                        }
                    }
                    // Resume takes priority over starting, which takes priority over finalising,
                    // so at most one of them runs.
                    if (resumeActive) {
                        recorderState.H(recorderState.r, true)
                        recorderState.G.m()
                        if (startPaused) {
                            recorderState.G.f()
                        }
                    } else if (recordingToStart != null) {
                        recorderState.F(recordingToStart, startPaused)
                    } else if (recordingToFinalize != null) {
                        recorderState.i(recordingToFinalize, errorCode, error)
                    }
                }
                return
            }
            // Fills one audio input buffer only while the source is started (i) and this
            // callback's provider is still current; otherwise the buffer is released with a().
            15 -> {
                val inputBuffer = result as i0.r_2
                val audioSource = secondary as e0.f_2
                if (audioSource.i && audioSource.l === primary as i0.v_2?) {
                    val retrying = audioSource.o
                    val silentStream = audioSource.e
                    var stream: e0.i_2 = silentStream
                    val audioStream = audioSource.d
                    // In retry mode (o) the real stream is restarted at most once per interval f
                    // in nanoseconds since the last attempt p; until that succeeds, reads come
                    // from the silent stream.
                    if (retrying) {
                        f_2.z(null, audioSource.p > 0L)
                        if (System.nanoTime() - audioSource.p >= audioSource.f) {
                            f_2.z(null, audioSource.o)
                            try {
                                audioStream.c()
                                Gg.i_2.x("AudioSource", "Retry start AudioStream succeed")
                                silentStream.a()
                                (silentStream.d as AtomicBoolean).set(false)
                                audioSource.o = false
                            } catch (startFailure: e0.h_2) {
                                Gg.i_2.V("AudioSource", "Retry start AudioStream failed", startFailure)
                                // A failed restart resets the timer, so the next attempt waits
                                // another full interval.
                                audioSource.p = System.nanoTime()
                            }
                        }
                    }
                    if (!audioSource.o) {
                        stream = audioStream
                    }
                    // Reading into a buffer that was already submitted or cancelled is rejected.
                    if (inputBuffer.f.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    val byteBuffer = inputBuffer.c
                    val packetInfo = stream.read(byteBuffer)
                    val sizeInBytes = packetInfo.a
                    if (sizeInBytes > 0) {
                        // When muted (r) the bytes just read are overwritten with zeros from a
                        // reusable array that grows to the largest packet seen; the position is
                        // restored so the later limit covers the data.
                        if (audioSource.r) {
                            // Muted: overwrite the read data with zeros.
                            val zeroBytes = audioSource.s
                            if (zeroBytes == null || zeroBytes.size < sizeInBytes) {
                                audioSource.s = ByteArray(sizeInBytes)
                            }
                            val position = byteBuffer.position()
                            byteBuffer.put(audioSource.s, 0, sizeInBytes)
                            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position)
                        }
                        val callbackExecutor = audioSource.j
                        val timestampNs = packetInfo.b
                        // Level callbacks are throttled to packets at least 200 timestamp units
                        // after the last reported one (u), and are computed only when v equals 2.
                        if (callbackExecutor != null && timestampNs - audioSource.u >= 200L) {
                            audioSource.u = timestampNs
                            val callback = audioSource.k
                            if (audioSource.v == 2) {
                                val shortBuffer = byteBuffer.asShortBuffer()
                                var maxAmplitude = 0.0
                                while (shortBuffer.hasRemaining()) {
                                    maxAmplitude = Math.max(maxAmplitude, Math.abs(shortBuffer.get().toInt()).toDouble())
                                }
                                // Divides the peak absolute sample by 32767, the largest positive
                                // 16-bit value; a peak of 16384 gives about 0.5, and -32768 gives
                                // slightly over 1.
                                audioSource.t = maxAmplitude / 32767.0
                                if (callback != null) {
                                    callbackExecutor.execute(e0.b_2(audioSource, callback, 0))
                                }
                            }
                        }
                        (byteBuffer as Buffer).limit(byteBuffer.position() + sizeInBytes)
                        // Submits with the timestamp converted from nanoseconds to microseconds.
                        inputBuffer.b(TimeUnit.NANOSECONDS.toMicros(timestampNs))
                        inputBuffer.c()
                    } else {
                        // A read of zero or negative size releases the buffer without data.
                        Gg.i_2.U("AudioSource", "Unable to read data from AudioStream.")
                        inputBuffer.a()
                    }
                    // Runs after every buffer handled while the source is active, whether or not
                    // data was read.
                    audioSource.c()
                } else {
                    inputBuffer.a()
                }
                return
            }
            else -> {
                (secondary as y_2).l.o.remove(primary as i0.j?)
                return
            }
        }
    }

    /**
     * Fills the reusable frame info object in primary and passes it to getValue; it is overwritten
     * on every call, so holding on to it keeps only the latest values.
     */
    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearKeyframeProgress: Float,
        interpolatedKeyframeProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = primary as k6.b_2
        frameInfo.a = startFrame
        frameInfo.b = endFrame
        frameInfo.c = startValue
        frameInfo.d = endValue
        frameInfo.e = linearKeyframeProgress
        frameInfo.f = interpolatedKeyframeProgress
        frameInfo.g = overallProgress
        return getValue(frameInfo)
    }

    /**
     * Applies the same edge test as findOneViewWithinBoundFlags to a single view, using the fixed
     * flag set 24579.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val callback = primary as R0_2
        val parentStart = callback.b()
        val parentEnd = callback.c()
        val childStart = callback.a(view)
        val childEnd = callback.e(view)
        val flags = secondary as Q0_2
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 24579
        return flags.a()
    }

    /**
     * Passes the event to every applicable active rule and hands the resulting reactions
     * to the reaction handler.
     */
    suspend fun dispatch(event: ProctoringEvent): Result<ProctoringEvent> {
        // Returns a failed Result instead of throwing when the coroutine is no longer active.
        if (!coroutineContext.isActive) {
            return Result.failure(IllegalStateException("The coroutine context is not active"))
        }
        // Uses only the first emission of the rules flow; if it is null, first() is called to put
        // the current value in the message, and for an empty flow first() throws
        // NoSuchElementException instead.
        val activeRules = (secondary as Flow<List<SytarelRule<*, *>>?>).firstOrNull()
        if (activeRules == null) {
            val current = (secondary as Flow<Any?>).first()
            throw IllegalStateException("Event detected with no active rules available $current")
        }
        // The icon is used only in log lines; audio and image events get one, every other event
        // type an empty string.
        val icon = when (event) {
            is AudioEvent -> "\ud83d\udd0a"
            is ImageEvent -> "\ud83e\udd16"
            is BrowserEvent, StartEvent, FinishEvent, is NetworkEvent, is DeviceEvent, is TimerEvent -> null
        } ?: ""
        val eventName = event::class.simpleName
        val eventHashCode = event.hashCode()
        val activeRuleNames = activeRules.map { SytarelRule.describe(it) }
        com.bumptech.glide.c_2.x(
            "\ud83d\ude9a|Dispatcher|$icon Selecting applicable rules for $eventName ($eventHashCode) from active rules pool: $activeRuleNames"
        )
        // Rules are chosen by event class; audio and image events also include rules that pass the
        // RuleFilters predicates.
        val applicableRules: List<SytarelRule<*, *>> = when (event) {
            is DeviceEvent -> activeRules.filterIsInstance<DeviceRule>()
            is BrowserEvent -> activeRules.filterIsInstance<BrowserRule>()
            is StartEvent -> activeRules.filterIsInstance<StartRule>()
            is FinishEvent -> activeRules.filterIsInstance<FinishRule>()
            is TimerEvent -> activeRules.filterIsInstance<TimerRule>()
            is NetworkEvent -> activeRules.filterIsInstance<NetworkRule>()
            is AudioEvent -> (activeRules.asSequence().filter(RuleFilters.audio) +
                activeRules.filterIsInstance<AudioRule>()).toList()
            is ImageEvent -> {
                val imageRules = (activeRules.asSequence().filter(RuleFilters.image) +
                    activeRules.filterIsInstance<FaceRule>() +
                    activeRules.filterIsInstance<GazeRule>() +
                    activeRules.filterIsInstance<PersonRule>() +
                    activeRules.filterIsInstance<ItemRule>()).toList()
                // Frames add device-frame and identity rules, snapshots add identity rules only,
                // and image data with neither throws.
                val imageData = event.imageData
                val hasFrame = imageData.frame != null
                val hasSnapshot = imageData.snapshot != null
                if (hasFrame) {
                    imageRules + activeRules.filterIsInstance<DeviceFrameRule>() +
                        activeRules.filterIsInstance<IdentityRule>()
                } else {
                    if (!hasSnapshot) {
                        val imageEventName = event::class.simpleName
                        throw IllegalStateException(
                            "Unknown event image data: $imageEventName-${event.hashCode()} - $imageData"
                        )
                    }
                    Gq.p_2.i1(imageRules + activeRules.filterIsInstance<IdentityRule>()) as List<SytarelRule<*, *>>
                }
            }
        }
        val analysisIcon = when (event) {
            is AudioEvent -> "\ud83d\udd0a"
            is ImageEvent -> "\ud83e\udd16"
            is BrowserEvent, StartEvent, FinishEvent, is NetworkEvent, is DeviceEvent, is TimerEvent -> null
        } ?: ""
        val analysisEventName = event::class.simpleName
        val applicableRuleNames = applicableRules.map { SytarelRule.describe(it) }
        com.bumptech.glide.c_2.x(
            "\ud83d\ude9a|Dispatcher|$analysisIcon Start rule analysis for $analysisEventName with the following applicable rules: $applicableRuleNames"
        )
        // evaluate is called for every applicable rule before any resulting flow is collected.
        val reactionFlows = applicableRules.map { rule ->
            (rule as SytarelRule<ProctoringEvent, ProctoringReaction>).evaluate(event)
        }
        val reactions = ArrayList<ProctoringReaction>()
        // Only the first reaction of each flow is taken, collected one flow at a time in rule
        // order; a flow that completes empty adds nothing.
        for (flow in reactionFlows) {
            val reaction = flow.firstOrNull()
            if (reaction != null) {
                reactions.add(reaction)
            }
        }
        val collectedReactions = Gq.p_2.i1(reactions) as Iterable<ProctoringReaction>
        for (reaction in collectedReactions) {
            val reactionIcon = when (event) {
                is AudioEvent -> "\ud83d\udd0a"
                is ImageEvent -> "\ud83e\udd16"
                is BrowserEvent, StartEvent, FinishEvent, is NetworkEvent, is DeviceEvent, is TimerEvent -> null
            } ?: ""
            val reactionName = reaction::class.simpleName
            val reactionHashCode = reaction.hashCode()
            val sourceEventName = event::class.simpleName
            val loggedHashCode = reaction.hashCode()
            com.bumptech.glide.c_2.x(
                "\ud83d\ude9a|Dispatcher|$reactionIcon $reactionName($reactionHashCode) for $sourceEventName(hashcode=$loggedHashCode)"
            )
        }
        // The handler receives the reactions in collected order after all logging, and success
        // returns the same event.
        val handler = primary as ReactionHandler
        for (reaction in collectedReactions) {
            handler.invoke(reaction)
        }
        return Result.success(event)
    }

    /**
     * Converts elapsed realtime to microseconds and passes it through the converter in primary,
     * whose result must be a Long.
     */
    fun realtimeUs(): Long {
        val micros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos())
        return (primary as com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.c_2).apply_2(micros) as Long
    }

    override fun toString(): String {
        when (kind) {
            // Kind 4 prints the preferred-quality list and the fallback strategy.
            4 -> return "QualitySelector{preferredQualities=" + (primary as List<*>?) +
                ", fallbackStrategy=" + (secondary as b0.c_2?) + "}"
            9 -> {
                // Kind 9 prints the target's simple class name and the added entries; a Foo target
                // with entries a=1 and b=2 gives Foo{a=1, b=2}.
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            17 -> {
                // Kind 17 prints the first nine values of the h array, then the object itself, or
                // "[ ] null" when primary is null.
                val row = primary as g2.f_2?
                var text = "[ "
                if (row != null) {
                    for (i in 0 until 9) {
                        text = text + (primary as g2.f_2).h[i] + " "
                    }
                }
                return text + "] " + (primary as g2.f_2?)
            }
            else -> return super.toString()
        }
    }

    /**
     * Same conversion as realtimeUs but based on System.nanoTime instead of elapsed realtime.
     */
    fun uptimeUs(): Long {
        val micros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        return (primary as com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.c_2).apply_2(micros) as Long
    }

    /**
     * The map is created on first use and keyed by annotation class, so a second annotation of the
     * same type replaces the first.
     */
    fun withProperty(annotation: Annotation) {
        if (secondary as HashMap<Any?, Any?>? == null) {
            secondary = HashMap<Any?, Any?>()
        }
        (secondary as HashMap<Any?, Any?>)[annotation.annotationClass.java] = annotation
    }

    /**
     * The Boolean only tells this overload apart from the three-argument one and is ignored; note
     * primary comes first here.
     */
    constructor(primary: Any?, secondary: Any?, marker: Boolean, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Stores the resources and the package that owns the given resource id, so getString resolves
     * names against that package.
     */
    constructor(context: Context) {
        kind = 10
        com.google.android.gms.common.internal.K_2.i(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(Ph.j.common_google_play_services_unknown_issue)
    }

    /**
     * Kind 9 keeps the target for its class name in secondary and collects entries from add in
     * primary.
     */
    constructor(target: Any?) {
        kind = 9
        com.google.android.gms.common.internal.K_2.i(target)
        secondary = target
        primary = ArrayList<String>()
    }

    /**
     * Kinds 12, 22 and 28 get preset state; any other kind gets a SparseIntArray and the
     * availability object.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                primary = Rect()
                secondary = Rect()
            }
            22 -> {
                // 512 is only the initial capacity; the stream grows as encode writes larger
                // messages.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            28 -> {
                primary = k6.b_2()
                secondary = null
            }
            else -> {
                val availability = Ph.d_2.d
                primary = SparseIntArray()
                secondary = availability
            }
        }
    }

    /**
     * Kind 13 memoises compute results per class in getOrCompute.
     */
    constructor(compute: (Class<*>) -> Any?) {
        kind = 13
        primary = compute
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Kind 16 tries the given strategies and falls back to the En.g trimmer in secondary.
     */
    constructor(strategies: Array<StackTraceTrimmingStrategy>) {
        kind = 16
        primary = strategies
        secondary = En.g(14)
    }

    /**
     * Kind 28 returns the given value for every frame through getValue.
     */
    constructor(value: I_2?) {
        kind = 28
        primary = k6.b_2()
        secondary = value
    }

    /**
     * Kind 17 stores only secondary; primary stays null unless set later.
     */
    constructor(metrics: g2.d_2?) {
        kind = 17
        secondary = metrics
    }

    /**
     * Builds quality profile overrides only when the quirk list is non-empty (one entry is
     * expected); without the quirk, or when a profile can't be derived, secondary stays null and
     * lookups go straight to the provider.
     */
    constructor(cameraInfo: K.I_2, provider: j0_2, quirks: J0_2) {
        kind = 26
        primary = provider
        val quirkList = quirks.c(ExtraSupportedQualityQuirk::class.java)
        if (!quirkList.isEmpty()) {
            val single = quirkList.size == 1
            var extraProfiles: Map<Any?, Any?>? = null
            f_2.z(null, single)
            // Only one specific brand and model get derived profiles; any other device with the
            // quirk gets an empty override map.
            if ("motorola".equals(Build.BRAND, ignoreCase = true) && "moto c".equals(Build.MODEL, ignoreCase = true)) {
                // Requires camera id "1" and no existing support for quality key 4, and derives
                // from the first video profile of quality key 1.
                if ("1" == cameraInfo.f() && !provider.g(4)) {
                    val profiles = provider.n(1)
                    val videoProfile: K.j? = if (profiles != null && !profiles.d().isEmpty()) {
                        profiles.d()[0] as K.j?
                    } else {
                        null
                    }
                    if (videoProfile != null) {
                        val encoderInfo = F_2.a(videoProfile.b)
                        val bitrateRange = if (encoderInfo != null) encoderInfo.N() else b0.l_2.e
                        val targetSize = T.c_2.d
                        val bitrate = videoProfile.c
                        val targetWidth = targetSize.width
                        val targetHeight = targetSize.height
                        val bitDepth = videoProfile.h
                        val frameRate = videoProfile.d
                        // Scales the source bitrate for the target size, bit depth and frame rate,
                        // limited by the encoder's bitrate range or a default range when no
                        // encoder info exists.
                        val scaledBitrate = h0.c_2.d(
                            bitrate, bitDepth, bitDepth, frameRate, frameRate, targetWidth,
                            videoProfile.e, targetHeight, videoProfile.f, bitrateRange
                        )
                        val scaledWidth = targetSize.width
                        val scaledHeight = targetSize.height
                        val scaledProfile = K.j(
                            videoProfile.a, videoProfile.b, scaledBitrate, videoProfile.d, scaledWidth, scaledHeight,
                            videoProfile.g, videoProfile.h, videoProfile.i, videoProfile.j
                        )
                        val scaledProfiles = K.i_2.e(
                            profiles.a(), profiles.b(), profiles.c(), Collections.singletonList(scaledProfile)
                        )
                        val added = HashMap<Any?, Any?>()
                        extraProfiles = added
                        added[4] = scaledProfiles
                        val profileSize = videoProfile.a()
                        val targetArea = targetSize.height * targetSize.width
                        // Example: a 1280x720 target (921600) against a 640x480 profile (307200)
                        // also replaces quality key 1.
                        if (targetArea > profileSize.height * profileSize.width) {
                            added[1] = scaledProfiles
                        }
                    }
                }
            } else {
                extraProfiles = Collections.emptyMap()
            }
            if (extraProfiles != null) {
                secondary = HashMap(extraProfiles)
            }
        }
    }

    /**
     * Kind 24 holds the name for build; properties are added later through withProperty.
     */
    constructor(name: String) {
        kind = 24
        secondary = null
        primary = name
    }

    /**
     * Kind 3 pairs the callback with one Q0_2 object that is refilled for every bounds test.
     */
    constructor(callback: R0_2) {
        kind = 3
        primary = callback
        val flags = Q0_2()
        flags.a = 0
        secondary = flags
    }

    /**
     * Rejects an empty list combined with the b0.c_2.c strategy, then keeps an unmodifiable copy
     * so later changes to the caller's list are not seen.
     */
    constructor(qualities: List<*>, fallbackStrategy: b0.c_2) {
        kind = 4
        f_2.u(
            "No preferred quality and fallback strategy.",
            !qualities.isEmpty() || fallbackStrategy != b0.c_2.c
        )
        primary = Collections.unmodifiableList(ArrayList(qualities))
        secondary = fallbackStrategy
    }

    /**
     * Kind 25 merges insets for the pager, using the Rect as the running per-side minimum.
     */
    constructor(viewPager: ViewPager) {
        kind = 25
        secondary = viewPager
        primary = Rect()
    }
}
