/*
 * Gathers unrelated static helpers in one companion object, plus an abstract base with a
 * token-request flow. The helpers cover TextView baseline and line-height padding and text
 * metrics, ActionMode callback wrapping, UTF-8 writing into pooled buffer heads, reading packets
 * into byte arrays, and locating a ZIP end record in a file. They also include Compose screens
 * (plain text, terms text, a navigation host, a motion hint indicator), dependency-definition
 * registration, and the recursive mapping of a KotlinType to a JVM type descriptor. Each
 * composable opens a restart group first and closes it last on every return path, storing a block
 * that re-invokes it with the same arguments. The public mutable companion fields are not read or
 * written by any code here.
 */
package org.slf4j.helpers

import android.graphics.Paint
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Pair
import android.view.ActionMode
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.p_2
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.internal.firebase_auth_api.zzafn
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.model.StripeIntent

import easypay.appinvoke.utils.EasyPayConfigDownloader

import java.io.EOFException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

import kotlin.jvm.functions.Function3
import kotlin.math.min
import kotlin.reflect.KClass

import org.json.JSONObject

import animatedcontent.AnimatedContents
import animation.Transitions
import autofill.AutofillIds
import boxing.TypeBoxing
import buffers.BufferPool
import buffers.ByteBufferChunk
import bufferio.ChunkReads
import builtins.BuiltInNames
import builtins.BuiltInsHolder
import builtins.BuiltInsUtil
import builtins.PrimitiveKind
import bytes.ByteBufferStream
import bytes.ByteReadStream
import bytes.ByteStringReader
import checks.Check
import classmap.ClassMapping
import classmap.ClassMappings
import collections.CollectionSizes
import collections.CollectionUtils
import app.binding2.ColorResources
import composenav.ComposableNavigator
import composenav.ComposeVisibility
import app.payment.ui.DialogHost
import composenav.DialogNavigator
import composenav.EntryContentLambda
import app.payment.ui.ForwardingComposable
import composenav.NavHostDefaults
import app.payment.ui.StaleEntryRemover
import composenav.TransitionSelector
import constraintlayout.ConstraintLayoutMeasure
import constraintlayout.ConstraintMeasurer
import constraintlayout.ConstraintScope
import constraintlayout.ConstraintSetHolder
import constraints.ConstraintsFactory
import content.SizedContentLambda
import app.dispatch3.ViewModelFactory
import descriptorimpl.AliasDescriptorImpl
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.TypeAliasDescriptor
import descriptorutils.DescriptorNames
import app.connect.flow.DispatchingFunction0
import app.ui6.ColorUtils
import app.ui6.TypeInfoFactory
import camera.support.ListUtils
import errors.ErrorTypes
import filters.VisibleEntriesFilter
import fonts.FontWeights
import functions.CheckedFunction
import functiontypes.FunctionTypes
import groups.GroupHelpers
import headers.ValuesBuilder
import html.ComposableFunctions
import indicators.Indicator
import inlineclasses.InlineClasses
import intents.PaymentIntentData
import intents.SetupIntentData
import jvmtypes.ClassIdNames
import jvmtypes.PrimitiveArrayDescs
import kclassnames.KClassNames
import koin.KoinDefinition
import koincontext.GlobalKoinContext
import koincore.KoinInstance
import lambdaruntime.ComposableLambdas
import lambdas.EffectLambda
import lambdas.ReflectionText
import layout.LayoutHelpers
import layout.MeasurePolicy
import material.MotionTokens
import app.animation.TextComposables
import mathutil.FloatRounding
import metadata.PaymentMethodMetadata
import modifiers.Alignment
import modifiers.ComposeModifier
import modifiers.ContentAlignment
import modifiers.ModifierCompanion
import names.SpecialNames
import navigation.NavBackStackEntry
import navigation.NavGraph
import navigation.NavGraphBuilder
import app.navigation2.NavHostController
import navigation.NavigatorName
import navigation.NavigatorProvider
import navigation.TransitionSpecLambda
import nullability.NullabilityAnnotations
import packages.PackageFragmentBase
import packing.ArithmeticUtils
import app.compose.view.LocalContext
import qualifiers.Qualifier
import recomposer.ComposeEmpty
import recomposer.Composer
import recomposer.ComposerUtils
import recomposer.EmptyValue
import recomposer.ReferenceHolder
import recomposer.StateHolder
import recomposer.StoreAction
import registry.ServiceRegistry
import app.flow4.ModeSwitchFunction
import requests.TokenRequest
import results.ResultSink
import saveable.SaveableStates
import scopes.TextUpdateBlock
import app.videooverlay.ScreenContentLambda
import semantics.SemanticsModifiers
import state.SharedState
import stringres.StringResources
import app.dispatch.HeaderValues
import app.payment2.TaggedWrapper
import terms.TermsUpdateBlock
import text.SpanStyleFactory
import text.TextSpanConfig
import textalign.TextAlignment
import textlayout.TextMetricsParams
import textutil.CharsetDefaults
import textutil.StringUtilsKt
import theme.ThemeProvider
import tracker.AlertAction
import tracking.TrackerProgress
import typemapping.AsmTypeFactory
import typemapping.JvmPrimitiveAsm
import typemapping.TypeMappingMode
import types.IntersectionTypeConstructor
import types.KotlinType
import types.TypeAttributes
import types.TypeConstructor
import types.TypeFactory
import types.TypeProjection
import types.Variance
import typesystem.ClassicTypeContext
import typesystem.TypeChecks
import typeutils.TypeUtils
import uiutil.ResourceColors
import uiutil.UiHelpers
import app.util.Dp
import app.viewmodel3.ComposeViewModelStores
import whenerrors.MissingBranchException
import app.dispatch2.TaggedDelegate
import writers.NoOpWrite

abstract class m_2 {
    companion object {
        @JvmField
        var sharedHelper: l_2? = null

        @JvmField
        var flag: Boolean = false

        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var serviceRegistry: ServiceRegistry? = null

        /**
         * On API 26 or later, a p_2 callback is replaced by its a field; any other callback,
         * including null, and every callback on older versions is returned as given.
         */
        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return if (callback is p_2 && Build.VERSION.SDK_INT >= 26) callback.a else callback
        }

        /**
         * Wraps only on API 26 and 27, and only a non-null callback that is not already a p_2, so
         * calling this twice never nests wrappers; on other versions the callback passes through
         * unchanged.
         */
        @JvmStatic
        fun wrapCallback(
            callback: ActionMode.Callback?,
            view: TextView
        ): ActionMode.Callback? {
            return if (Build.VERSION.SDK_INT in 26..27 && callback !is p_2 && callback != null) p_2(
                callback,
                view
            ) else callback
        }

        /**
         * Encodes text[start, end) into the output stream's chunks. Any charset other than the
         * shared UTF-8 instance goes through a fresh encoder. UTF-8 is written straight into chunk
         * memory: each pass encodes as much as fits between the write position and limit, commits
         * those bytes, and asks for another head until every character is consumed.
         */
        @JvmStatic
        fun writeCharSequence(
            output: ByteBufferStream,
            text: CharSequence,
            start: Int,
            end: Int,
            charset: Charset
        ) {
            // The check is by identity, so an equal UTF-8 Charset that is a different object also
            // takes the encoder path; both paths produce UTF-8 bytes.
            if (charset !== CharsetDefaults.UTF_8) {
                val encoder = charset.newEncoder()
                ListUtils.encode(encoder, output, text, start, end)
            } else {
                var position: Int
                // The first head is requested with 1 and no previous chunk. Later requests pass
                // the current chunk so the stream can move on from it.
                var chunk = BufferPool.prepareWriteHead(output, 1, null)
                try {
                    var rc = start
                    while (true) {
                        // high 16 bits: characters consumed, low 16 bits: bytes written
                        val encoded = BufferPool.encodeUtf8(
                            chunk.memory,
                            text,
                            rc,
                            end,
                            chunk.writePosition,
                            chunk.limit
                        )
                        // Both halves are read as unsigned 16-bit values. For example, encoded
                        // 0x00030005 gives consumed 3 and 5 bytes written, and rc moves forward by
                        // 3.
                        val consumed = (encoded ushr 16).toShort().toInt() and 0xffff
                        rc += consumed
                        chunk.commitWritten(encoded.toShort().toInt() and 0xffff)
                        // The size for the next head: 8 when no character fit into the current
                        // head but some remain, 1 when characters remain after progress was made,
                        // and 0 once rc reaches end, which ends the loop.
                        position = when {
                            consumed == 0 && rc < end -> 8
                            rc < end -> 1
                            else -> 0
                        }
                        if (position > 0) {
                            chunk = BufferPool.prepareWriteHead(output, position, chunk)
                        } else {
                            break
                        }
                    }
                } finally {
                    // Runs even when encoding throws, so the stream always finishes the head write
                    // it started.
                    output.afterHeadWrite()
                }
            }
        }

