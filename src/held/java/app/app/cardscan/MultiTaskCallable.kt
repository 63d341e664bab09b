/*
 * Runs one of many unrelated small tasks, chosen by an integer code. Every branch casts the stored
 * target to the type it expects, so a target of any other type makes the cast throw. Most branches
 * are one-step lookups or calls. The larger ones inflate the card-scan layout, build a nav
 * controller tied to a fragment's saved state, draw an SVG into a bitmap sized from the request
 * options, and decode a raster image. Raster decoding runs in a private invoke overload: it reads
 * bounds and EXIF orientation from peeked copies of one buffered source, then sets sample size,
 * densities and config before one full decode.
 */
package app.cardscan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.auth.state.AuthDependencyGetter
import bitmaputil.BitmapConfigs
import bytestream.ByteBufferStream
import cardscanbinding.CardScanLayoutHolder
import payment.ui.LayoutIds
import payment.ui.ViewIds
import collectionops.ListConversions
import collectionops.ListEdits
import com.valviren.features.payments.error.PaymentErrorDialogFragment
import com.stripe.android.ui.core.cardscan.CardScanActivity
import app.animation.ActionCallback
import app.animation.DefaultStateFlow
import app.animation.DelayedCallback
import app.animation.ErrorFlowAccessor
import app.animation.FlowAccessor
import app.animation.FlowEvent
import app.cardscan.model.FlowHolder
import composeui.ListPredicate
import app.animation.LoadingFlowAccessor
import app.animation.SharedFlowAccessor
import dynamicnav.FragmentBuilder
import dynamicnav.FragmentIds
import dynamicnav.FragmentManagerHolder
import dynamicnavui.RetryDialogFragment
import flowlists.ListBuilder
import geometry.Offset
import helpers.BufferWrites
import app.ui6.UiHelpers
import imagedecode.ColorSpaceSupport
import imagedecode.DecodePaints
import imagedecode.DensityResolver
import imagedecode.ExifOrientationPolicy
import imagedecode.ExifStreamSource
import imagedecode.ImageOrientation
import imagedecode.ImageRequest
import imagedecode.ImageResult
import imagedecode.SupportedMimeTypes
import imagedecode.SvgRequest
import app.display.ScaleMode
import app.display.ScreenSize
import imageutil.DimensionUtils
import inputsupport.ViewDims
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow
import layoutstate.DataStoreHolder
import nodeupdates.NodeInvalidations
import okio.buffer
import app.languagetest.canceldialog.FragmentLazyProvider
import providers.ObjectProvider
import retryworkflow.RetryWorkflowFragment
import retryworkflow.TripleStringData
import runtime.ValueState
import sittings.SittingsStateCollector
import sourcecapture.ErrorCapturingSource
import svg.SvgParser
import svg.SvgRenderer
import svg.SvgViewBox
import svgoptions.DrawOptions
import svgsize.SvgSizes
import textinput.NavigationHolder
import textnodes.CardScanViewModel
import textnodes.PaymentViewModel

