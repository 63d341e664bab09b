package app.capture.dispatch

import `j$`.time.Clock
import `j$`.time.Instant
import composable.ComposableBlock
import content.ItemListScope
import context.ContextLookup
import graphics.Colors
import inject.ScopeRef
import interaction.MutableInteractions
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.M_2
import kotlin.jvm.internal.q_2
import kotlin.jvm.internal.w_2
import layout.ColumnContext
import logging.LogWriter
import metrics.RequestMetric
import reflection.PropertyHandle
import reporting.MetricReporter
import runtime.ComposerState
import shared.CommonFunctions
import ui.UiModifier

object MiscHelpers {

    @JvmStatic fun logFormatted(prefix: String, value: Int, suffix: String) {
        LogWriter.write(suffix, "$prefix$value")
    }

    @JvmStatic fun logMessage(a: String, b: String, c: String) {
        com.bumptech.glide.c_2.x("$a$b$c")
    }

    @JvmStatic fun putPair(map: HashMap<String, Any?>, key1: String, v1: Int?, v2: Int, key2: String) {
        map[key1] = v1; map[key2] = v2
    }

    @JvmStatic fun wrapModifier(mod: UiModifier): UiModifier =
        ColumnContext.DEFAULT.adjust(mod, true)

    @JvmStatic fun combineFlags(f1: Int, f2: Int, f3: Int, f4: Int): Int =
        f1 or f2 or f3 or f4 or 0x80

    @JvmStatic fun maskFlagsHigh(flags: Int): Int = flags and 0x180

    @JvmStatic fun maskFlagLow(flags: Int): Int = flags and 0x40

    @JvmStatic fun dispatchAction(handler: ItemListScope, action: String, params: ComposableBlock) {
        handler.item(action, null, params)
    }

    @JvmStatic fun roundedScaledSum(a: Float, b: Float, scale: Float): Int =
        CommonFunctions.roundToInt((a + b) * scale)

    @JvmStatic fun multiplyAdd(a: Int, b: Int, c: Int, d: Int): Int =
        (a * b) + c + d

    @JvmStatic fun hashCombine(base: Int, multiplier: Int, data: ByteArray?): Int =
        (Arrays.hashCode(data) + base) * multiplier

    @JvmStatic fun createAndFill(consumer: ComposerState): MutableInteractions {
        val result = MutableInteractions()
        consumer.updateRememberedValue(result)
        return result
    }

    @JvmStatic fun reflectedFunction(
        ownerClass: Class<*>, primary: String, secondary: String, extra: Int, reflector: M_2
    ): PropertyHandle {
        val func = w_2(ownerClass, primary, secondary, extra)
        return reflector.e(func)
    }

    // Dereferences the argument so that a null value fails here; the exception is returned, not thrown.
    @JvmStatic fun throwClassCast(obj: Any): ClassCastException {
        obj.javaClass
        return ClassCastException()
    }

    @JvmStatic fun throwClassCastFromIterator(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    @JvmStatic fun restoreState(key: Int, composer: ComposerState, startGroups: Boolean): Any? {
        composer.endGroup(startGroups)
        composer.startGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic fun getPackageNameOf(context: ScopeRef, tag: String): String {
        val ctx = ContextLookup.androidContext(context)
        return ctx.packageName.also { q_2.e(it, tag) }
    }

    @JvmStatic fun buildLabel(prefix: String, num1: Int, num2: Int, suffix: String): String =
        "$prefix$num1$suffix$num2"

    @JvmStatic fun formatError(context: String, e: Exception): String =
        "$context$e"

    @JvmStatic fun concatThree(a: String, b: String, c: String): String =
        a + b + c

    @JvmStatic fun appendCharAndGet(sb: StringBuilder, base: String, ch: Char): String {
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
        q_2.e(context, stage)
        var result = keyword.lowercase(locale)
        q_2.e(result, step)
        return result
    }

    @JvmStatic fun appendClassName(reflector: M_2, cls: Class<*>, sb: StringBuilder): String {
        sb.append(reflector.b(cls)); return sb.toString()
    }

    @JvmStatic fun currentInstantUtc(tag: String): Instant {
        val clock = Clock.systemUTC()
        val instant = clock.instant()
        q_2.e(instant, tag); return instant
    }

    @JvmStatic fun invokeAndRestore(key: Int, block: ComposableBlock, composer: ComposerState, flag1: Boolean, flag2: Boolean) {
        block.invoke(composer, key)
        composer.endGroup(flag1)
        composer.endGroup(flag2)
    }

    @JvmStatic fun putTwoInts(
        num3: Int, map: HashMap<String, Any?>, key1: String, v1: Int, key2: String
    ) {
        map[key1] = num3; map[key2] = v1
    }

    @JvmStatic fun appendFormattedLong(value: Long, suffix: String, sb: StringBuilder) {
        sb.append(Colors.describe(value)); sb.append(suffix)
    }

    @JvmStatic fun reportAndLog(timer: com.google.firebase.perf.util.k_2, target: RequestMetric, finished: RequestMetric) {
        target.setTime(timer.a()); MetricReporter.finish(finished)
    }
}
