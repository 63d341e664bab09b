/*
 * Implements a one-argument function whose behaviour is picked by an integer kind: each of kinds 0
 * through 28 selects its own branch in invoke, and any other kind falls through to the last
 * branch. Each branch casts the stored target, and usually the argument, to the types it expects,
 * then either performs a side effect and returns Unit or returns a computed value. The branches
 * cover edge-effect resizing, border drawing, tap, positioning and drag callbacks, scroll
 * clamping, sign-up state updates, HTTP client and response handling, semantics setters, deep-link
 * argument checks and document-capture steps. No state is shared between calls except what the
 * target objects themselves hold.
 */
package app.capture.dispatch

import android.graphics.Bitmap
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.os.Build
import android.widget.ImageView

import com.google.android.material.appbar.b_2
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.api.client.data.DocSide

import captureflow.DocumentCaptureDestination
import captureflow.DocumentUploadPresenter
import captureflow.NfcReadPresenter
import clientsetup.ClientSetupBlock
import collectionutil.CollectionHelpers
import collectionutil.ListHelpers
import corners.CornerMath
import deeplinks.DeepLinkPattern
import deeplinks.QueryParam
import documentcapture.CapturedDocument
import drawcache.DrawCacheScope
import drawops.DrawFunctions
import drawresult.DrawOutcome
import drawscope.CanvasScope
import drawscope.FillStyle
import drawscope.PaintStyle
import drawscope.StrokeStyle
import geometry.Bounds
import geometry.Point
import geometry.RoundedBounds
import geometry.SizeMath
import geometryutil.OffsetPacking
import geometryutil.RoundRectChecks
import geometryutil.SizePacking
import graphics.BaseColors
import graphics.BitmapConfig
import graphics.BitmapImage
import graphics.BlendColorFilter
import graphics.BlendFilterFactory
import graphics.GenericShapeOutline
import graphics.LayerScope
import graphics.MatrixValues
import graphics.PlatformPath
import graphics.RectShapeOutline
import graphics.RoundedShapeOutline
import graphics.ShapeOutline
import graphics.SolidBrush
import httpclient.ApiClient
import httpclient.HttpClientSettings
import httpengine.EngineConfig
import httpevents.ClientEvents
import httpplugins.DefaultResponseCheck
import httpplugins.InstallScope
import httpplugins.ResponseValidatorConfig
import layout.CoordinateOps
import layout.Coordinates
import lazylayout.ItemKeyProvider
import lazylayout.LazyScrollState
import lazylayout.MeasureOutcome
import mathutil.RoundingMath
import nfcflow.NfcStepOptions
import nodetraversal.NodeLocals
import platform.DisposeAction
import platform.DragHandler
import platform.SnapshotScheduler
import platform.ViewHost
import pointer.PointerChange
import pointer.PointerMath
import progress.ProgressViews
import providers.KeyProviderSource
import rangeutil.RangeMath
import scrolling.OffsetLimiter
import selection.FadeNode
import selection.HandleOwner
import selection.SelectionOwner
import semantics.RoleHolder
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import signup.SignUpController
import signup.SignUpScreenState
import signupstate.SignUpState
import sizing.SizeConversions
import textfield.TextFieldNode
import toggle.ToggleValue
import units.DpMath
import units.IntSizeValue

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.channels.Channel
import okhttp3.Call
import okhttp3.ResponseBody

/**
 * Single-argument function whose behaviour is selected by [kind]; [target] is the object the
 * selected behaviour works on.
 */
class DispatchingLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes the kind at 10, so the resulting function raises a termination event on the client
     * when it is invoked with a non-null throwable; the engine config is accepted but not stored.
     */
    constructor(client: ApiClient, engineConfig: EngineConfig) : this(client, 10)

    /**
     * A target or argument of the wrong type for the selected kind fails with a ClassCastException
     * at the first cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 records the new container size on the edge-effect set and resizes all
                // eight effects, but only when the size actually differs from the stored one.
                val packedSize = (arg as IntSizeValue).packedValue
                val newSize = SizeConversions.toSize(packedSize)
                val effects = target as EdgeEffectSet
                // The comparison runs before the assignment below, so it sees the previous
                // container size.
                val unchanged = SizeMath.equal(newSize, effects.containerSize)
                effects.containerSize = SizeConversions.toSize(packedSize)
                if (!unchanged) {
                    // Width lives in the upper 32 bits, height in the lower 32 bits.
                    val width = (packedSize shr 32).toInt()
                    val height = (packedSize and 0xffffffffL).toInt()
                    effects.topEffect.setSize(width, height)
                    effects.bottomEffect.setSize(width, height)
                    // Left and right effects get the dimensions swapped; for a packed 1080x1920
                    // size, top and bottom get (1080, 1920) while left and right get (1920, 1080).
                    effects.leftEffect.setSize(height, width)
                    effects.rightEffect.setSize(height, width)
                    effects.topEffectNegation.setSize(width, height)
                    effects.bottomEffectNegation.setSize(width, height)
                    effects.leftEffectNegation.setSize(height, width)
                    effects.rightEffectNegation.setSize(height, width)
                }
                if (!unchanged) {
                    effects.invalidateEffects()
                    effects.updateEffects()
                }
                Unit
            }
            1 -> {
                // Kind 1 builds the cached draw result for a border around the node's shape,
                // picking a strategy by outline type.
                val scope = arg as DrawCacheScope
                val node = target as BorderNode
                val borderWidth = node.borderWidth
                val result: DrawOutcome
                // A negative scaled width or a size whose smaller side is zero skips the border
                // and draws only the content.
                if (scope.density * borderWidth >= 0.0f && SizeMath.minDimension(scope.params.size()) > 0.0f) {
                    // A zero border width still draws a 1px stroke; any other width is scaled by
                    // density and rounded up.
                    val strokePx: Float = if (DpMath.equal(node.borderWidth, 0.0f)) {
                        1.0f
                    } else {
                        ceil(scope.density * node.borderWidth)
                    }
                    val minDimension = SizeMath.minDimension(scope.params.size())
                    // The stroke is capped at half the smaller side, rounded up. For example, a
                    // 100x40 size with 3dp at density 2.625 gives ceil(7.875) = 8, min(8, 20) = 8,
                    // halfStroke 4, topLeft (4, 4) and borderSize 92x32.
                    val strokeWidth = min(strokePx, ceil(minDimension / 2f))
                    val halfStroke = strokeWidth / 2f
                    val topLeft = OffsetPacking.pack(halfStroke, halfStroke)
                    val borderSize = SizePacking.pack(
                        SizeMath.width(scope.params.size()) - strokeWidth,
                        SizeMath.height(scope.params.size()) - strokeWidth
                    )
                    // With the 100x40 example, doubleStroke is 16, which does not exceed 40, so
                    // fillArea is false and a real border is drawn.
                    val doubleStroke = strokeWidth * 2f
                    // The stroke covers the whole shape, so the shape is filled instead.
                    val fillArea = doubleStroke > SizeMath.minDimension(scope.params.size())
                    val outline = node.shape.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                    // Generic outlines are drawn either as a plain filled path or, for a true
                    // border, rendered once into a cached bitmap that the returned draw result
                    // reuses.
                    if (outline is GenericShapeOutline) {
                        val brush = node.brush
                        if (fillArea) {
                            result = scope.drawResult(OutlineBorderDraw(outline, brush, 0))
                        } else {
                            val bitmapConfig: Int
                            val colorFilter: BlendColorFilter?
                            if (brush is SolidBrush) {
                                val color = brush.color
                                colorFilter = BlendColorFilter(
                                    color, 5,
                                    if (Build.VERSION.SDK_INT >= 29) BlendFilterFactory.INSTANCE.create(color, 5)
                                    else PorterDuffColorFilter(ShapeOutline.toArgb(color), ShapeOutline.toPorterDuffMode(5))
                                )
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                colorFilter = null
                            }
                            val outlinePath = outline.path
                            // The RectF stored on the path is created once and reused for every
                            // bounds computation.
                            if (outlinePath.boundsRect == null) {
                                outlinePath.boundsRect = RectF()
                            }
                            val rect = outlinePath.boundsRect!!
                            // computeBounds with exact set to true measures the path's actual
                            // extent rather than its control points.
                            outlinePath.nativePath.computeBounds(rect, true)
                            val left = rect.left
                            val top = rect.top
                            val pathBounds = Bounds(left, top, rect.right, rect.bottom)
                            // The border cache is created lazily and then holds the path, bitmap,
                            // canvas and draw scope across redraws.
                            if (node.borderCache == null) {
                                node.borderCache = BorderCache()
                            }
                            val cache = node.borderCache!!
                            var borderPath = cache.borderPath
                            if (borderPath == null) {
                                borderPath = ShapeOutline.newPath()
                                cache.borderPath = borderPath
                            }
                            val maskPath = borderPath as PlatformPath
                            // The cached path is reset, filled with the shape's bounding rectangle
                            // and then combined with the shape path using op 0, forming the mask
                            // drawn later.
                            maskPath.reset()
                            maskPath.addRect(pathBounds)
                            val shapePath = outline.path
                            maskPath.combine(maskPath, shapePath, 0)
                            // The bitmap is handed to the draw result through this holder.
                            val bitmapRef = Ref.ObjectRef<BitmapImage>()
                            // Bitmap dimensions are the path bounds rounded up to whole pixels.
                            val bitmapSize = SizeConversions.intSize(
                                ceil(pathBounds.width()).toInt(),
                                ceil(pathBounds.height()).toInt()
                            )
                            val bitmapCache = node.borderCache!!
                            var imageBitmap = bitmapCache.imageBitmap
                            var canvas = bitmapCache.canvas
                            val currentConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.configKind()) else null
                            val configMatches: Boolean
                            // When there is no cached bitmap, or its config is not 0, a match
                            // requires the cached config to equal the one chosen above; a cached
                            // bitmap with config 0 always counts as a match.
                            if (currentConfig == null || !BitmapConfig.same(currentConfig.value, 0)) {
                                val existingConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.configKind()) else null
                                configMatches = existingConfig != null && bitmapConfig == existingConfig.value
                            } else {
                                configMatches = true
                            }
                            // Reuse the cached bitmap only if it is large enough and has a usable config.
                            if (imageBitmap == null || canvas == null ||
                                SizeMath.width(scope.params.size()) > imageBitmap.bitmap.width ||
                                SizeMath.height(scope.params.size()) > imageBitmap.bitmap.height ||
                                !configMatches
                            ) {
                                // A new bitmap is allocated when any cached piece is missing, the
                                // node is larger than the bitmap in either dimension, or the
                                // configs do not match; otherwise the old bitmap and canvas are
                                // drawn over.
                                imageBitmap = ShapeOutline.createImageBitmap(
                                    (bitmapSize shr 32).toInt(),
                                    (bitmapSize and 0xffffffffL).toInt(),
                                    bitmapConfig
                                )
                                bitmapCache.imageBitmap = imageBitmap
                                canvas = ShapeOutline.createCanvas(imageBitmap)
                                bitmapCache.canvas = canvas
                            }
                            var drawScope = bitmapCache.drawScope
                            if (drawScope == null) {
                                drawScope = CanvasScope()
                                bitmapCache.drawScope = drawScope
                            }
                            val drawSize = SizeConversions.toSize(bitmapSize)
                            val layoutDirection = scope.params.layoutDirection
                            // The cached draw scope is shared between redraws, so its density,
                            // direction, canvas and size are saved here, pointed at the bitmap
                            // canvas and put back after drawing.
                            val params = drawScope.drawParams
                            val previousDensity = params.density
                            val previousLayoutDirection = params.layoutDirection
                            val previousCanvas = params.canvas
                            val previousSize = params.size
                            params.density = scope
                            params.layoutDirection = layoutDirection
                            params.canvas = canvas
                            params.size = drawSize
                            canvas.save()
                            // The whole bitmap is first filled with the mask color so that
                            // leftovers from an earlier frame do not show through.
                            DrawFunctions.drawRect(drawScope, BaseColors.MASK_COLOR, 0L, drawSize, 0.0f, 58)
                            // The negated bounds origin is applied to the transform before drawing
                            // and the same values are reversed afterwards, so the path's top-left
                            // lands at the bitmap origin.
                            val translateX = -left
                            val translateY = -top
                            val drawContext = drawScope.drawContext
                            (drawContext.transform as b_2).y(translateX, translateY)
                            // The stroke is twice the border width because a stroke is centred on
                            // the path, so only half of it falls inside the shape.
                            DrawFunctions.drawPath(drawScope, shapePath, brush, 0.0f, StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52)
                            val contextWidth = SizeMath.width(drawContext.size())
                            // Each scale factor is (size + 1) / size, applied around the centre;
                            // for a 92-pixel-wide context that is 93/92, about 1.011.
                            val scaleX = (contextWidth + 1f) / SizeMath.width(drawContext.size())
                            val scaleY = (SizeMath.height(drawContext.size()) + 1f) / SizeMath.height(drawContext.size())
                            val center = drawScope.center()
                            val contextSize = drawContext.size()
                            drawContext.canvas().save()
                            (drawContext.transform as b_2).x(scaleX, scaleY, center)
                            // The mask path is drawn inside its own canvas save and restore, so
                            // the scale does not affect anything drawn later.
                            DrawFunctions.drawPath(drawScope, borderPath, brush, 0.0f, null, 28)
                            drawContext.canvas().restore()
                            drawContext.setSize(contextSize)
                            (drawContext.transform as b_2).y(-translateX, -translateY)
                            canvas.restore()
                            params.density = previousDensity
                            params.layoutDirection = previousLayoutDirection
                            params.canvas = previousCanvas
                            params.size = previousSize
                            // prepareToDraw lets the platform get the finished bitmap ready before
                            // it is first drawn.
                            imageBitmap.bitmap.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            result = scope.drawResult(BitmapBorderDraw(pathBounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is RoundedShapeOutline) {
                        val brush = node.brush
                        // A simple rounded rectangle is drawn directly as a stroke or fill and
                        // passes only the top-left radius; other rounded rectangles fall back to a
                        // path.
                        val simple = RoundRectChecks.isSimple(outline.roundRect)
                        val roundRect = outline.roundRect
                        if (simple) {
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                            result = scope.drawResult(
                                RoundRectBorderDraw(fillArea, brush, roundRect.topLeftRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke)
                            )
                        } else {
                            if (node.borderCache == null) {
                                node.borderCache = BorderCache()
                            }
                            val cache = node.borderCache!!
                            var borderPath = cache.borderPath
                            if (borderPath == null) {
                                borderPath = ShapeOutline.newPath()
                                cache.borderPath = borderPath
                            }
                            val path = borderPath as PlatformPath
                            path.reset()
                            // The path starts as the outer rounded rectangle, which is drawn as it
                            // is when the stroke covers the whole shape.
                            path.addRoundRect(roundRect)
                            if (!fillArea) {
                                // Cut the inner rounded rectangle out so only the border remains.
                                val innerPath = ShapeOutline.newPath()
                                // The inner rectangle spans from (stroke, stroke) to (width -
                                // stroke, height - stroke); with a 100x40 rect and an 8px stroke
                                // that is (8, 8, 92, 32).
                                val innerRight = roundRect.width() - strokeWidth
                                val innerBottom = roundRect.height() - strokeWidth
                                // Each corner radius is reduced by the stroke width so that the
                                // inner edge stays parallel to the outer one.
                                val topLeftRadius = CornerMath.shrink(strokeWidth, roundRect.topLeftRadius)
                                val topRightRadius = CornerMath.shrink(strokeWidth, roundRect.topRightRadius)
                                val bottomLeftRadius = CornerMath.shrink(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRightRadius = CornerMath.shrink(strokeWidth, roundRect.bottomRightRadius)
                                innerPath.addRoundRect(
                                    RoundedBounds(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                path.combine(path, innerPath, 0)
                            }
                            result = scope.drawResult(OutlineBorderDraw(path, brush, 1))
                        }
                    } else {
                        if (outline !is RectShapeOutline) {
                            // Any outline type other than the three handled here is rejected.
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.brush
                        // A rectangle that the stroke would cover is filled from the origin at
                        // full size; otherwise it is stroked inset by half the stroke, so the
                        // stroke's outer edge meets the bounds.
                        val rectTopLeft = if (fillArea) Point.ZERO else topLeft
                        val rectSize = if (fillArea) scope.params.size() else borderSize
                        val style: PaintStyle = if (fillArea) FillStyle.INSTANCE else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.drawResult(RectBorderDraw(brush, rectTopLeft, rectSize, style, 0))
                    }
                } else {
                    // Draw-content-only result used when no border is drawn.
                    result = scope.drawResult(ContentDraw.DRAW_CONTENT)
                }
                result
            }
            2 -> {
                val node = target as TapNode
                // Kind 2 fires the tap callback only while the node is enabled.
                if (node.enabled) {
                    node.onTap.invoke()
                }
                Unit
            }
            3 -> {
                val coordinates = arg as Coordinates
                val node = target as PositionedNode
                // Kind 3 runs the node's own positioned callback and then any ancestor callback
                // read from the node's locals.
                if (node.isAttached) {
                    node.onPositioned.invoke(coordinates)
                    var ancestorCallback: ((Coordinates) -> Any?)? = null
                    // Attachment is checked again after the node's own callback, so the ancestor
                    // callback is not read if the node is no longer attached by then.
                    if (node.isAttached) {
                        ancestorCallback = NodeLocals.read(node, PositionedKey.INSTANCE) as ((Coordinates) -> Any?)?
                    }
                    ancestorCallback?.invoke(coordinates)
                }
                Unit
            }
            4 -> {
                val delta = (arg as Number).toFloat()
                val scroll = target as ScrollPosition
                // Kind 4 adds the delta and the carried fraction to the integer position, clamps
                // the result to [0, max] and applies the whole-pixel part.
                val absolute = scroll.value.intValue() + delta + scroll.accumulator
                val clamped = RangeMath.clamp(absolute, 0.0f, scroll.maxValue.intValue().toFloat())
                // Returns the full delta when no clamping happened and only the consumed amount at
                // a bound. For example, value 99, max 100 and delta 5 give absolute 104, clamped
                // 100, consumed 1, and 1 is returned.
                val unchanged = absolute == clamped
                val position = scroll.value
                val consumed = clamped - position.intValue()
                // For example, value 10, accumulator 0.3 and delta 2.4 give consumed 2.7; if that
                // rounds to 3, the position becomes 13 and the accumulator -0.3.
                val rounded = RoundingMath.round(consumed)
                position.setIntValue(position.intValue() + rounded)
                // Keep the fractional remainder for the next scroll.
                scroll.accumulator = consumed - rounded
                if (!unchanged) consumed else delta
            }
            // Kinds 5, 17 and 18 do not dispose anything themselves; they return a new
            // DisposeAction wrapping the target with its own kind.
            5 -> DisposeAction(target as ViewHost, 0)
            6 -> {
                // Kind 6 sends at most one signal while the pending flag is set; further calls
                // send nothing until the flag is cleared again.
                if (SnapshotScheduler.pending.compareAndSet(false, true)) {
                    (target as Channel<Unit>).trySend(Unit)
                }
                Unit
            }
            7 -> {
                val signUpState = arg as SignUpState
                val controller = target as SignUpController
                // Kind 7 clears any shown error before updating the screen state.
                controller.errorFlow.value = null
                // The read-modify-write loop retries whenever another writer changes the state
                // between the read and the compareAndSet, so no concurrent update is overwritten.
                do {
                    val stateFlow = controller.screenState
                    val current = stateFlow.value
                    val screenState = current as SignUpScreenState
                    val formData = when (signUpState) {
                        SignUpState.InputtingPrimaryField, SignUpState.VerifyingEmail -> screenState.formData
                        // Only in the remaining-fields step is form data rebuilt from the three
                        // current input values; the earlier steps keep the existing form data.
                        SignUpState.InputtingRemainingFields -> SignUpController.userInputFrom(
                            controller,
                            (controller.primaryFieldInput.valueProvider as Function0<*>).invoke() as String?,
                            (controller.secondaryFieldInput.valueProvider as Function0<*>).invoke() as String?,
                            (controller.tertiaryFieldInput.valueProvider as Function0<*>).invoke() as String?
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                } while (!stateFlow.compareAndSet(current, SignUpScreenState.copyOf(screenState, formData, false, false, signUpState, 126)))
                Unit
            }
            8 -> {
                val change = arg as PointerChange
                // Kind 8 passes the pointer's position change to the drag handler as an offset and
                // then consumes the change.
                val delta = PointerMath.positionChange(change, false)
                val offset = Point(delta)
                (target as DragHandler).invoke(change, offset)
                change.consume()
                Unit
            }
            9 -> {
                val coordinates = arg as Coordinates
                (target as TextFieldNode).fieldState.layoutCoordinates = coordinates
                Unit
            }
            10 -> {
                // Kind 10 raises the termination event only for a non-null cause; a null cause
                // does nothing.
                val cause = arg as Throwable?
                if (cause != null) {
                    (target as ApiClient).eventMonitor.raise(ClientEvents.TERMINATION)
                }
                Unit
            }
            11 -> {
                // Kind 11 closes the response body if there is one, and kind 12 cancels the call.
                val body = target as ResponseBody?
                body?.close()
                Unit
            }
            12 -> {
                (target as Call).cancel()
                Unit
            }
            13 -> {
                // Kind 13 negates the incoming delta, feeds it into the list's pending scroll and
                // returns the negated part that was consumed.
                var distance = -(arg as Number).toFloat()
                val state = target as LazyScrollState
                var consumed = 0.0f
                // Scrolling continues only if the list can move in the requested direction;
                // otherwise nothing is consumed and 0 is returned.
                if ((!(distance < 0.0f) || state.canScrollForward()) && (!(distance > 0.0f) || state.canScrollBackward())) {
                    // At most half a pixel may be pending on entry; a larger leftover makes this
                    // check throw an IllegalStateException.
                    check(abs(state.scrollToBeConsumed) <= 0.5f) {
                        "entered drag with non-zero pending scroll: " + state.scrollToBeConsumed
                    }
                    state.scrollToBeConsumed += distance
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val measureResult = state.layoutInfoState.value as MeasureOutcome
                        val pending = state.scrollToBeConsumed
                        val scrollDelta = RoundingMath.round(pending)
                        val approachResult = state.approachMeasureResult
                        // The quick path tries to shift the current measure result, and the
                        // approach result when present, by the rounded delta; if either refuses, j
                        // is called on the remeasurement instead.
                        val applied = measureResult.tryApplyScroll(scrollDelta, !state.lookaheadActive)
                        if (if (applied && approachResult != null) approachResult.tryApplyScroll(scrollDelta, true) else applied) {
                            state.applyMeasureResult(measureResult, state.lookaheadActive, true)
                            state.scrollEventState.value = Unit
                            // The amount reported as scrolled is how much the pending value shrank
                            // during the apply.
                            state.notifyScrolled(pending - state.scrollToBeConsumed, measureResult)
                        } else {
                            state.remeasurement?.j()
                            state.notifyScrolled(pending - state.scrollToBeConsumed, state.currentMeasureResult())
                        }
                    }
                    // Pending scroll above half a pixel is treated as unconsumed. For example, a
                    // distance of -10 that leaves -3 pending becomes -7, pending resets to 0, and
                    // 7 is returned.
                    if (!(abs(state.scrollToBeConsumed) <= 0.5f)) {
                        distance -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                    consumed = distance
                }
                -consumed
            }
            14 -> {
                val scope = arg as InstallScope
                (target as ClientSetupBlock).invoke(scope)
                Unit
            }
            15 -> {
                val validator = arg as ResponseValidatorConfig
                // Kind 15 copies the expectSuccess setting and appends a default response check,
                // adding another one on every call.
                validator.expectSuccess = (target as HttpClientSettings).expectSuccess
                val check = DefaultResponseCheck(2, null)
                validator.responseValidators.add(check)
                Unit
            }
            16 -> {
                (arg as LayerScope).setAlpha((target as FadeNode).alphaState.floatValue())
                Unit
            }
            17 -> DisposeAction(target as SelectionOwner, 1)
            18 -> DisposeAction(target as HandleOwner, 2)
            19 -> {
                // Kind 19 searches the item keys in order, returning the first index whose key
                // equals the argument, or -1 when none does or the list is empty.
                val provider = (target as KeyProviderSource).invoke() as ItemKeyProvider
                val count = provider.itemCount()
                for (index in 0 until count) {
                    if (provider.keyAt(index) == arg) {
                        return index
                    }
                }
                -1
            }
            20 -> {
                // Kind 20 sets the semantics role from the holder.
                SemanticsSetters.setRole(arg as SemanticsReceiver, (target as RoleHolder).role)
                Unit
            }
            21 -> {
                val key = arg as String
                val pattern = target as DeepLinkPattern
                // Kind 21 returns true only when the key is not among the path, query or fragment
                // argument names; reading them forces the lazy query and fragment values.
                val pathNames = pattern.pathArgumentNames
                val queryParams = ((pattern.queryParameters as Lazy<*>).value as Map<*, *>).values
                val collected = ArrayList<Any?>()
                for (param in queryParams) {
                    CollectionHelpers.addAll(collected, (param as QueryParam).argumentNames)
                }
                !ListHelpers.concat(
                    ListHelpers.concat(pathNames, collected),
                    (pattern.fragmentArgumentNames as Lazy<*>).value as List<*>
                ).contains(key)
            }
            22 -> {
                // Kind 22 sets the toggle state semantics value.
                SemanticsKeys.TOGGLE_VALUE.setValue(arg as SemanticsReceiver, target as ToggleValue)
                Unit
            }
            23 -> {
                val bitmap = arg as Bitmap?
                val view = target as ImageView
                // Kind 23 shows the image view with the bitmap when one is given (visibility 0 is
                // VISIBLE) and hides it when it is null (8 is GONE).
                if (bitmap != null) {
                    view.visibility = 0
                    view.setImageBitmap(bitmap)
                } else {
                    view.visibility = 8
                }
                Unit
            }
            24 -> {
                val matrix = (arg as MatrixValues).values
                val coordinates = target as Coordinates
                // Kind 24 fills the matrix with the transform from these coordinates, computed by
                // their owner.
                CoordinateOps.ownerOf(coordinates).transformFrom(coordinates, matrix)
                Unit
            }
            25 -> {
                var delta = (arg as Number).toFloat()
                val limiter = target as OffsetLimiter
                // Kind 25 clamps the limiter's offset to [0, maxOffset] and returns the delta
                // actually applied. For example, offset 40, max 50 and delta 20 give 60 > 50, so
                // the delta becomes 10, the offset becomes 50 and 10 is returned.
                val newOffset = limiter.offset.floatValue() + delta
                val maxOffset = limiter.maxOffset
                val maxValue = maxOffset.floatValue()
                val offset = limiter.offset
                if (newOffset > maxValue) {
                    delta = maxOffset.floatValue() - offset.floatValue()
                } else if (newOffset < 0.0f) {
                    delta = -offset.floatValue()
                }
                offset.setFloatValue(offset.floatValue() + delta)
                delta
            }
            // Kind 26 is a predicate that matches captured documents by side.
            26 -> (arg as CapturedDocument).captureData.docSide == target as DocSide
            27 -> {
                val bundle = arg as CaptureStepDataBundle
                // Kind 27 requires both document type and side and throws an
                // IllegalArgumentException if either is null, while format and country code are
                // passed through as they are.
                val documentType = requireNotNull(bundle.documentType)
                val docSide = requireNotNull(bundle.docSide)
                val documentFormat = bundle.documentFormat
                val countryCode = bundle.countryCode
                val arguments = NfcArguments((target as NfcStepOptions).nfcOptions)
                DocumentCaptureDestination(documentFormat, documentType, arguments, countryCode, docSide)
            }
            28 -> {
                // Kind 28 and the fallback kind each show the loading view of their presenter.
                ProgressViews.show((target as DocumentUploadPresenter).loadingView)
                Unit
            }
            else -> {
                ProgressViews.show((target as NfcReadPresenter).loadingView)
                Unit
            }
        }
    }
}