// Runs one of several small tasks on [target], chosen by [type].
class MultiTaskCallable(
    private val target: Any?,
    private val type: Int
): Function0<Any?> {

    override fun invoke(): Any? {
        // Branches that use return@run leave the when early; every other branch yields its last
        // expression, and that value is what invoke returns.
        return run {
            when (type) {
                // Inflates the card-scan layout with no parent and checks that the fragment
                // container child exists before wrapping the root; a root that is not a
                // ConstraintLayout makes the cast throw.
                0 -> {
                    val view = (target as CardScanActivity)
                        .layoutInflater
                        .inflate(LayoutIds.stripe_activity_card_scan, null, false)
                    val fragmentContainer = ViewIds.fragment_container
                    // A missing container throws with the resource name of the expected id, so the
                    // message names the view and not a raw integer.
                    ViewBindingSupport.findChildViewById<FragmentContainerView>(fragmentContainer, view) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                fragmentContainer
                            )
                        )
                    )

                    return@run CardScanLayoutHolder(
                        view as ConstraintLayout
                    )
                }
                // Copies the byte array into a new stream and returns what build produces; on any
                // failure the stream is closed and the same throwable is rethrown, while success
                // skips close.
                1 -> {
                    val bytes = target as ByteArray
                    val stream = ByteBufferStream()
                    try {
                        BufferWrites.writeFully(stream, bytes)
                        return@run stream.build()
                    } catch (e: Throwable) {
                        stream.close()
                        throw e
                    }
                }
                // Clears the substitution state, then calls the measurement, draw and semantics
                // invalidation helpers on the same node and reports true; branch 3 does the same
                // for the payment model.
                2 -> with(
                    (target as CardScanViewModel)
                ) {
                    substitutionState.value = null
                    NodeInvalidations.invalidateMeasurement(this)
                    NodeInvalidations.invalidateDraw(this)
                    NodeInvalidations.invalidateSemantics(this)
                    true
                }
                3 -> with(
                    (target as PaymentViewModel)
                ) {
                    substitutionState.value = null
                    NodeInvalidations.invalidateMeasurement(this)
                    NodeInvalidations.invalidateDraw(this)
                    NodeInvalidations.invalidateSemantics(this)
                    true
                }
                4 -> {
                    // Returns a FragmentBuilder set up with the retry dialog's class name and the
                    // progress fragment id.
                    FragmentBuilder(
                        target as FragmentManagerHolder
                    ).apply {
                        className = RetryDialogFragment::class.java.name
                        setId(FragmentIds.dfn_progress_fragment)
                    }
                }
                5 -> {
                    // Hands the request to the private raster-decoding overload below.
                    return@run invoke(
                        target as ImageRequest,
                    )
                }
                6 -> {
                    // Parses the SVG, works out its intrinsic size, draws it into a new bitmap of
                    // the target size and wraps that bitmap in a drawable.
                    val request = (target as SvgRequest)

                    // Load the SVG document.
                    val document = request.source.source().use { source ->
                        SvgParser().parse(source.inputStream())
                    }

                    // Determine the bounds and the intrinsic size of the SVG.
                    val root = document.root ?: throw IllegalArgumentException("SVG document is empty")
                    val viewBox = root.viewBox
                    // A view box, when present, gives the source bounds; without one, srcBounds
                    // stays null and only the document dimensions can set the size.
                    val srcBounds = if (viewBox != null) {
                        RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                    } else {
                        null
                    }
                    val srcWidth: Float
                    val srcHeight: Float
                    // The view bounds serve as the intrinsic size only if the request asks for it
                    // and a view box exists; otherwise the document dimensions are used.
                    if (request.useViewBoundsAsIntrinsicSize && srcBounds != null) {
                        srcWidth = srcBounds.width()
                        srcHeight = srcBounds.height()
                    } else {
                        if (document.root == null) {
                            throw IllegalArgumentException("SVG document is empty")
                        }
                        srcWidth = document.documentDimensions().width
                        if (document.root == null) {
                            throw IllegalArgumentException("SVG document is empty")
                        }
                        srcHeight = document.documentDimensions().height
                    }

                    // Determine the size of the bitmap we should render.
                    val options = request.options
                    val scale = options.scale
                    val size = options.size
                    // An original-size request keeps the intrinsic size but puts 512 in place of
                    // any side that is not positive, so 0x300 becomes 512x300.
                    val (dstWidth, dstHeight) = if (size == ScreenSize.ORIGINAL) {
                        Pair(
                            if (srcWidth > 0f) srcWidth else 512f,
                            if (srcHeight > 0f) srcHeight else 512f
                        )
                    } else {
                        Pair(
                            SvgSizes.toFloatPx(size.width, scale),
                            SvgSizes.toFloatPx(size.height, scale)
                        )
                    }
                    val bitmapWidth: Int
                    val bitmapHeight: Int
                    // With a known intrinsic size, one multiplier keeps the aspect ratio: FILL
                    // takes the larger ratio and FIT the smaller. For a 100x50 source into 300x300
                    // the ratios are 3 and 6, so FIT gives 300x150 and FILL gives 600x300.
                    if (srcWidth > 0f && srcHeight > 0f) {
                        val widthMultiplier = dstWidth / srcWidth
                        val heightMultiplier = dstHeight / srcHeight
                        val multiplier = when (options.scale) {
                            ScaleMode.FILL -> max(widthMultiplier, heightMultiplier)
                            ScaleMode.FIT -> min(widthMultiplier, heightMultiplier)
                        }
                        bitmapWidth = (multiplier * srcWidth).toInt()
                        bitmapHeight = (multiplier * srcHeight).toInt()
                    } else {
                        // Without a usable intrinsic size, the target size is used as is, rounded
                        // to whole pixels.
                        bitmapWidth = dstWidth.roundToInt()
                        bitmapHeight = dstHeight.roundToInt()
                    }

                    // Set the view box if it's not set, so the SVG's bounds don't change during scaling.
                    if (srcBounds == null && srcWidth > 0f && srcHeight > 0f) {
                        val viewBoxRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                        viewBoxRoot.viewBox = SvgViewBox(0f, 0f, srcWidth, srcHeight)
                    }

                    // Override the width and height, so the SVG is scaled while rendering.
                    val widthRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                    widthRoot.width = SvgParser.parseLength("100%")
                    val heightRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                    heightRoot.height = SvgParser.parseLength("100%")

                    // Render the SVG into the scaled bitmap.
                    val config = options.config
                    // A null config, or HARDWARE on API 26 and up, falls back to ARGB_8888,
                    // because the bitmap is drawn through a software Canvas.
                    val scaledBitmap = Bitmap.createBitmap(
                        bitmapWidth,
                        bitmapHeight,
                        if (config == null || Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
                            Bitmap.Config.ARGB_8888
                        } else {
                            config
                        },
                    )
                    // A CSS parameter is rejected.
                    if (options.parameters.entries["coil#css"] != null) {
                        throw ClassCastException()
                    }
                    val canvas = Canvas(scaledBitmap)
                    val drawOptions = DrawOptions(3, 0.toByte())
                    // The viewport covers the whole canvas, so the document, now sized at 100%,
                    // fills the bitmap.
                    drawOptions.viewport = SvgViewBox(
                        0f,
                        0f,
                        canvas.width.toFloat(),
                        canvas.height.toFloat(),
                    )
                    SvgRenderer(canvas).render(document, drawOptions)
                    return@run ImageResult(
                        BitmapDrawable(options.context.resources, scaledBitmap),
                        true,
                    )
                }
                // Calls the stored lambda and casts its result to ViewModelStoreOwner; branches
                // 18, 19, 25, 26 and 28 follow the same pattern with other callable targets.
                7 -> (target as () -> Any?)() as ViewModelStoreOwner
                8 -> UiHelpers.isSpecifiedSize((target as DataStoreHolder).read())
                // Builds a new Offset from the packed value of the Offset held in the state.
                9 -> Offset(((target as ValueState).value as Offset).packedValue)
                10 -> (target as FlowHolder).state.store.current()
                // Branches 11, 13 and 15 each resolve their target and chain the result with a
                // fixed element through then, returning what then gives back.
                11 -> FlowAccessor.resolve((target as FlowAccessor)).then(SharedFlowAccessor.element)
                // Runs the callback only for its side effect and reports true; branch 14 does the
                // same for an ActionCallback.
                12 -> with(
                    (target as () -> Any?)
                ) {
                    invoke()
                    true
                }
                13 -> with(
                    (target as LoadingFlowAccessor)
                ) {
                    LoadingFlowAccessor.resolve(this).then(ErrorFlowAccessor.element)
                }
                14 -> with(
                    (target as ActionCallback)
                ) {
                    invoke()
                    true
                }
                15 -> FlowEvent.resolve(
                    (target as FlowEvent)
                ).then(DefaultStateFlow.element)
                16 -> with(
                    target as DelayedCallback
                ) {
                    // Acts only when an owner is set: it removes pending entries that match the
                    // predicate and detaches the scope holder from its parent when both are
                    // present. The branch yields Unit either way.
                    if (owner != null) {
                        ListEdits.removeWhere(pending, ListPredicate(1, 10))
                        scope?.let { holder ->
                            holder.parent?.detach(holder, null)
                        }
                    }
                    Unit
                }
                17 -> {
                    // Builds a NavHostController bound to the fragment's lifecycle and view-model
                    // store, restores and registers its saved state, then sets a graph. The
                    // fragment must be attached, since the controller needs its context.
                    val fragment = target as NavHostFragment
                    val context = fragment.context
                        ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                    val navController = NavHostController(context)

                    navController.setLifecycleOwner(fragment)
                    navController.setViewModelStore(fragment.viewModelStore)
                    // The fragment's hook receives the controller before any saved state is
                    // restored into it.
                    fragment.onCreateNavHostController(navController)
                    // Saved navigation state is restored before any setGraph call below, so the
                    // graph is set on a controller that already holds that state.
                    fragment.savedStateRegistry
                        .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                        ?.let { navState: Bundle -> navController.restoreState(navState) }
                    // The provider returns an empty Bundle when saveState returns null, because a
                    // saved-state provider has to supply a Bundle.
                    fragment.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:navControllerState"
                    ) { navController.saveState() ?: Bundle.EMPTY }
                    // A restored graph id replaces the current one, so a recreated fragment keeps
                    // the graph it had before.
                    fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                        ?.let {
                            fragment.graphId = it.getInt("android-support-nav:fragment:graphId")
                        }

                    fragment.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:graphId"
                    ) {
                        Bundle().apply { putInt("android-support-nav:fragment:graphId", fragment.graphId) }
                    }

                    // A non-zero graph id field wins and is set with no start arguments. Otherwise
                    // the id and start-destination arguments come from the fragment arguments;
                    // missing arguments yield 0, and then no graph is set.
                    if (fragment.graphId != 0) {
                        val navGraph = navController.navInflater.inflate(fragment.graphId)
                        navController.setGraph(navGraph, null)
                    } else {
                        val arguments = fragment.arguments
                        val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                        if (graphId != 0) {
                            val navGraph = navController.navInflater.inflate(graphId)
                            navController.setGraph(navGraph, startDestinationArgs)
                        }
                    }
                    navController
                }
                18 -> (target as AuthDependencyGetter)() as ViewModelStoreOwner

                19 -> (target as FragmentLazyProvider)() as ViewModelStoreOwner
                // Reads the required descriptor from the arguments; requireArguments throws if
                // none were set, and a missing key throws IllegalArgumentException naming
                // TripleStringData.
                20 -> (target as RetryWorkflowFragment).requireArguments().getParcelable<TripleStringData>(
                    "key_descriptor"
                ) ?: throw IllegalArgumentException(
                    ("RetryWorkflowFragment can't work without a ".plus(
                        TripleStringData::class.simpleName
                    )).toString()
                )
                // Takes each flow's current set and passes the mapped result to
                // ListConversions.convert.
                21 -> ListConversions.convert((target as ListBuilder<StateFlow<Set<String>>>).map { it.value })
                22 -> { (target as SittingsStateCollector).currentState }
                // Gets the input method service from the wrapped view's context; a wrapped object
                // that is not a View makes the cast throw.
                23 -> {
                    ((target as ViewDims).view as View).context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                }
                24 -> {
                    // Creates a BaseInputConnection on the held view with fullEditor false, which
                    // gives a connection with no editable of its own.
                    BaseInputConnection(
                        (target as NavigationHolder).view, false
                    )
                }
                25 -> { (target as () -> Any?).invoke() as ViewModelStoreOwner }
                26 -> { (target as () -> Any?).invoke() as ViewModelStoreOwner }
                // Returns the target itself; the cast is the only check.
                27 -> { target as PaymentErrorDialogFragment }
                28 -> { (target as MultiTaskCallable).invoke() as ViewModelStoreOwner }

                else -> (target as ObjectProvider<Int, Any>).provide()
            }
        }
    }

    /**
     * Decodes a raster image in this order: a bounds-only pass, an optional EXIF read, option
     * setup, one full decode, then a flip or rotation into a new bitmap when needed. The returned
     * flag is true when the decode was subsampled or density-scaled.
     */
    private operator fun invoke(decoder: ImageRequest): ImageResult {
        // Prepare the source data for reading.
        val sourceData = decoder.source.source()
        // After each pass over the data, the wrapper's exception property is checked and rethrown
        // if set, so read failures surface as their own errors.
        val source = ErrorCapturingSource(sourceData)
        val bufferedSource = source.buffer()

        val decodeResult = BitmapFactory.Options().run {
            // Determine the size of the decoded Bitmap.
            inJustDecodeBounds = true
            // Reads the bounds from a peek of the buffer, so the data is not consumed and the EXIF
            // read and the full decode can still use it.
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, this)
            source.exception?.let { throw it }
            inJustDecodeBounds = false

            // Read the EXIF orientation if the policy asks for it.
            val mimeType = outMimeType
            // RESPECT_PERFORMANCE reads EXIF only for MIME types in the supported set, RESPECT_ALL
            // reads it for any image, and IGNORE never reads it.
            val readExif = when (decoder.exifPolicy) {
                ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType != null && SupportedMimeTypes.mimeTypes.contains(mimeType)
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val orientation = if (readExif) {
                val exif = ExifInterface(ExifStreamSource(bufferedSource.peek().inputStream()))
                val exifOrientation = exif.getAttributeInt("Orientation", 1)
                // Orientation values 2, 4, 5 and 7 are mirrored, and rotation maps 3 and 4 to 180,
                // 5 and 8 to 270, and 6 and 7 to 90. So value 7 means flipped and 90 degrees,
                // while 1 or a missing tag means no change.
                val isFlipped = exifOrientation == 2 || exifOrientation == 7 ||
                    exifOrientation == 4 || exifOrientation == 5
                val rotationDegrees = when (exif.getAttributeInt("Orientation", 1)) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ImageOrientation(isFlipped, rotationDegrees)
            } else {
                ImageOrientation.NONE
            }
            source.exception?.let { throw it }

            // Fix the mutability and color space of the Bitmap.
            inMutable = false

            val options = decoder.options
            // The preferred color space is set only on API 26 and up, where the option exists.
            if (Build.VERSION.SDK_INT >= 26) {
                val colorSpace = options.colorSpace
                if (colorSpace != null) {
                    ColorSpaceSupport.setPreferredColorSpace(this, colorSpace)
                }
            }
            inPremultiplied = options.premultipliedEnabled

            // Set the Bitmap config.
            val rotationDegrees = orientation.rotationDegrees
            var bitmapConfig = options.config
            // A flipped or rotated image is redrawn on a software canvas later, so a null or
            // hardware config becomes ARGB_8888.
            if (orientation.isFlipped || rotationDegrees > 0) {
                if (bitmapConfig == null || BitmapConfigs.isHardware(bitmapConfig)) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }
            }
            // JPEG has no alpha channel, so when allowed, ARGB_8888 drops to RGB_565, which uses
            // half the memory per pixel.
            if (options.allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888 && outMimeType == "image/jpeg") {
                bitmapConfig = Bitmap.Config.RGB_565
            }
            // A source that the bounds pass reported as RGBA_F16 keeps that wide format unless
            // HARDWARE was requested.
            inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                bitmapConfig
            }

            // Calculate the size of the decoded Bitmap.
            val sourceSize = decoder.source.metadata()
            val size = options.size

            // There are three sizing cases: a density-aware source at original size is scaled by
            // density, unknown bounds are decoded unscaled, and anything else gets a sample size
            // plus a density ratio.
            if (sourceSize is DensityResolver && size == ScreenSize.ORIGINAL) {
                inSampleSize = 1
                inScaled = true
                inDensity = sourceSize.density
                inTargetDensity = options.context.resources.displayMetrics.densityDpi
            } else if (outWidth <= 0 || outHeight <= 0) {
                inSampleSize = 1
                inScaled = false
            } else {
                // For 90 or 270 degree rotations the stored width and height are swapped, so the
                // upright image is what gets compared with the target.
                val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight

                // Determine the maximum allowed size of the destination.
                val dstWidth: Int
                val dstHeight: Int
                if (size == ScreenSize.ORIGINAL) {
                    dstWidth = srcWidth
                    dstHeight = srcHeight
                } else {
                    dstWidth = DimensionUtils.toPx(size.width, options.scale)
                    dstHeight = DimensionUtils.toPx(size.height, options.scale)
                }

                // Calculate the image's sample size (aka inSampleSize) and subsample size.
                val widthMultiplier = Integer.highestOneBit(srcWidth / dstWidth)
                val heightMultiplier = Integer.highestOneBit(srcHeight / dstHeight)

                val sampleSize = when (options.scale) {
                    ScaleMode.FILL -> min(widthMultiplier, heightMultiplier)
                    ScaleMode.FIT -> max(widthMultiplier, heightMultiplier)
                }.takeIf { it >= 1 } ?: 1

                inSampleSize = sampleSize

                // This is the scale still needed after sampling. In the example, FIT with sample 4
                // yields 1000x750, giving 1.0 and 1.333, so FIT takes 1.0; FILL with sample 2
                // yields 2000x1500, giving 0.5 and 0.667, so FILL takes 0.667.
                var subSampleSize = when (options.scale) {
                    ScaleMode.FILL -> max(
                        dstWidth / (srcWidth / sampleSize.toDouble()),
                        dstHeight / (srcHeight / sampleSize.toDouble())
                    )
                    ScaleMode.FIT -> min(
                        dstWidth / (srcWidth / sampleSize.toDouble()),
                        dstHeight / (srcHeight / sampleSize.toDouble())
                    )
                }
                // When an inexact size is allowed, the image is never enlarged past the sampled
                // size.
                if (options.allowInexactSize && subSampleSize > 1.0) {
                    subSampleSize = 1.0
                }

                // Set the densities so the bitmap is scaled to the requested size while decoding.
                if (subSampleSize == 1.0) {
                    inScaled = false
                } else {
                    inScaled = true
                    if (subSampleSize > 1.0) {
                        inDensity = (Int.MAX_VALUE / subSampleSize).roundToInt()
                        inTargetDensity = Int.MAX_VALUE
                    } else {
                        inDensity = Int.MAX_VALUE
                        inTargetDensity = (Int.MAX_VALUE * subSampleSize).roundToInt()
                    }
                }
            }

            // Decode the bitmap.
            val bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, this) }
            // Read errors from the full decode are rethrown before the null check, so the real
            // cause is reported in place of the generic message.
            source.exception?.let { throw it }
            val image = bitmap ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")

            // Apply any transformations and scale the density at the end.
            image.density = options.context.resources.displayMetrics.densityDpi
            // Mirrors around the center, rotates, then translates so the mapped bounds start at
            // the origin. A 400x300 image rotated 90 degrees maps to x 50..350 and y -50..350, is
            // shifted by (-50, 50), and lands on a 300x400 bitmap.
            val outBitmap = if (orientation.isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val px = image.width / 2f
                val py = image.height / 2f
                if (orientation.isFlipped) matrix.postScale(-1f, 1f, px, py)
                if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), px, py)

                val mappedBounds = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat())
                matrix.mapRect(mappedBounds)
                if (mappedBounds.left != 0f || mappedBounds.top != 0f) matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)

                val out = when (rotationDegrees) {
                    90, 270 -> Bitmap.createBitmap(image.height, image.width, image.config ?: Bitmap.Config.ARGB_8888)
                    else -> Bitmap.createBitmap(image.width, image.height, image.config ?: Bitmap.Config.ARGB_8888)
                }

                Canvas(out).drawBitmap(image, matrix, DecodePaints.paint)
                // The decoded bitmap is recycled once it has been copied, so only the transformed
                // one is returned.
                image.recycle()
                out
            } else {
                image
            }
            // The flag is true whenever the image was subsampled or density-scaled, that is, not
            // decoded at its stored size.
            return@run ImageResult(BitmapDrawable(options.context.resources, outBitmap), inSampleSize > 1 || inScaled)
        }
        return decodeResult
    }
}
