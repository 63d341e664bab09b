/*
 * Gathers small stateless helpers that other code calls to cut repeated steps: closing and
 * reopening composer groups around remembered slots, storing values in maps, joining strings and
 * builders, masking flag bits, hashing and rounding, and wrappers for logging, reflection,
 * dependency lookup, time and network metrics. No helper keeps state between calls, and each one
 * depends only on its arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.capture.dispatch

import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractions
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope as ItemListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as ComposerState
import androidx.compose.runtime.internal.ComposableLambda as ComposableBlock
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.graphics.Color
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder as RequestMetric
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import java.time.Clock
import java.time.Instant
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.math.roundToInt
import kotlin.reflect.KProperty1
import logging.LogWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope as ScopeRef

object MiscHelpers {

    @JvmStatic fun logFormatted(prefix: String, value: Int, suffix: String) {
        // The suffix is passed first and the joined prefix and value second, so the argument order
        // differs from the parameter order.
        LogWriter().write(suffix, "$prefix$value")
    }

    @JvmStatic fun logMessage(a: String, b: String, c: String) {
        com.bumptech.glide.c_2.x("$a$b$c")
    }

    @JvmStatic fun putPair(map: HashMap<String, Any?>, key1: String, v1: Int?, v2: Int, key2: String) {
        // A null v1 is stored as a null entry; if key1 equals key2, v2 overwrites v1.
        map[key1] = v1; map[key2] = v2
    }

    @JvmStatic fun wrapModifier(mod: UiModifier): UiModifier =
        with(ColumnScopeInstance) { mod.weight(1f, true) }

    @JvmStatic fun combineFlags(f1: Int, f2: Int, f3: Int, f4: Int): Int =
        f1 or f2 or f3 or f4 or 0x80

    /**
     * Keeps only bits 7 and 8; for example 0x1FF gives 0x180.
     */
    @JvmStatic fun maskFlagsHigh(flags: Int): Int = flags and 0x180

    @JvmStatic fun maskFlagLow(flags: Int): Int = flags and 0x40

    @JvmStatic fun dispatchAction(handler: ItemListScope, action: String, params: ComposableBlock) {
        // The action string becomes the item key, and the content type is null.
        handler.item(action, null, params as @Composable LazyItemScope.() -> Unit)
    }

    @JvmStatic fun roundedScaledSum(a: Float, b: Float, scale: Float): Int =
        ((a + b) * scale).roundToInt()

    @JvmStatic fun multiplyAdd(a: Int, b: Int, c: Int, d: Int): Int =
        (a * b) + c + d

    @JvmStatic fun hashCombine(base: Int, multiplier: Int, data: ByteArray?): Int =
        (Arrays.hashCode(data) + base) * multiplier

    @JvmStatic fun createAndFill(consumer: ComposerState): MutableInteractions {
        // Stores the new source in the composer's current slot, so the caller must already be
        // inside the group where it is remembered.
        val result = MutableInteractions()
        consumer.updateRememberedValue(result)
        return result
    }

    @JvmStatic fun reflectedFunction(
        ownerClass: Class<*>, primary: String, secondary: String, extra: Int, reflector: ReflectionFactory
    ): KProperty1<*, *> {
        val func = PropertyReference1Impl(ownerClass, primary, secondary, extra)
        // The reference is passed through the factory, which may wrap it.
        return reflector.property1(func)
    }

    // Dereferences the argument so that a null value fails here; the exception is returned, not thrown.
    @JvmStatic fun throwClassCast(obj: Any): ClassCastException {
        obj.javaClass
        return ClassCastException()
    }

    @JvmStatic fun throwClassCastFromIterator(iterator: Iterator<*>): ClassCastException {
        // An empty iterator throws NoSuchElementException, and a null element throws
        // NullPointerException from the non-null assertion.
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    @JvmStatic fun restoreState(key: Int, composer: ComposerState, startGroups: Boolean): Any? {
        // The flag chooses whether the preceding close is a node or a replace group; the returned
        // slot must be compared against Slots.EMPTY by the caller.
        if (startGroups) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic fun getPackageNameOf(context: ScopeRef, tag: String): String {
        val ctx = context.androidContext()
        // An empty package name passes; only a null one fails the check, with the tag as its
        // message.
        return ctx.packageName.also { Intrinsics.checkNotNullExpressionValue(it, tag) }
    }

    @JvmStatic fun buildLabel(prefix: String, num1: Int, num2: Int, suffix: String): String =
        "$prefix$num1$suffix$num2"

    @JvmStatic fun formatError(context: String, e: Exception): String =
        "$context$e"

    @JvmStatic fun concatThree(a: String, b: String, c: String): String =
        a + b + c

    @JvmStatic fun appendCharAndGet(sb: StringBuilder, base: String, ch: Char): String {
        // Returns everything the builder holds, including text from earlier calls, and not just
        // the two appended parts.
        sb.append(base); sb.append(ch); return sb.toString()
    }

    @JvmStatic fun appendTwoAndGet(sb: StringBuilder, base: String, other: String): String {
        sb.append(base); sb.append(other); return sb.toString()
    }

    @JvmStatic fun appendListAndGet(sb: StringBuilder, base: List<*>, other: String): String {
        sb.append(base); sb.append(other); return sb.toString()
    }

    @JvmStatic fun toLowerCaseChecked(
        context: Locale, stage: String, keyword: String, locale: Locale, step: String
    ): String {
        Intrinsics.checkNotNullExpressionValue(context, stage)
        // The lowercasing uses the locale argument; the first locale is only checked for null.
        var result = keyword.lowercase(locale)
        Intrinsics.checkNotNullExpressionValue(result, step)
        return result
    }

    @JvmStatic fun appendClassName(reflector: ReflectionFactory, cls: Class<*>, sb: StringBuilder): String {
        sb.append(reflector.getOrCreateKotlinClass(cls)); return sb.toString()
    }

    @JvmStatic fun currentInstantUtc(tag: String): Instant {
        val clock = Clock.systemUTC()
        val instant = clock.instant()
        Intrinsics.checkNotNullExpressionValue(instant, tag); return instant
    }

    @JvmStatic fun invokeAndRestore(key: Int, block: ComposableBlock, composer: ComposerState, flag1: Boolean, flag2: Boolean) {
        // The key is passed to the block as its second argument, and the two flags then close a
        // node or a replace group in turn.
        block.invoke(composer, key)
        if (flag1) composer.endNode() else composer.endReplaceGroup()
        if (flag2) composer.endNode() else composer.endReplaceGroup()
    }

    @JvmStatic fun putTwoInts(
        num3: Int, map: HashMap<String, Any?>, key1: String, v1: Int, key2: String
    ) {
        map[key1] = num3; map[key2] = v1
    }

    @JvmStatic fun appendFormattedLong(value: Long, suffix: String, sb: StringBuilder) {
        // The long is taken as a packed colour, and its colour string is appended before the
        // suffix.
        sb.append(Color(value.toULong()).toString()); sb.append(suffix)
    }

    @JvmStatic fun reportAndLog(timer: com.google.firebase.perf.util.Timer, target: RequestMetric, finished: RequestMetric) {
        // The completion time is set on the target builder, while the error log is written for the
        // finished builder, which may be a different object.
        target.setTimeToResponseCompletedMicros(timer.getDurationMicros()); NetworkRequestMetricBuilderUtil.logError(finished)
    }
}