        /**
         * Writes the whole text from index 0 to its length as UTF-8, using the direct chunk path
         * of writeCharSequence.
         */
        @JvmStatic
        fun writeString(output: ByteBufferStream, text: CharSequence) {
            writeCharSequence(
                output,
                text,
                0,
                text.length,
                CharsetDefaults.UTF_8
            )
        }

        /**
         * Calls Throwable.addSuppressed through reflection and swallows any exception, so on a
         * runtime without that method, or if the call fails, e keeps no record of e2 and nothing
         * is thrown.
         */
        @JvmStatic
        fun addSuppressedSafely(e: Throwable, e2: Throwable) {
            try {
                Throwable::class.java.getDeclaredMethod(
                    "addSuppressed",
                    Throwable::class.java
                ).invoke(e, e2)
            } catch (ignored: Exception) {
            }
        }

        /**
         * Reads the file tail, sized to hold the 22-byte end record plus at most maxCommentLength
         * comment bytes, and searches it backwards for the record. Returns a little-endian slice
         * starting at the record, paired with the record's absolute file offset, or null when the
         * file is shorter than 22 bytes or no record matches.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun findEndOfCentralDirectory(
            file: RandomAccessFile,
            maxCommentLength: Int
        ): Pair<ByteBuffer, Long>? {
            val fileSize = file.length()
            // 22 is the size of the record without a comment, so a shorter file cannot contain
            // one.
            if (fileSize < 22L) {
                return null
            }
            // The size is the comment allowance, capped by what the file can hold, plus 22. For
            // example, a 100-byte file with maxCommentLength 65535 gives min(65535, 78) + 22 =
            // 100, so the whole file is read from offset 0.
            val endCommentBuffer =
                ByteBuffer.allocate(Math.min(maxCommentLength.toLong(), -22L + fileSize).toInt() + 22)
            endCommentBuffer.order(ByteOrder.LITTLE_ENDIAN)
            // The read starts this many bytes before the end, so the buffer always ends exactly at
            // the file's last byte.
            val position: Long = fileSize - endCommentBuffer.capacity()
            file.seek(position)
            file.readFully(
                endCommentBuffer.array(),
                endCommentBuffer.arrayOffset(),
                endCommentBuffer.capacity()
            )
            checkLittleEndian(endCommentBuffer)
            var index = -1
            val capacity = endCommentBuffer.capacity()
            if (capacity >= 22) {
                // With no comment the record starts 22 bytes before the buffer end. Each step back
                // by one byte assumes a comment one byte longer, so the candidate with the
                // shortest comment is matched first.
                val recordStart = capacity - 22
                val maxLength = Math.min(recordStart, 65535)
                // Going through Char turns the signed little-endian short into 0..65535, so a
                // comment length above 32767 still compares correctly with the loop counter.
                for (commentLength in 0 until maxLength) {
                    val candidate = recordStart - commentLength
                    // end of central directory signature followed by a matching comment length
                    if (endCommentBuffer.getInt(candidate) == 101010256 &&
                        endCommentBuffer.getShort(candidate + 20).toInt().toChar().code == commentLength
                    ) {
                        index = candidate
                        break
                    }
                }
            }
            if (index == -1) {
                return null
            } else {
                (endCommentBuffer as Buffer).position(index)
                val commentBuffer = endCommentBuffer.slice()
                commentBuffer.order(ByteOrder.LITTLE_ENDIAN)
                // Adding index to the read start turns the buffer offset into a file offset. In
                // the 100-byte example, a record found at index 78 gives file offset 78.
                return Pair.create(commentBuffer, position + index)
            }
        }

        @JvmStatic
        fun checkLittleEndian(buffer: ByteBuffer) {
            // Throws IllegalArgumentException on a big-endian buffer. In findEndOfCentralDirectory
            // the order was set just before, so there the check always passes.
            require(buffer.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
        }

        /**
         * Shows text in the theme's primary text color with the body typography. An omitted
         * modifier becomes the empty modifier, and a recompose block re-invokes the function with
         * the same arguments.
         */
        @JvmStatic
        fun ComposeText(
            text: String,
            modifier: ComposeModifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1046512805)
            // Bits 1 to 3 describe text: when the caller left them 0, they become 4 if the
            // composer saw a new value, else 2. Bits 4 to 6 do the same for modifier, with 32 or
            // 16.
            var dirty = if (changed and 0xe == 0) {
                changed or if (composer.changed(text)) 4 else 2
            } else {
                changed
            }
            // Bit 2 of defaults means the caller omitted modifier. Its slot is then marked 0x30,
            // so it never counts as unchanged and the skip below cannot happen.
            val modifierDefaulted = defaults and 2
            var resolvedModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x70 == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }

            // 0x5b keeps the changed and unchanged bits of both slots. The result is 18 only when
            // text is 2 and modifier is 16, so both are unchanged, and then the body is skipped if
            // the composer allows it.
            if (dirty and 0x5b == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    resolvedModifier = ModifierCompanion.empty
                }

                // Only the first two argument slots of dirty are forwarded (0x7e), so Text learns
                // whether text and modifier changed. The rest of its arguments come from defaults.
                TextComposables.Text(
                    text,
                    resolvedModifier,
                    ThemeProvider.colors(composer).primaryText,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    MotionTokens.typography(composer).bodyStyle,
                    composer,
                    dirty and 0x7e,
                    0,
                    65528
                )
            }
            // The scope is null when nothing here was read in a way that can trigger
            // recomposition. Otherwise its block recomposes with the caller's original changed and
            // defaults, not with the locally computed dirty.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextUpdateBlock(text, resolvedModifier, changed, defaults, 1)
            }
        }

        /**
         * Picks one of three terms strings, turns its terms and privacy placeholder tags into HTML
         * anchors, and renders it as HTML text. The text uses the secondary color, the caption
         * style with the link font weight, pressedStroke as the text alignment, and spans in the
         * primary color.
         */
        @JvmStatic
        fun TermsText(
            pressedStroke: Int,
            i: Int,
            composer: Composer,
            modifier: ComposeModifier?,
            textStyle: Boolean,
            textColor: Boolean
        ) {
            var terms: String
            composer.startRestartGroup(749586168)
            // Four 3-bit slots: textStyle in 0xe, textColor in 0x70, modifier in 0x380 and
            // pressedStroke in 0x1c00. Each slot the caller left empty gets its changed value (4,
            // 32, 256, 2048) or its unchanged value (2, 16, 128, 1024).
            var dirty = if (i and 0xe == 0) {
                (if (composer.changedBoolean(textStyle)) 4 else 2) or i
            } else {
                i
            }
            if (i and 0x70 == 0) dirty =
                dirty or if (composer.changedBoolean(textColor)) 32 else 16

            if (i and 0x380 == 0) dirty =
                dirty or if (composer.changed(modifier)) 256 else 128

            if (i and 0x1c00 == 0) dirty =
                dirty or if (composer.changedInt(pressedStroke)) 2048 else 1024

            // 1170 is 2 + 16 + 128 + 1024, so the body is skipped only when all four inputs are
            // unchanged and the composer is skipping.
            if (dirty and 0x16db == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of i is set and the defaults group is still valid, the rest of the
                // defaults group is skipped. No default values are computed here either way.
                if ((i and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // textColor takes priority: when both flags are true, the phone-number variant is
                // used. textStyle alone gives the other alternative, and neither flag gives the
                // plain terms. Each branch has its own replaceable group, so switching branches
                // replaces the remembered string.
                if (textColor) {
                    composer.startReplaceableGroup(-1876304155)
                    terms =
                        HeaderValues.stringResource(StringResources.stripe_sign_up_terms_alternative_with_phone_number, composer)
                    composer.endReplaceableGroup(false)
                } else if (textStyle) {
                    composer.startReplaceableGroup(-1876304042)
                    terms =
                        HeaderValues.stringResource(StringResources.stripe_sign_up_terms_alternative, composer)
                    composer.endReplaceableGroup(false)
                } else {
                    composer.startReplaceableGroup(-1876303963)
                    terms =
                        HeaderValues.stringResource(StringResources.stripe_sign_up_terms, composer)
                    composer.endReplaceableGroup(false)
                }

                // The four replacements must all run so that every opening placeholder and its
                // closing tag become a balanced anchor before the HTML is parsed.
                terms =
                    StringUtilsKt.replaceText(terms, "<terms>", "<a href=\"https://link.co/terms\">")
                terms =
                    StringUtilsKt.replaceText(terms, "</terms>", "</a>")
                terms =
                    StringUtilsKt.replaceText(terms, "<privacy>", "<a href=\"https://link.co/privacy\">")
                terms =
                    StringUtilsKt.replaceText(terms, "</privacy>", "</a>")
                // Shifting dirty right by 3 moves modifier's slot from 0x380 to 0x70, which is the
                // second parameter position of htmlText. The other slots are dropped.
                ComposableFunctions.htmlText(
                    terms,
                    modifier,
                    null,
                    ThemeProvider.colors(composer).secondaryText,
                    SpanStyleFactory.copy(
                        MotionTokens.typography(composer).captionStyle,
                        0L,
                        0L,
                        FontWeights.linkWeight,
                        null,
                        0L,
                        TextAlignment(pressedStroke),
                        0L,
                        null,
                        null,
                        16744443
                    ),
                    false,
                    TextSpanConfig(
                        MotionTokens.colorScheme(composer).primaryColor(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        65534
                    ),
                    0,
                    null,
                    composer,
                    dirty shr 3 and 0x70,
                    420
                )
            }

            // The recompose block receives the original i rather than dirty, so a later
            // recomposition recomputes the change bits from scratch.
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = TermsUpdateBlock(
                    textStyle,
                    textColor,
                    modifier,
                    pressedStroke,
                    i
                )
            }
        }

        /**
         * Attaches the controller to the current lifecycle and view-model store and sets the
         * graph. It animates between the visible back-stack entries through the "composable"
         * navigator, then hosts dialogs through the "dialog" navigator. If either navigator is
         * missing or of another type, it closes the restart group and returns early; the last
         * argument of the forwarding block (1, 2 or the normal 0) records which exit was taken.
         */
        @JvmStatic
        fun NavHostContent(
            navController: NavHostController,
            graph: NavGraph,
            modifier: ComposeModifier?,
            contentAlignment: ContentAlignment?,
            enterTransition: Function1<*, *>?,
            exitTransition: Function1<*, *>?,
            popEnterTransition: Function1<*, *>?,
            sizeTransform: Function1<*, *>?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1818191915)
            val lifecycleOwner = composer.consume(LocalContext.lifecycleOwner) as LifecycleOwner
            // Throws IllegalStateException when no view-model store owner is provided. The
            // controller needs that store before the graph is set on the next lines.
            val viewModelStoreOwner = ComposeViewModelStores.current(composer)
                ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
            navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
            navController.setGraph(graph, null)
            val provider = navController.navigatorProvider
            val composableNavigator = provider.getNavigator("composable") as? ComposableNavigator
            if (composableNavigator == null) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = ForwardingComposable(
                        navController,
                        graph,
                        modifier,
                        contentAlignment,
                        enterTransition,
                        exitTransition,
                        popEnterTransition,
                        sizeTransform,
                        changed,
                        1
                    )
                }
                return
            }

            // Back handling is enabled only while the navigator's back stack holds more than one
            // entry, so a single root entry leaves back presses to the surrounding handlers.
            UiHelpers.backHandler(
                (ComposerUtils.collectAsState(
                    composableNavigator.navigatorState().backStack,
                    composer
                ).getValue() as List<*>).size > 1,
                DispatchingFunction0(navController, 22),
                composer,
                0,
                0
            )
            // Keyed on the lifecycle owner, so the effect is disposed and registered again
            // whenever a different owner is supplied.
            StoreAction.disposableEffect(
                lifecycleOwner,
                EffectLambda(navController, lifecycleOwner, 14),
                composer
            )
            val saveableStateHolder = SaveableStates.rememberStateHolder(composer)
            val allVisibleEntries = ComposerUtils.collectAsState(navController.visibleEntriesFlow, composer)
            // The derived state is built once and kept across recompositions. It reads the
            // collected visible-entries state through the filter, so the list updates without
            // creating a new holder.
            composer.startReplaceableGroup(-492369756)
            var visibleEntriesValue = composer.rememberedValue()
            val empty = ComposeEmpty.empty
            if (visibleEntriesValue === empty) {
                visibleEntriesValue = ComposerUtils.derivedStateOf(
                    VisibleEntriesFilter(allVisibleEntries, 4)
                )
                composer.updateRememberedValue(visibleEntriesValue)
            }
            composer.endReplaceableGroup(false)
            val visibleEntries = visibleEntriesValue as ReferenceHolder
            // The last visible entry is the one shown. With an empty list nothing is animated and
            // only the dialog host below is composed.
            val backStackEntry =
                CollectionUtils.lastOrNull(visibleEntries.getValue() as List<*>) as NavBackStackEntry?
            composer.startReplaceableGroup(-492369756)
            // This map is created once and shared with the transition spec and the stale-entry
            // remover, so both read and update the same z-index values.
            var zIndicesValue = composer.rememberedValue()
            if (zIndicesValue === empty) {
                zIndicesValue = LinkedHashMap<Any?, Any?>()
                composer.updateRememberedValue(zIndicesValue)
            }
            composer.endReplaceableGroup(false)
            val zIndices = zIndicesValue as MutableMap<*, *>
            composer.startReplaceableGroup(1822177954)
            if (backStackEntry != null) {
                composer.startReplaceableGroup(1618982084)
                // The enter selector is rebuilt whenever the navigator or either enter lambda
                // changes. The exit selector below does the same with exitTransition and
                // sizeTransform.
                val enterChanged = composer.changed(composableNavigator) or
                    composer.changed(popEnterTransition) or composer.changed(enterTransition)
                var finalEnterValue = composer.rememberedValue()
                if (enterChanged || finalEnterValue === empty) {
                    finalEnterValue = TransitionSelector(composableNavigator, popEnterTransition, enterTransition, 0)
                    composer.updateRememberedValue(finalEnterValue)
                }
                composer.endReplaceableGroup(false)
                val finalEnter = finalEnterValue as Function1<*, *>
                composer.startReplaceableGroup(1618982084)
                val exitChanged = composer.changed(composableNavigator) or
                    composer.changed(sizeTransform) or composer.changed(exitTransition)
                var finalExitValue = composer.rememberedValue()
                if (exitChanged || finalExitValue === empty) {
                    finalExitValue = TransitionSelector(composableNavigator, sizeTransform, exitTransition, 1)
                    composer.updateRememberedValue(finalExitValue)
                }
                composer.endReplaceableGroup(false)
                val finalExit = finalExitValue as Function1<*, *>
                // The transition targets the current back-stack entry. A new entry starts an
                // animation from the previous one.
                val transition = Transitions.updateTransition(backStackEntry, "entry", composer, 56, 0)
                // The flags keep changed's slots for modifier, moved down from 0x380 to 0x70, and
                // for contentAlignment at 0x1c00, and add the fixed bits 0x36000 for the arguments
                // built here.
                AnimatedContents.animatedContent(
                    transition,
                    modifier,
                    TransitionSpecLambda(zIndices, composableNavigator, finalEnter, finalExit, visibleEntries, 1),
                    contentAlignment,
                    ComposeVisibility.sizeTransform,
                    ComposableLambdas.composableLambda(
                        composer,
                        -1440061047,
                        EntryContentLambda(saveableStateHolder, visibleEntries, 0)
                    ),
                    composer,
                    changed shr 3 and 0x70 or 0x36000 or (changed and 0x1c00)
                )
                // Restarts whenever the transition's current or target state changes, so stale
                // entries are removed once an animation settles.
                StoreAction.launchedEffect(
                    transition.currentState(),
                    transition.targetState.getValue(),
                    StaleEntryRemover(transition, zIndices, visibleEntries, composableNavigator, null),
                    composer
                )
                // A constant key means this disposable effect is set up only once. The remembered
                // lambda it runs is still replaced when the visible entries holder or the
                // navigator changes.
                val effectKey = true
                composer.startReplaceableGroup(511388516)
                val entriesChanged = composer.changed(visibleEntries) or composer.changed(composableNavigator)
                var disposeValue = composer.rememberedValue()
                if (entriesChanged || disposeValue === empty) {
                    disposeValue = EffectLambda(visibleEntries, composableNavigator, 15)
                    composer.updateRememberedValue(disposeValue)
                }
                composer.endReplaceableGroup(false)
                StoreAction.disposableEffect(
                    effectKey,
                    disposeValue as Function1<*, *>,
                    composer
                )
            }
            composer.endReplaceableGroup(false)
            val dialogNavigator = provider.getNavigator("dialog") as? DialogNavigator
            if (dialogNavigator == null) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = ForwardingComposable(
                        navController,
                        graph,
                        modifier,
                        contentAlignment,
                        enterTransition,
                        exitTransition,
                        popEnterTransition,
                        sizeTransform,
                        changed,
                        2
                    )
                }
                return
            }

            // Reached only after both navigators were found; this is the normal exit, marked 0 in
            // the forwarding block.
            DialogHost.dialogHost(dialogNavigator, composer, 0)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ForwardingComposable(
                    navController,
                    graph,
                    modifier,
                    contentAlignment,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    sizeTransform,
                    changed,
                    0
                )
            }
        }

        /**
         * Builds a NavGraph from startDestination and builder, remembers it, and composes
         * NavHostContent with it. The modifier falls back to the empty modifier when omitted.
         * NavHostContent always receives Alignment.center, ComposeVisibility.enter for both enter
         * slots and ComposeVisibility.exit for both exit slots, whatever was passed.
         */
        @JvmStatic
        fun NavHost(
            navController: NavHostController,
            startDestination: String,
            modifier: ComposeModifier?,
            contentAlignment: ContentAlignment?,
            route: String?,
            enterTransition: Function1<*, *>?,
            exitTransition: Function1<*, *>?,
            popEnterTransition: Function1<*, *>?,
            sizeTransform: Function1<*, *>?,
            builder: Function1<NavGraphBuilder, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(410432995)
            // Bit 4 of defaults means the caller omitted modifier.
            val resolvedModifier = if (defaults and 4 != 0) {
                ModifierCompanion.empty
            } else {
                modifier
            }

            val resolvedAlignment = Alignment.center
            val resolvedEnter = ComposeVisibility.enter
            val resolvedExit = ComposeVisibility.exit
            // Clears bits 22 to 27 of changed; all other change bits are kept.
            val dirty = 0xf03fffff.toInt() and changed
            composer.startReplaceableGroup(1618982084)
            // The graph is rebuilt when startDestination or builder changes. Rebuilding runs
            // builder against a fresh builder tied to the controller's navigator provider, and the
            // result replaces the remembered graph.
            val graphChanged = composer.changed(null) or composer.changed(startDestination) or
                composer.changed(builder)
            var graph = composer.rememberedValue()
            if (graphChanged || graph === ComposeEmpty.empty) {
                val provider = navController.navigatorProvider
                val graphBuilder = NavGraphBuilder(provider, startDestination, null)
                builder.invoke(graphBuilder)
                graph = graphBuilder.build()
                composer.updateRememberedValue(graph)
            }
            composer.endReplaceableGroup(false)
            // Shifting by 3 lines this function's parameter slots up with NavHostContent's
            // parameter positions. Only the 0xe000 and 0x70000 slots are taken from the shifted
            // value; 0x48 is fixed.
            val shifted = dirty shr 3
            NavHostContent(
                navController,
                graph as NavGraph,
                resolvedModifier,
                resolvedAlignment,
                resolvedEnter,
                resolvedExit,
                resolvedEnter,
                resolvedExit,
                composer,
                (changed and 0x380) or 0x48 or (changed and 0x1c00) or (0xe000 and shifted) or
                    (shifted and 0x70000)
            )
            // The block stores the resolved modifier, center alignment and default transitions, so
            // a recomposition passes those values back in.
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = NavHostDefaults(
                    navController,
                    startDestination,
                    resolvedModifier,
                    resolvedAlignment,
                    null,
                    resolvedEnter,
                    resolvedExit,
                    resolvedEnter,
                    resolvedExit,
                    builder,
                    changed,
                    defaults
                )
            }
        }

        /**
         * Picks a color from the hint and lays out the tracker content with a remembered
         * constraint-layout measurer, scope, remeasure flag and set holder, all created once per
         * position in the composition.
         */
        @JvmStatic
        fun MotionHintIndicator(
            enabled: Boolean,
            trackerProgress: TrackerProgress,
            motionHint: AlertAction,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1165177296)
            // Slots: enabled in bits 1 to 3, trackerProgress in 0x30 and motionHint in 0x180. 146
            // below is 2 + 16 + 128, meaning all three are unchanged.
            var dirty = if (changed and 6 == 0) {
                (if (composer.changedBoolean(enabled)) 4 else 2) or changed
            } else {
                changed
            }

            if (changed and 0x30 == 0) dirty =
                dirty or if (composer.changed(trackerProgress)) 32 else 16

            if (changed and 0x180 == 0) dirty =
                dirty or if (composer.changed(motionHint)) 256 else 128

            if (dirty and 0x93 == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Red for a wrong direction; dark yellow for speed or tilt hints; green for the
                // grace period and for no hint. Any other value opens and closes an empty group,
                // then throws MissingBranchException.
                val color: Long = when (motionHint) {
                    AlertAction.WRONG_DIRECTION -> {
                        composer.startReplaceableGroup(-2530852)
                        val resolved = ResourceColors.colorResource(ColorResources.red_carmine, composer)
                        composer.endReplaceableGroup(false)
                        resolved
                    }

                    AlertAction.TOO_FAST, AlertAction.TOO_SLOW, AlertAction.ADJUST_TILT -> {
                        composer.startReplaceableGroup(-78303890)
                        val resolved = ResourceColors.colorResource(ColorResources.dark_yellow, composer)
                        composer.endReplaceableGroup(false)
                        resolved
                    }

                    AlertAction.GRACE_PERIOD, AlertAction.NONE -> {
                        composer.startReplaceableGroup(-2521756)
                        val resolved = ResourceColors.colorResource(ColorResources.green_persian_green, composer)
                        composer.endReplaceableGroup(false)
                        resolved
                    }

                    else -> {
                        composer.startReplaceableGroup(-2532569)
                        composer.endReplaceableGroup(false)
                        throw MissingBranchException()
                    }
                }

                val fill = androidx.compose.foundation.layout.c_2.c
                // Opens two groups and returns the value remembered there, or the empty marker on
                // the first composition. The group closed just after is the inner one; the outer
                // one is closed at the end of this branch.
                var measurerValue = GroupHelpers.startGroupsAndRemember(composer, -270267587, -3687241)
                val empty = ComposeEmpty.empty
                if (measurerValue === empty) {
                    measurerValue = ConstraintMeasurer()
                    composer.updateRememberedValue(measurerValue)
                }
                composer.endReplaceableGroup(false)
                val measurer = measurerValue as ConstraintMeasurer

                composer.startReplaceableGroup(-3687241)
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = ConstraintScope()
                    composer.updateRememberedValue(scopeValue)
                }
                composer.endReplaceableGroup(false)
                val scope = scopeValue as ConstraintScope

                composer.startReplaceableGroup(-3687241)
                var remeasureValue = composer.rememberedValue()
                if (remeasureValue === empty) {
                    remeasureValue = ComposerUtils.mutableStateOf(false, EmptyValue.policy)
                    composer.updateRememberedValue(remeasureValue)
                }
                composer.endReplaceableGroup(false)
                val remeasureRequesterState = remeasureValue as StateHolder

                composer.startReplaceableGroup(-441911751)
                composer.startReplaceableGroup(-3687241)
                var holderValue = composer.rememberedValue()
                if (holderValue === empty) {
                    holderValue = ConstraintSetHolder(scope)
                    composer.updateRememberedValue(holderValue)
                }
                composer.endReplaceableGroup(false)
                val constraintSetHolder = holderValue as ConstraintSetHolder
                // The key is constant, so the measure policy and remeasure function are built once
                // and then reused from memory.
                val key = 257
                composer.startReplaceableGroup(-3686930)
                val keyChanged = composer.changed(key)
                var pairValue = composer.rememberedValue()
                if (keyChanged || pairValue === empty) {
                    val measurePolicy = ConstraintLayoutMeasure(measurer, constraintSetHolder, remeasureRequesterState)
                    val remeasure = ModeSwitchFunction(remeasureRequesterState, constraintSetHolder, 2)
                    pairValue = kotlin.Pair(measurePolicy, remeasure)
                    composer.updateRememberedValue(pairValue)
                }
                composer.endReplaceableGroup(false)
                val pair = pairValue as kotlin.Pair<*, *>
                composer.endReplaceableGroup(false)
                val measurePolicy = pair.first as MeasurePolicy
                val remeasure = pair.second as Function0<*>
                // The semantics modifier and the content lambda share the same measurer. The
                // content receives the scope, the remeasure function, the hint, the progress, the
                // chosen color and enabled.
                LayoutHelpers.layout(
                    SemanticsModifiers.semantics(fill, false, SizedContentLambda(measurer, 15)),
                    ComposableLambdas.composableLambda(
                        composer,
                        -819894182,
                        trackerui.TrackerContent(scope, remeasure, motionHint, trackerProgress, color, enabled)
                    ),
                    measurePolicy,
                    composer,
                    48
                )
                composer.endReplaceableGroup(false)
            }

            // The scope block receives the original changed, so a later recomposition recomputes
            // the change bits.
            val recomposeScope = composer.endRestartGroup()
            if (recomposeScope != null) {
                recomposeScope.block = ScreenContentLambda(enabled, trackerProgress, motionHint, changed, 3)
            }
        }

        /**
         * Appends every key's whole list of values from builder onto target, keeping values target
         * already had for the same key.
         */
        @JvmStatic
        fun appendAllEntries(target: ValuesBuilder, builder: ValuesBuilder) {
            for (entry in builder.entries() as Set<Map.Entry<*, *>>) {
                target.appendAll(entry.key as String, entry.value as List<*>)
            }
        }

        /**
         * Adds clazz to the definition's secondary types and maps the scoped key for clazz to the
         * same factory in the module. The definition can then be looked up by that class with the
         * same qualifier and scope.
         */
        @JvmStatic
        fun registerKClass(definition: KoinDefinition, clazz: KClass<*>) {
            val factory = definition.factory
            val beanDefinition = factory.beanDefinition
            beanDefinition.secondaryTypes =
                CollectionUtils.appendElement(clazz, beanDefinition.secondaryTypes as Collection<*>)
            val mapping = scopedKey(clazz, beanDefinition.qualifier, beanDefinition.scopeQualifier)
            val module = definition.module
            module.mappings.put(mapping, factory)
        }

        /**
         * Builds the JVM internal name by walking containing declarations: a package prefixes its
         * path with slashes, and an enclosing class prefixes its own internal name and a $. For
         * example, class Inner inside Outer in package a.b gives "a/b/Outer$Inner".
         */
        @JvmStatic
        fun getInternalName(
            klass: ClassDescriptor,
            typeMappingConfiguration: AsmTypeFactory
        ): String {
            val container = klass.getContainingDeclaration()
            var name = klass.getName()
            // A missing or special name is replaced by the no-name-provided name, so anonymous
            // declarations still get a usable segment.
            name = if (name == null || name.isSpecial) SpecialNames.noNameProvided else name
            val shortName = name.asString()
            return when (container) {
                is PackageFragmentDescriptor -> {
                    val fqName = (container as PackageFragmentBase).fqName
                    // A class directly in the root package gets its bare short name with no
                    // leading slash.
                    if (!fqName.unsafe.isRoot()) StringUtilsKt.replaceChars(
                        fqName.unsafe.text,
                        '.',
                        '/'
                    ) + "/" + shortName else shortName
                }

                is ClassDescriptor -> getInternalName(
                    container,
                    typeMappingConfiguration
                ) + "\$" + shortName

                else -> throw IllegalArgumentException("Unexpected container: $container for $klass")
            }
        }

        @JvmStatic
        fun sameInt(a: Int, b: Int) = a == b

        /**
         * Returns new constraints that keep the incoming max height and, when width is bounded and
         * either bitmap is true or d_2.r(metadata, 2) holds, cap width at the incoming max width;
         * otherwise the cap is Int.MAX_VALUE.
         */
        @JvmStatic
        fun measureConstraints(
            constraints: Long,
            bitmap: Boolean,
            metadata: Int,
            density: Float
        ): Long {
            val scale = if ((bitmap || com.bumptech.glide.d_2.r(metadata, 2)) && Dp.hasBoundedWidth(constraints)) Dp.maxWidth(constraints) else Int.MAX_VALUE
            // If the min width already equals the cap, the cap is used. Otherwise density is
            // rounded up and clamped into [minWidth, cap]. For example, min 0, cap 300 and density
            // 120.2 give 121, while 400.5 gives 300.
            return ConstraintsFactory.create((if (Dp.minWidth(constraints) != scale) UiHelpers.coerceIn(FloatRounding.ceilToInt(density), Dp.minWidth(constraints), scale) else scale), Dp.maxHeight(constraints), 5)
        }

        /**
         * Width is capped at 262142. Height is capped according to the capped width: below 8191 it
         * allows 262142, below 32767 it allows 65534, below 65535 it allows 32766, otherwise 8190.
         * For example, 10000 x 100000 packs as 10000 x 65534.
         */
        @JvmStatic
        fun packDimensions(width: Int, height: Int): Long {
            val w = min(width, 262142)
            val h = if (w < 8191) min(height, 262142) else if (w < 32767) min(height, 65534) else if (w < 65535) min(height, 32766) else min(height, 8190)
            return ArithmeticUtils.pack(w, h)
        }

        @JvmStatic
        fun createAutofillWrapper(view: View): TaggedDelegate? {
            // Returns null below API 26; otherwise wraps the view's autofill id with tag 5.
            val delegate = if (Build.VERSION.SDK_INT >= 26) TaggedDelegate(AutofillIds.autofillId(view), 5) else null
            return delegate
        }

        /**
         * Throws IllegalStateException when no application has been started in the global context.
         */
        @JvmStatic
        fun getKoinApplication(): KoinInstance =
            GlobalKoinContext.koin ?: throw IllegalStateException("KoinApplication has not been started")

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // If this Navigator has not already been cached,
            // then query it from its @Navigator.Name annotation
            val names = NavigatorProvider.annotationNames
            var name = names.get(navigatorClass) as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = annotation?.value
                // A missing annotation or an empty name both throw IllegalArgumentException. Only
                // a non-empty name is stored in the shared map, so a failing class is looked up
                // again on each call.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                names.put(navigatorClass, name)
            }
            return name
        }

        /**
         * Returns the view's text metrics parameters directly on API 28 and later. On older
         * versions it builds them from a copy of the view's paint, its break strategy and
         * hyphenation frequency, and a text direction heuristic derived from the view.
         */
        @JvmStatic
        fun createTextLayoutParams(
            textView: AppCompatTextView
        ): TextMetricsParams {
            val i = Build.VERSION.SDK_INT
            if (i >= 28) {
                return TextMetricsParams(androidx.core.widget.n_2.c(textView))
            }

            // A copy, so later changes to the returned paint do not affect the view.
            val textPaint = TextPaint(textView.paint)
            var textDirection: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR

            val breakStrategy = androidx.core.widget.l_2.a(textView)
            val hyphenationFrequency = androidx.core.widget.l_2.d(textView)

            // Password fields always measure left to right, whatever the layout direction.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                textDirection = TextDirectionHeuristics.LTR
            } else if (i >= 28 && (textView.inputType and 0xf) == 3) {
                val byDirectionality = Character.getDirectionality(
                    androidx.core.widget.n_2.b(
                        androidx.core.widget.m_2.a(
                            textView.textLocale
                        )
                    )[0].codePointAt(0)
                )

                textDirection = if (byDirectionality == 1.toByte() || byDirectionality == 2.toByte()) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
            } else {
                val hasRtl = textView.layoutDirection == 1

                // Maps View text direction values 2 to 7: any-RTL, LTR, RTL, locale,
                // first-strong-LTR (6, which keeps the initial value) and first-strong-RTL. Any
                // other value falls back to first-strong, preferring RTL only when the layout
                // direction is RTL.
                when (textView.textDirection) {
                    2 -> textDirection = TextDirectionHeuristics.ANYRTL_LTR
                    3 -> textDirection = TextDirectionHeuristics.LTR
                    4 -> textDirection = TextDirectionHeuristics.RTL
                    5 -> textDirection = TextDirectionHeuristics.LOCALE
                    6 -> {
                    }
                    7 -> textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> {
                        if (hasRtl) {
                            textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        }
                    }
                }
            }

            return TextMetricsParams(
                textPaint,
                textDirection,
                breakStrategy,
                hyphenationFrequency
            )
        }

        /**
         * Builds "fullName:qualifierValue:scopeQualifier". A missing qualifier leaves the middle
         * empty, for example "a.Foo::S", so the same class under different qualifiers or scopes
         * gets distinct keys.
         */
        @JvmStatic
        fun scopedKey(
            clazz: KClass<*>,
            qualifier: Qualifier?,
            scopeQualifier: Qualifier
        ): String = "${KClassNames.fullName(clazz)}:${qualifier?.getValue() ?: ""}:$scopeQualifier"

        /**
         * Returns null when the check passes, and the check's description when it fails.
         */
        @JvmStatic
        fun checkFailureDescription(check: Check, function: CheckedFunction): String? {
            return if (!check.check(function)) check.getDescription() else null
        }

        /**
         * For a payment intent, returns true only when the intent has no setup-future-usage and
         * saving is enabled. Setup-future-usage counts as set when the usage is on-session or
         * off-session, or, for one-time or missing usage, when the method options JSON has a
         * setup_future_usage key under code. A setup intent always gives false.
         */
        @JvmStatic
        fun hasSetupFutureUsage(
            code: String,
            metadata: PaymentMethodMetadata
        ): Boolean {
            val holder = metadata.stripeIntent
            return when (holder) {
                is PaymentIntentData -> {
                    val setupFutureUsage = when (holder.setupFutureUsage) {
                        StripeIntent.Usage.OnSession, StripeIntent.Usage.OffSession -> true
                        StripeIntent.Usage.OneTime, null ->
                            holder.paymentMethodOptionsJson?.let { json -> JSONObject(json).optJSONObject(code) }
                                ?.has("setup_future_usage") == true
                    }

                    !setupFutureUsage && metadata.saveEnabled
                }

                is SetupIntentData -> false
            }
        }

        /**
         * Maps a Kotlin type to a JVM type, recursing through suspend functions, intersections,
         * arrays, inline classes and type aliases. func is invoked with the type, the mapped
         * result and the mode before some of the returns; the primitive, array, error and several
         * recursive paths return without invoking it here.
         */
        @JvmStatic
        fun mapTypeToDescriptor(
            kotlinType: KotlinType,
            mode: TypeMappingMode,
            func: Function3<Any?, Any?, Any?, Any?>
        ): Any {
            val defaultConfiguration = AsmTypeFactory.defaultConfiguration
            // A suspend function type is rewritten as a plain function type whose parameters are
            // the original ones plus a Continuation of the original return type, with nullable Any
            // as its return type and the original nullability, and that type is mapped instead.
            if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
                FunctionTypes.isSuspendFunctionType(kotlinType)
                val builtIns = TypeUtils.builtIns(kotlinType)
                val annotations = kotlinType.getAnnotations()
                val receiverType = FunctionTypes.receiverTypeOf(kotlinType)
                val contextReceivers = FunctionTypes.contextReceiversOf(kotlinType)
                val projections = FunctionTypes.parameterProjectionsOf(kotlinType) as Iterable<*>
                val parameterTypes = ArrayList<Any?>(CollectionSizes.sizeOrDefault(projections, 10))
                for (projection in projections) {
                    parameterTypes.add((projection as TypeProjection).getType())
                }
                val attributes = TypeAttributes.empty
                val continuationConstructor = BuiltInsHolder.module.continuationConstructor()
                FunctionTypes.returnTypeOf(kotlinType)
                // The last type argument of a function type is its return type; it becomes the
                // Continuation's type argument.
                val returnType = (CollectionUtils.last(kotlinType.getArguments()) as TypeProjection).getType()
                return mapTypeToDescriptor(
                    FunctionTypes.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceivers,
                        CollectionUtils.appendElement(
                            TypeFactory.simpleType(
                                attributes,
                                continuationConstructor,
                                ListUtils.asTypeProjection(TypeUtils.continuationArgumentOf(returnType)),
                                false
                            ),
                            parameterTypes
                        ),
                        TypeUtils.builtIns(kotlinType).nullableAnyType(),
                        false
                    ).withNullability(kotlinType.isMarkedNullable()),
                    mode,
                    func
                )
            }

            val typeSystem = ClassicTypeContext.instance.typeConstructor(kotlinType)
            var primitiveAsmType: Any? = null
            // Tries the direct mappings in order: primitives, primitive arrays, then classes under
            // the kotlin package with a Java counterpart. The first hit is stored in
            // primitiveAsmType, and leaving the block with nothing stored falls through to the
            // general descriptor-based mapping.
            run lookup@{
                if (!TypeChecks.isClassConstructor(typeSystem)) {
                    return@lookup
                }
                if (typeSystem !is TypeConstructor) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeSystem).append(", ")
                    throw IllegalArgumentException(
                        ReflectionText.appendClassName(kotlin.jvm.internal.L_2.a, typeSystem.javaClass, builder).toString()
                    )
                }
                val primitive = BuiltInsUtil.primitiveTypeOf(typeSystem.getDeclarationDescriptor() as ClassDescriptor)
                if (primitive != null) {
                    val type = when (primitive) {
                        PrimitiveKind.BOOLEAN -> JvmPrimitiveAsm.booleanType
                        PrimitiveKind.CHAR -> JvmPrimitiveAsm.charType
                        PrimitiveKind.BYTE -> JvmPrimitiveAsm.byteType
                        PrimitiveKind.SHORT -> JvmPrimitiveAsm.shortType
                        PrimitiveKind.INT -> JvmPrimitiveAsm.intType
                        PrimitiveKind.FLOAT -> JvmPrimitiveAsm.floatType
                        PrimitiveKind.LONG -> JvmPrimitiveAsm.longType
                        PrimitiveKind.DOUBLE -> JvmPrimitiveAsm.doubleType
                    }

                    // A primitive is boxed when the type is nullable or carries the
                    // enhanced-nullability annotation. For example, Int? maps to the boxed Integer
                    // type, while Int stays int.
                    val isNullableType =
                        if (!TypeChecks.isNullable(kotlinType)) TypeChecks.hasAnnotation(
                            kotlinType,
                            NullabilityAnnotations.ENHANCED_NULLABILITY_ANNOTATION
                        ) else true
                    primitiveAsmType = TypeBoxing.boxIfNeeded(type, isNullableType)
                    return@lookup
                }

                if (typeSystem !is TypeConstructor) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeSystem).append(", ")
                    throw IllegalArgumentException(
                        ReflectionText.appendClassName(kotlin.jvm.internal.L_2.a, typeSystem.javaClass, builder).toString()
                    )
                }
                val arrayPrimitiveType =
                    BuiltInsUtil.primitiveArrayTypeOf(typeSystem.getDeclarationDescriptor() as ClassDescriptor)
                if (arrayPrimitiveType != null) {
                    // A primitive array becomes "[" plus its element descriptor, for example "[I"
                    // for an int array.
                    primitiveAsmType =
                        AsmTypeFactory.fromDescriptor("[" + PrimitiveArrayDescs.get(arrayPrimitiveType).getDesc())
                    return@lookup
                }

                if (typeSystem !is TypeConstructor) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeSystem).append(", ")
                    throw IllegalArgumentException(
                        ReflectionText.appendClassName(kotlin.jvm.internal.L_2.a, typeSystem.javaClass, builder).toString()
                    )
                }
                val classifier = typeSystem.getDeclarationDescriptor()
                if (classifier == null || !BuiltInsUtil.isUnderKotlinPackage(classifier)) {
                    return@lookup
                }

                if (typeSystem !is TypeConstructor) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeSystem).append(", ")
                    throw IllegalArgumentException(
                        ReflectionText.appendClassName(kotlin.jvm.internal.L_2.a, typeSystem.javaClass, builder).toString()
                    )
                }
                val arrayTypeName =
                    DescriptorNames.fqNameUnsafeOf(typeSystem.getDeclarationDescriptor() as ClassDescriptor)
                val classId = ClassMappings.mapKotlinToJava(arrayTypeName)
                if (classId != null) {
                    // Unless the mode maps collections to Java, a class that is the Java side of a
                    // mutability mapping leaves the block unmapped and is handled by the general
                    // path.
                    if (!mode.mapCollectionsToJava) {
                        val mappings = ClassMappings.mutabilityMappings as Iterable<*>
                        if (mappings !is Collection<*> || !mappings.isEmpty()) {
                            for (mapping in mappings) {
                                // mutable collection classes keep their Kotlin mapping
                                if ((mapping as ClassMapping).javaClassId.equals(classId)) {
                                    return@lookup
                                }
                            }
                        }
                    }
                    primitiveAsmType = AsmTypeFactory.objectType(ClassIdNames.internalName(classId))
                }
            }

            val mapped = primitiveAsmType
            if (mapped != null) {
                // Even a non-nullable primitive is boxed when the mode asks for boxed primitives,
                // for example in a generic argument position.
                val overriddenMode = TypeBoxing.boxIfNeeded(mapped, mode.boxPrimitives)
                func.invoke(kotlinType, overriddenMode, mode)
                return overriddenMode
            }

            val typeConstructor = kotlinType.getConstructor()
            if (typeConstructor is IntersectionTypeConstructor) {
                val alternative = typeConstructor.alternative
                // An intersection without an alternative type throws AssertionError listing the
                // intersected types; with one, the alternative is mapped.
                if (alternative == null) {
                    val types = typeConstructor.intersectedTypes
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            CollectionUtils.joinToString(types, null, null, null, null, 63)
                    )
                }
                return mapTypeToDescriptor(TypeUtils.alternativeTypeOf(alternative), mode, func)
            }

            val descriptor = typeConstructor.getDeclarationDescriptor()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            // Error types map to a fixed placeholder class name instead of failing.
            if (ErrorTypes.isError(descriptor)) {
                val errorType = AsmTypeFactory.objectType("error/NonExistentClass")
                descriptor as ClassDescriptor
                return errorType
            }

            val isClass = descriptor is ClassDescriptor
            val forAnnotation = mode.forAnnotationParameter
            if (isClass && BuiltInsUtil.isArray(kotlinType)) {
                // An array type with anything other than one argument throws
                // UnsupportedOperationException.
                if (kotlinType.getArguments().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }

                val projection = kotlinType.getArguments()[0] as TypeProjection
                val elementType = projection.getType()
                // An in-projected element maps to Object. Otherwise the element is mapped
                // recursively with the mode chosen for its variance, falling back to the current
                // mode when none is set; for annotation parameters the current mode is always
                // used.
                val elementAsmType: Any = if (projection.getProjectionKind() == Variance.IN_VARIANCE) {
                    AsmTypeFactory.objectType("java/lang/Object")
                } else {
                    val variance = projection.getProjectionKind()
                    val arrayElementTypeMode = if (!forAnnotation) {
                        when (variance) {
                            Variance.IN_VARIANCE -> mode.contravariantArgumentMode ?: mode
                            Variance.INVARIANT -> mode.invariantArgumentMode ?: mode
                            else -> mode.genericArgumentMode ?: mode
                        }
                    } else {
                        mode
                    }
                    mapTypeToDescriptor(elementType, arrayElementTypeMode, func)
                }
                return AsmTypeFactory.fromDescriptor("[" + AsmTypeFactory.toDescriptor(elementAsmType as JvmPrimitiveAsm))
            }

            if (isClass) {
                // An inline class is replaced by its underlying type unless the mode wraps inline
                // classes. The copy of the mode sets wrapping on, so the underlying type is not
                // unwrapped again; with no underlying type the class is mapped as a class.
                if (InlineClasses.isInlineClass(descriptor) && !mode.wrapInlineClasses) {
                    val underlyingType = TypeFactory.underlyingTypeOf(kotlinType, HashSet<Any?>()) as KotlinType?
                    if (underlyingType != null) {
                        return mapTypeToDescriptor(
                            underlyingType,
                            TypeMappingMode(
                                mode.boxPrimitives,
                                true,
                                mode.forAnnotationParameter,
                                mode.skipWildcards,
                                mode.skipWildcardsIfPossible,
                                mode.genericArgumentMode,
                                mode.mapCollectionsToJava,
                                mode.contravariantArgumentMode,
                                mode.invariantArgumentMode
                            ),
                            func
                        )
                    }
                }

                if (forAnnotation) {
                    // Inside annotation parameters, a KClass maps to java/lang/Class.
                    if (BuiltInsUtil.isConstructedFrom(descriptor as ClassDescriptor, BuiltInNames.kClass)) {
                        val classType = AsmTypeFactory.objectType("java/lang/Class")
                        func.invoke(kotlinType, classType, mode)
                        return classType
                    }
                }

                var classDescriptor = descriptor as ClassDescriptor
                // An enum entry maps to its enum class, since the entry is not a separate JVM type
                // here.
                if (classDescriptor.getKind() == ClassKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.getContainingDeclaration() as ClassDescriptor
                }

                val original = classDescriptor.getOriginal()
                val asmType = AsmTypeFactory.objectType(getInternalName(original, defaultConfiguration))
                func.invoke(kotlinType, asmType, mode)
                return asmType
            }

            // A type alias maps as its representative type, made nullable when the use is marked
            // nullable. The recursion uses NoOpWrite instead of func.
            if (descriptor is TypeAliasDescriptor) {
                val representativeType = TypeUtils.representativeTypeOf(descriptor)
                return mapTypeToDescriptor(
                    if (kotlinType.isMarkedNullable()) TypeUtils.makeNullable(representativeType) else representativeType,
                    mode,
                    NoOpWrite.instance
                )
            }

            // Anything else that is not a module descriptor with alias mapping enabled throws
            // UnsupportedOperationException; otherwise the expanded type is mapped.
            if (descriptor !is ModuleDescriptor || !mode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            val expandedType = (descriptor as AliasDescriptorImpl).expandedType()
            return mapTypeToDescriptor(expandedType, mode, func)
        }

        /**
         * Copies all remaining bytes of the packet into a new array head by head. An empty packet
         * returns the shared empty array, so callers must not write into the result in that case.
         */
        @JvmStatic
        fun readPacketBytes(packet: ByteReadStream): ByteArray {
            val remaining = packet.remaining()
            // The array size must fit in an Int, so larger packets throw IllegalArgumentException
            // before anything is read.
            require(remaining <= 2147483647L) { "Unable to convert to a ByteArray: packet is too big" }
            val size = remaining.toInt()
            return if (size != 0) {
                val result = ByteArray(size)
                var offset = 0
                var remainingBytes = size
                val first = BufferPool.prepareReadFirstHead(packet, 1)
                if (first != null) {
                    var chunk: ByteBufferChunk = first
                    // only a head still held here is handed back to the packet
                    var ok = true
                    try {
                        while (true) {
                            // Each pass copies the smaller of what is still needed and what this
                            // head holds between its read and write positions.
                            val rc = minOf(remainingBytes, chunk.writePosition - chunk.readPosition)
                            ChunkReads.readFully(chunk, result, offset, rc)
                            remainingBytes -= rc
                            offset += rc
                            if (remainingBytes <= 0) {
                                break
                            }
                            ok = false
                            // When no further head exists, ok stays false and the loop ends. The
                            // finally block then leaves the last head alone, and the shortfall is
                            // reported below.
                            chunk = BufferPool.prepareReadNextHead(packet, chunk) ?: break
                            ok = true
                        }
                    } finally {
                        if (ok) {
                            BufferPool.completeReadHead(packet, chunk)
                        }
                    }
                }

                if (remainingBytes > 0) {
                    // Thrown when the packet ran out of heads before size bytes were copied; the
                    // message gives how many were still missing.
                    throw EOFException("Premature end of stream: expected $remainingBytes bytes")
                }

                result
            } else {
                BufferPool.emptyBytes
            }
        }

        @JvmStatic
        fun readString(input: ByteStringReader, charset: Charset): String {
            val decoder = charset.newDecoder()
            return ListUtils.decode(decoder, input, 2147483647)
        }

        /**
         * Reads the stored "configList" string, defaulting to empty, from private shared
         * preferences. A non-empty jsonData argument is parsed instead of the stored string. Every
         * exception, including a parse failure, is printed and logged with the tag "EXCEPTION"
         * rather than thrown.
         */
        @JvmStatic
        fun loadConfigList(downloader: EasyPayConfigDownloader, jsonData: String?) {
            try {
                val configString = downloader.getSharedPreferences("com.paytm.com.paytm.pgsdk.easypay.appinvoke.NEW_PREFERENCE_FILE_KEY", 0).getString("configList", "")
                val gson = com.google.gson.f_2()
                if (!TextUtils.isEmpty(jsonData)) {
                    if (gson.b(ColorUtils::class.java, jsonData) != null) {
                        throw ClassCastException()
                    }
                } else if (!TextUtils.isEmpty(configString)) {
                    // Reached only when jsonData is empty and a stored list exists; the parsed
                    // result is passed to ResultSink.
                    ResultSink.accept(gson.b(TypeInfoFactory::class.java, configString))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TypeInfoFactory.log(e, "EXCEPTION")
            }
        }

        /**
         * On API 28 and later the platform setter is used. Otherwise top padding is set so the
         * first baseline sits value pixels below the top: value plus the font's top (with font
         * padding) or ascent, both negative. For example, value 40 with ascent -30 gives padding
         * 10; a value not above the metric's size leaves padding unchanged.
         */
        @JvmStatic
        fun setFirstBaselineToTopHeight(
            view: TextView,
            value: Int
        ) {
            android.support.v4.media.session.f_2.x(value)
            if (Build.VERSION.SDK_INT >= 28) {
                androidx.core.widget.n_2.d(
                    view,
                    value
                )
                return
            } else {
                val padding: Int
                val inset =
                    view.paint.fontMetricsInt.run { if (view.includeFontPadding) top else ascent }
                if (value > Math.abs(inset)) {
                    padding = value + inset
                    view.setPadding(
                        view.paddingLeft,
                        padding,
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
            }
        }

        /**
         * Sets bottom padding so the last baseline sits value pixels above the bottom: value minus
         * the font's bottom (with font padding) or descent. For example, value 20 with descent 6
         * gives 14; a value not above the metric leaves padding unchanged. Unlike the
         * first-baseline setter, this has no version branch.
         */
        @JvmStatic
        fun setLastBaselineToBottomHeight(
            view: TextView,
            value: Int
        ) {
            android.support.v4.media.session.f_2.x(value)
            val paint = view.paint
            val extra =
                paint.fontMetricsInt.run { if (view.includeFontPadding) bottom else descent }
            if (value > Math.abs(extra)) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    value - extra
                )
            }
        }

        /**
         * getFontMetricsInt(null) returns the font's recommended line spacing. The difference from
         * value is added as extra spacing with multiplier 1. For example, value 24 against spacing
         * 19 adds 5, and an equal value changes nothing.
         */
        @JvmStatic
        fun setLineHeight(
            view: TextView,
            value: Int
        ) {
            android.support.v4.media.session.f_2.x(value)
            val fontMetricsInt =
                view.paint.getFontMetricsInt(null as Paint.FontMetricsInt?)
            if (value != fontMetricsInt) {
                view.setLineSpacing((value - fontMetricsInt).toFloat(), 1.0f)
            }
        }
    }

    abstract fun applyScale(indicator: Indicator, scale: Float)

    abstract fun measureScale(indicator: Indicator): Float

    /**
     * Supplies the task that requestTokenWithRecaptcha chains its TokenRequest continuation onto
     * when the config check does not apply.
     */
    abstract fun createTaskFor(value: String?): Task<*>

    /**
     * Two paths both end in a continuation chain. When the auth's token source exists and its
     * config answers true for "EMAIL_PASSWORD_PROVIDER", a token is requested for phoneNumber and
     * action, then the wrapper and a continuation holding the same values run. Otherwise
     * createTaskFor(null) supplies the first task and a TokenRequest carries the action, auth,
     * identifier and wrapper.
     */
    open fun requestTokenWithRecaptcha(
        firebaseAuth: FirebaseAuth,
        phoneNumber: String,
        action: RecaptchaAction
    ): Task<*> {
        // The wrapper holds this instance and is shared by both paths, either as the first
        // continuation or inside the TokenRequest.
        val taggedWrapper = TaggedWrapper(18, false)
        taggedWrapper.value = this
        val tokenSource = firebaseAuth.h()
        if (tokenSource != null) {
            // A missing token source or config falls through to the createTaskFor path, as does a
            // config that answers false.
            val config = tokenSource.config as zzafn?
            if (config != null && config.zzb("EMAIL_PASSWORD_PROVIDER")) {
                val task = tokenSource.requestToken(phoneNumber, false, action)
                val continuation = ViewModelFactory(
                    phoneNumber,
                    tokenSource,
                    action,
                    taggedWrapper,
                    9
                )
                return task.continueWithTask(taggedWrapper).continueWithTask(continuation)
            }
        }
        val task = this.createTaskFor(null)
        val request = TokenRequest(8, false)
        request.action = action
        request.auth = firebaseAuth
        request.identifier = phoneNumber
        request.wrapper = taggedWrapper
        return task.continueWithTask(request)
    }
}
