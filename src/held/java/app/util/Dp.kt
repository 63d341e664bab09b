/*
 * Collects unrelated top-level helpers with no shared fields: raw-deflate decompression, walks
 * over KotlinType arguments and type-parameter bounds, packing Float bits with a tag in the upper
 * word, WAV chunk scanning, channel copying, and loading a versioned built-ins package. The
 * Compose functions form one screen tree. PaymentSheetScreen collects view-model flows and hosts
 * PaymentSheetScreenContent. That calls PaymentSheetContent, which places the title, Wallet, the
 * current screen's content, mandate text, errors and PrimaryButtonContainer in that order. The
 * only state that tree shares is the PaymentSheetViewModel flows that each composable collects;
 * copyLoop alone borrows a pooled buffer and returns it.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.R as AppR
import autofill.LocalAutofillEventReporter
import bufferpools.BufferPools
import buffers.PooledBuffer
import builtins.BuiltIns
import builtinsformat.BuiltInsExtensions
import builtinsformat.BuiltInsVersion
import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import com.stripe.android.paymentsheet.ui.PrimaryButton
import common.ConfigBuilder
import common.OptionsBuilder
import common.VersionReader
import definitions.DefinitionArguments
import definitions.DefinitionFactory
import definitions.PaymentMethodDefinition
import definitions.PaymentMethodMetadata
import descriptors.CallableRef
import descriptors.ClassDescriptorRef
import descriptors.ClassKind
import descriptors.ClassRef
import descriptors.ModuleRef
import descriptors.TypeParameterRef
import errors.UninitializedMessageException
import events.LocalFieldEventReporter
import extractor.ExtractorInput
import face.FaceCheckResult
import face.FaceDetected
import app.face.result.FaceOrientation
import app.face.result.MultipleFaces
import app.face.result.NoFace
import app.face.result.PartialFace
import app.face.result.SmallFace
import fragments.BuiltInsPackageFragment
import googlepay.GooglePayButton
import header.SheetTitle
import headers.HeaderInformation
import http.MapValues
import http.ParametersRef
import http.ValuesRef
import http.decodeComponent
import images.EmbeddableImage
import io.ktor.utils.io.p_2
import io.ktor.utils.io.q_2
import io.ktor.utils.io.t_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import javaattributes.JavaTypeAttributes
import javatypes.JavaTypeParameter
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import link.LinkButton
import logging.LogHelpers
import mandates.MandateText
import media.MediaLog
import media.ParsableByteArray
import messages.ErrorMessage
import meter.LevelMeterView
import methods.DisplayableMethod
import names.FqName
import naming.DescriptorNames
import offsets.Offset
import offsets.OffsetTarget
import options.Options
import overrides.SpecialMembers
import parsing.ParserError
import paymentsheet.R as PaymentSheetR
import sytarel.FaceIssue
import proto.PackageProto
import providers.ConfigProvider
import providers.FactoryProvider
import providers.ManagerProvider
import refs.RefHolder
import richtext.HtmlText
import screens.SavedMethodsScreen
import screens.SheetScreen
import serialization.CodedInput
import serialization.ExtensionRegistry
import serialization.InvalidProtoException
import sheet.SheetDefaults
import sheetcomponents.Mandate
import sheetui.FlowType
import sheetui.PaymentSheetTopBar
import sheetui.ScreenTopPadding
import sheetui.WalletDividerSpacing
import sheetui.WalletsDivider
import sheetui.applyPrimaryButtonSemantics
import sheetui.bindPrimaryButtonLabel
import sheetui.bindPrimaryButtonState
import sheetui.inflatePrimaryButton
import spacing.BottomSpacer
import specs.SharedDataSpec
import storage.StorageManager
import stripeui.R as StripeUiR
import submit.SubmitButtonContent
import submit.SubmitButtonState
import collect.ValuesCollector
import text.resolveText
import theme.stripeColors
import tooling.EnumHolder
import transforms.SpecTransformer
import transitions.EnumFactoryRef
import typeannotations.Annotations
import types.AbbreviatedTypeRef
import types.KotlinType
import types.ProjectionRef
import types.SimpleTypeRef
import types.TypeConstructor
import types.TypeSubstitution
import types.TypeUsage
import types.TypeUtils
import types.UnwrappedTypeRef
import types.Variance
import uicore.R as UiCoreR
import payment2.PaymentSheetViewModel
import wallets.GooglePayState
import wallets.LinkState
import wallets.WalletsError
import wallets.WalletsProcessingState
import wallets.WalletsState

/**
 * Inflater(true) expects raw deflate data with no zlib header or checksum, so zlib-wrapped input
 * is not accepted as is. The output is built in a growing ByteArrayOutputStream, so the whole
 * decompressed result is held in memory.
 */
@Throws(IOException::class)
fun inflate(input: ByteArray): ByteArray {
    // Both start null so the finally block can tell which objects were created if a constructor
    // throws part way.
    var decompresser: Inflater? = null
    var iis: InflaterInputStream? = null
    try {
        decompresser = Inflater(true)
        iis = InflaterInputStream(ByteArrayInputStream(input), decompresser)
        val baos = ByteArrayOutputStream()

        val buf = ByteArray(1024)

        // The loop stops on the first count of zero or less, which covers the -1 returned at end
        // of data. For example, 2500 decompressed bytes could arrive as 1024, 1024 and 452,
        // followed by -1.
        running@ while (true) {
            val count = iis.read(buf)
            if (count > 0) {
                baos.write(buf, 0, count)
            } else {
                break@running
            }
        }

        return baos.toByteArray()
    } finally {
        iis?.close()
        decompresser?.end()
    }
}
/**
 * Each call creates fresh providers and stores them, together with 0 and true, under the five
 * OptionsBuilder keys in a new ConfigBuilder's option map. It then wraps the result of
 * Options.from in a new OptionsBuilder.
 */
fun buildDefaultOptions(): OptionsBuilder {
    val a = FactoryProvider()
    val b = ManagerProvider()
    val c = ConfigProvider()
    val builder = ConfigBuilder(0)
    val options = builder.options
    options.insert(OptionsBuilder.first, a)
    options.insert(OptionsBuilder.second, b)
    options.insert(OptionsBuilder.third, c)
    options.insert(OptionsBuilder.fourth, 0)
    options.insert(OptionsBuilder.fifth, true)
    return OptionsBuilder(Options.from(options))
}
/**
 * Adds to result the type parameters reachable from type through its arguments. If type is itself
 * root's parameter, it is not added; its upper bounds are walked instead. The root check is what
 * stops a bound such as T : Comparable<T> from recursing forever. Example: with root T and type
 * Map<K, List<T>>, K is added, List<T> is entered, and T is skipped, so result becomes {K}.
 */
fun collectTypeParameterRefs(
    type: KotlinType,
    root: SimpleTypeRef,
    result: LinkedHashSet<TypeParameterRef>,
    visited: Set<TypeParameterRef>?
) {
    val declaration = type.constructor.declarationDescriptor
    if (declaration is TypeParameterRef) {
        if (type.constructor != root.constructor) {
            result.add(declaration)
        } else {
            val bounds = declaration.upperBounds
            for (bound in bounds) {
                collectTypeParameterRefs(bound, root, result, visited)
            }
        }
    } else {
        val classifier = type.constructor.declarationDescriptor as? ClassRef

        val typeParameters = classifier?.typeParameters
        type.arguments.forEachIndexed { i, argument ->
            val typeParameter = typeParameters?.getOrNull(i)
            // An argument is skipped when the class parameter at the same index is in visited,
            // when it is a star projection, when its declaration is already in result, or when it
            // is root itself. The result check also keeps the same parameter from being walked
            // twice.
            if ((typeParameter == null || visited == null || typeParameter !in visited) &&
                !argument.isStar &&
                argument.type.constructor.declarationDescriptor !in result &&
                argument.type.constructor != root.constructor
            ) {
                collectTypeParameterRefs(argument.type, root, result, visited)
            }
        }
    }
}
/**
 * Passes all five arguments unchanged to SheetDefaults.formElements and returns its untyped list.
 */
fun createSharedDataSpec(
    factory: DefinitionFactory,
    definition: PaymentMethodDefinition,
    metadata: PaymentMethodMetadata,
    sharedDataSpecs: List<SharedDataSpec>,
    arguments: DefinitionArguments,
): List<*> {
    return SheetDefaults.formElements(factory, definition, metadata, sharedDataSpecs, arguments)
}
/**
 * Same forwarding as createSharedDataSpec, but to SheetDefaults.displayable and without
 * DefinitionArguments.
 */
fun createSharedDataList(
    factory: DefinitionFactory,
    definition: PaymentMethodDefinition,
    metadata: PaymentMethodMetadata,
    sharedDataSpecs: List<SharedDataSpec>,
): DisplayableMethod {
    return SheetDefaults.displayable(factory, definition, metadata, sharedDataSpecs)
}
/**
 * Read from the type constructor, so types that share a constructor report the same BuiltIns.
 */
val KotlinType.builtIns: BuiltIns
    get() = constructor.builtIns
/**
 * Prefers the first bound whose classifier is a class descriptor that is neither an interface nor
 * an annotation class; bounds that are type parameters never match. Otherwise it falls back to the
 * first bound, and first() throws NoSuchElementException when there are none. Example: for T :
 * Comparable<T>, Number, the result is Number.
 */
fun TypeParameterRef.pickClassUpperBound(): KotlinType {
    upperBounds.isEmpty()
    val type = upperBounds
        .find {
            val clazz = it.constructor.declarationDescriptor as? ClassDescriptorRef
            clazz != null &&
                    clazz.kind != ClassKind.INTERFACE &&
                    clazz.kind != ClassKind.ANNOTATION_CLASS
        }
    return type ?: upperBounds.first()
}
/**
 * These helpers convert to Float first and pass its bits to packFloats with a tag. The
 * Double.toLongBits tag sets bit 33, while the other two set bit 32.
 */
fun Double.toLongBits(): Long = packFloats(toFloat(), 8589934592L)
fun Int.toLongBits(): Long = packFloats(toFloat(), 4294967296L)
/**
 * It uses the same tag as Int.toLongBits, so the upper bits alone cannot tell these two results
 * apart.
 */
fun Double.toFloatBits(): Long = packFloats(toFloat(), 4294967296L)
/**
 * A name outside SpecialMembers.names gives false at once. Otherwise the member matches when its
 * owning class is in ownerNames and it has no value parameters. It also matches when it is a
 * built-in and one of its overridden descriptors matches under the same rules, checked
 * recursively. A member that is not built-in and not directly listed gives false even if it
 * overrides a listed one.
 */
fun isOverrideOfSpecial(callableMemberDescriptor: CallableRef): Boolean {
    if (callableMemberDescriptor.name !in SpecialMembers.names) {
        return false
    }
    return if (DescriptorNames.descriptorClassOf(callableMemberDescriptor) in SpecialMembers.ownerNames &&
        callableMemberDescriptor.valueParameters.isEmpty()
    ) {
        true
    } else {
        BuiltIns.isBuiltIn(callableMemberDescriptor) &&
            callableMemberDescriptor.overriddenDescriptors.any { isOverrideOfSpecial(it) }
    }
}
/**
 * Returns true if some bound mentions the parameter's original constructor, as
 * containsTypeParameterRef decides with forbidden pruning, and, when classifier is given, that
 * bound's constructor equals it. Example: for T : Comparable<T> with a null classifier the result
 * is true, and with a classifier that is not Comparable's constructor it is false.
 */
fun hasBoundMatching(
    typeParameter: TypeParameterRef,
    classifier: TypeConstructor? = null,
    forbidden: Set<TypeParameterRef>? = null,
): Boolean {
    val bounds = typeParameter.upperBounds
    if (bounds.isEmpty()) {
        return false
    }
    return bounds.any {
        it.containsTypeParameterRef(typeParameter.original.constructor, forbidden) &&
            (classifier == null || it.constructor == classifier)
    }
}
/**
 * Only bits 32 to 39 are tested; the low 32 bits, where packFloats puts the Float, are ignored.
 * Both toLongBits tags, bit 32 and bit 33, fall in this byte, so their results count as specified,
 * while packFloats(1f, 0) counts as unspecified.
 */
fun isUnspecified(value: Long) = (value and (0xFFL shl 32)) == 0L
fun checkSpecified(value: Long) {
    // require throws IllegalArgumentException with this message when the tag byte is zero.
    require(!isUnspecified(value)) { "Cannot perform operation for Unspecified type." }
}
fun KotlinType.makeNullable(): UnwrappedTypeRef = TypeUtils.makeNullable(this, true)
fun clearLeading(target: OffsetTarget) {
    target.setLeading(Offset.ZERO)
}
fun clearTrailing(target: OffsetTarget) {
    target.setTrailing(Offset.ZERO)
}
/**
 * Masking with 0xFFFFFFFF stops the sign of a negative Float's bits from spreading into the upper
 * half when widened to Long. Example: packFloats(-1f, 4294967296) turns bits 0xBF800000 into
 * 0x1BF800000 rather than a value with all upper bits set.
 */
fun packFloats(value: Float, unitType: Long): Long {
    return unitType or (value.toBits().toLong() and 0xFFFFFFFFL)
}
/**
 * Returns null when EnumHolder is disabled or currentValue() is null; otherwise it returns a new
 * EnumHolder wrapping this factory.
 */
fun EnumFactoryRef.toFloatType(): EnumHolder? {
    if (!EnumHolder.enabled) return null
    val value = currentValue() ?: return null

    value.javaClass.enumConstants?.toSet() ?: setOf(value)
    if (label == null) {
        value::class.simpleName
    }

    return EnumHolder(this)
}
/**
 * Returns the same instance when neither this type nor the given annotations have any. Otherwise
 * the unwrapped type gets attributes merged by TypeSubstitution.mergeAttributes from its current
 * attributes and the given annotations.
 */
fun KotlinType.withExpandedArguments(annotations: Annotations): KotlinType {
    if (this.annotations.isEmpty() && annotations.isEmpty()) {
        return this
    }
    return unwrap()
        .replaceAnnotations(TypeSubstitution.mergeAttributes(attributes, annotations))
}
/**
 * For an abbreviated type, the expanded type and the abbreviation are each rebuilt separately and
 * then joined by TypeSubstitution.flexible. A simple type gets the same rebuild alone. Either
 * result is combined with the original unwrapped type at the end.
 */
fun KotlinType.expandAbbreviation(): UnwrappedTypeRef {
    val unwrapped = unwrap()
    val type = when (unwrapped) {
        is AbbreviatedTypeRef -> {
            val expanded = unwrapped.expandedType
            // Only a constructor that has parameters and a declaration descriptor is rebuilt; any
            // other type passes through. Example: a constructor with parameters K and V yields
            // [ProjectionRef(K), ProjectionRef(V)] for TypeSubstitution.replace.
            val expandedSub = if (expanded.constructor.parameters.isNotEmpty() &&
                expanded.constructor.declarationDescriptor != null) {
                val projections = expanded.constructor.parameters.map { ProjectionRef(it) }
                TypeSubstitution.replace(expanded, projections)
            } else expanded
            val abbr = unwrapped.abbreviation
            val abbrSub = if (abbr.constructor.parameters.isNotEmpty() &&
                abbr.constructor.declarationDescriptor != null) {
                val args = abbr.constructor.parameters.map { ProjectionRef(it) }
                TypeSubstitution.replace(abbr, args)
            } else abbr
            TypeSubstitution.flexible(expandedSub, abbrSub)
        }
        is SimpleTypeRef -> {
            val simple = if (unwrapped.constructor.parameters.isNotEmpty() &&
                unwrapped.constructor.declarationDescriptor != null) {
                val args = unwrapped.constructor.parameters.map { ProjectionRef(it) }
                TypeSubstitution.replace(unwrapped, args)
            } else unwrapped
            simple
        }
    }
    return TypeSubstitution.combine(type, unwrapped)
}

/**
 * With no locationRef, a null or empty ref gives null and a single name gives the looked-up
 * holder, which may itself be null. Several names give a new RefHolder with one lookup per name.
 * Example: ref [a, b] gives a new group holding refs[a] and refs[b]. Unknown names still pass null
 * to add, and a repeated name is added twice.
 */
fun mergeRef(locationRef: RefHolder?, ref: Array<String>?, refs: Map<String, RefHolder>): RefHolder? {
    return if (locationRef == null) {
        if (ref == null) {
            null
        } else {
            if (ref.size == 1) {
                refs[ref[0]]
            } else {
                if (ref.size > 1) {
                    val group = RefHolder()
                    for (r in ref) {
                        group.add(refs[r])
                    }
                    group
                } else {
                    null
                }
            }
        }
    } else {
        // When locationRef exists it is changed in place and returned as the same instance; a null
        // or empty ref leaves it unchanged.
        if (ref != null && ref.size == 1) {
            locationRef.add(refs[ref[0]])
            locationRef
        } else {
            if (ref != null && ref.size > 1) {
                for (r in ref) {
                    locationRef.add(refs[r])
                }
            }
            locationRef
        }
    }
}
/**
 * NaN throws IllegalArgumentException. Values past the Int range clamp, so 3e9 gives Int.MAX_VALUE
 * and -3e9 gives Int.MIN_VALUE. Ties round toward positive infinity, so 2.5 gives 3 and -2.5 gives
 * -2.
 */
fun Double.roundDoubleToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }

    return when {
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> roundToInt()
    }
}
/**
 * Same NaN rule; Float.roundToInt clamps values outside the Int range to its bounds.
 */
fun Float.roundFloatToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }

    return roundToInt()
}
/**
 * Same NaN rule; out-of-range values clamp to the Long bounds, so 1e30 gives Long.MAX_VALUE.
 */
fun Double.roundDoubleToLong(): Long {
    require(!isNaN()) { "Cannot round NaN value." }

    return roundToLong()
}
/**
 * Matching is exact and case-sensitive, and Speech maps to VOICE rather than a value of its own
 * name. Any other label, including "speech" in lower case, gives null.
 */
fun toSoundType(classifierLabel: String): SoundType? = when (classifierLabel) {
    "Singing" -> SoundType.SINGING
    "Speech" -> SoundType.VOICE
    "Humming" -> SoundType.HUMMING
    "Whispering" -> SoundType.WHISPERING
    "Laughter" -> SoundType.LAUGHTER
    else -> null
}

/**
 * Renders the string resource as HTML text with one entry in the inline image map. The text uses
 * the theme's secondary text color, the h6 style and 8 dp of vertical padding.
 */
@Composable
fun AffirmHeader() {
    val message = stringResource(UiCoreR.string.stripe_affirm_buy_now_pay_later)
    val inlineImages = mapOf(
        "affirm" to EmbeddableImage(
            PaymentSheetR.drawable.stripe_ic_affirm_logo,
            PaymentSheetR.string.stripe_paymentsheet_payment_method_affirm,
            null
        )
    )
    HtmlText(
        message,
        Modifier.padding(vertical = 8.dp),
        inlineImages,
        stripeColors().textSecondary,
        MaterialTheme.typography.h6
    )
}

/**
 * Loops until a header with chunkId is found. Each other chunk is skipped whole: size plus 8 for
 * the chunk header's id and size fields, so a chunk of size 100 skips 108 bytes. The matching
 * header is returned without being skipped.
 */
fun skipToChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableByteArray): ChunkHeader {
    var chunkHeader = ChunkHeader.peek(input, scratch)
    while (chunkHeader.id != chunkId) {
        LogHelpers.warnWithValue("Ignoring unknown WAV chunk: ", chunkHeader.id, "WavHeaderReader")
        val bytesToSkip = chunkHeader.size + 8L
        // skipFully takes an Int, so a skip above Int.MAX_VALUE is refused with
        // ParserError.unsupported rather than letting toInt wrap it to a wrong count.
        if (bytesToSkip > Int.MAX_VALUE) {
            throw ParserError.unsupported("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id)
        }
        input.skipFully(bytesToSkip.toInt())
        chunkHeader = ChunkHeader.peek(input, scratch)
    }
    return chunkHeader
}

@Composable
fun KeyboardHidingEffect(hideKeyboard: Boolean) {
    val textInputService = LocalTextInputService.current
    // The effect is keyed on Unit and only composed while hideKeyboard is true. It therefore hides
    // the keyboard once each time the flag turns true, leaves composition when it turns false, and
    // runs again on the next true. A null input service does nothing.
    if (hideKeyboard) {
        LaunchedEffect(Unit) {
            textInputService?.hideSoftwareKeyboard()
        }
    }
}

fun createHeaderInformation(
    factory: DefinitionFactory,
    definition: PaymentMethodDefinition,
    sharedDataSpecs: List<SharedDataSpec>,
): HeaderInformation {
    // Passes the three arguments unchanged to SheetDefaults.headerInformation.
    return SheetDefaults.headerInformation(factory, definition, sharedDataSpecs)
}

@Composable
fun PaymentSheetContent(
    viewModel: PaymentSheetViewModel,
    type: FlowType,
    headerText: Int?,
    walletsState: WalletsState?,
    walletsProcessingState: WalletsProcessingState?,
    error: String?,
    currentScreen: SheetScreen,
    mandateText: MandateText?,
) {
    // The same horizontal inset is used for the title, the mandate texts and the error, so they
    // line up.
    val horizontalPadding = dimensionResource(StripeUiR.dimen.stripe_paymentsheet_outer_spacing_horizontal)

    // The column animates its size as the title, wallets, screen content, upper mandate and error
    // appear or disappear.
    Column(modifier = Modifier.animateContentSize()) {
        if (headerText != null) {
            SheetTitle(
                stringResource(headerText),
                Modifier.padding(bottom = 16.dp).padding(horizontal = horizontalPadding),
            )
        }

        // The second argument is whether this is the Complete flow. Wallets are drawn only when
        // the current screen asks for them under that flag and a wallets state exists.
        if (currentScreen.showsWalletsHeader(type == FlowType.Complete) && walletsState != null) {
            // The saved methods screen brings its own top padding, which is taken off the divider spacing.
            val topPadding = when (currentScreen) {
                is SavedMethodsScreen -> ScreenTopPadding
                else -> 0.dp
            }
            Wallet(
                walletsState,
                walletsProcessingState,
                walletsState.onGooglePayPressed,
                walletsState.onLinkPressed,
                Modifier.padding(bottom = WalletDividerSpacing - topPadding),
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The view model's reporters are provided to everything the current screen draws, so
            // nested fields can report autofill and interaction events without a view-model
            // parameter.
            CompositionLocalProvider(
                LocalAutofillEventReporter provides viewModel::reportAutofillEvent,
                LocalFieldEventReporter provides { viewModel.reportFieldInteraction() },
            ) {
                currentScreen.Content(viewModel)
            }
        }

        // showAbovePrimaryButton picks exactly one mandate slot: this one above the button, or the
        // boxed one after PrimaryButtonContainer.
        if (mandateText != null && mandateText.showAbovePrimaryButton) {
            Mandate(mandateText.text, Modifier.padding(horizontal = horizontalPadding))
        }

        if (error != null) {
            ErrorMessage(
                error,
                Modifier.padding(horizontal = horizontalPadding, vertical = 2.dp).testTag("PAYMENT_SHEET_ERROR"),
            )
        }
    }

    // The button and the box below are emitted as siblings of the column into the caller's layout,
    // so they sit outside the column's size animation.
    PrimaryButtonContainer(viewModel)

    Box(modifier = Modifier.animateContentSize()) {
        if (mandateText != null && !mandateText.showAbovePrimaryButton) {
            Mandate(
                mandateText.text,
                Modifier.padding(top = 8.dp).padding(horizontal = horizontalPadding),
            )
        }
    }
}

fun TypeUsage.toAttributes(
    isRaw: Boolean = false,
    isForUpperBound: Boolean = false,
    upperBoundParameter: JavaTypeParameter? = null,
): JavaTypeAttributes {
    val parameters = if (upperBoundParameter != null) setOf(upperBoundParameter) else null
    return JavaTypeAttributes(this, isForUpperBound, isRaw, parameters, 34)
}

// The modifier argument is not applied; the screen always starts from an empty Modifier.
@Composable
fun PaymentSheetScreen(
    viewModel: PaymentSheetViewModel,
    type: FlowType,
    modifier: Modifier = Modifier,
) {
    // topBarState is kept as a State object rather than a delegate. The top-bar lambda reads
    // .value itself, so a top-bar change recomposes only that lambda.
    val contentVisible by viewModel.contentVisible.collectAsState()
    val processing by viewModel.processing.collectAsState()
    val topBarState = viewModel.topBarState.collectAsState()
    val walletsProcessingState by viewModel.walletsProcessingState.collectAsState()
    val density = LocalDensity.current
    // Starts at 0 dp and takes the scaffold's measured height after each layout. The processing
    // overlay below uses it to cover the same height.
    val contentHeight = remember { mutableStateOf(0.dp) }

    // The keyboard is hidden while the view model reports processing.
    KeyboardHidingEffect(processing)

    SheetDefaults.Scaffold(
        { PaymentSheetTopBar(topBarState.value, viewModel) },
        {
            if (contentVisible) {
                PaymentSheetScreenContent(viewModel, type)
            }
        },
        Modifier.onGloballyPositioned { coordinates ->
            contentHeight.value = with(density) { coordinates.size.height.toDp() }
        },
    )

    // The overlay shows only while a processing state exists, is not a WalletsError and content is
    // visible. Wallet shows a WalletsError's message inline instead.
    AnimatedVisibility(
        visible = walletsProcessingState != null &&
            walletsProcessingState !is WalletsError &&
            contentVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(contentHeight.value)) {
            ProcessingStateAnimation(walletsProcessingState)
        }
    }
}

/**
 * The when is an expression with no else branch, so it must name every subtype of FaceCheckResult.
 * FaceDetected throws IllegalStateException because it has no matching FaceIssue.
 */
fun FaceCheckResult.toFaceIssue(): FaceIssue = when (this) {
    is FaceOrientation -> FaceIssue.FACE_ORIENTATION
    is SmallFace -> FaceIssue.SMALL_FACE
    is MultipleFaces -> FaceIssue.MULTIPLE_FACES
    is PartialFace -> FaceIssue.PARTIAL_FACE
    is NoFace -> FaceIssue.NO_FACE
    is FaceDetected -> throw IllegalStateException(
        "${this::class.simpleName} can't be converted to a ${FaceIssue::class.simpleName}"
    )
}

// The modifier argument is not applied; the column always starts from an empty Modifier.
@Composable
fun PaymentSheetScreenContent(
    viewModel: PaymentSheetViewModel,
    type: FlowType,
    modifier: Modifier = Modifier,
) {
    // Six flows are collected here and their current values passed down, so a change in any of
    // them recomposes this function and PaymentSheetContent.
    val headerText by viewModel.headerText.collectAsState()
    val walletsState by viewModel.walletsState.collectAsState()
    val walletsProcessingState by viewModel.walletsProcessingState.collectAsState()
    val error by viewModel.error.collectAsState()
    val currentScreen by viewModel.currentScreen.collectAsState()
    val mandateText by viewModel.mandateText.collectAsState()

    Column(modifier = Modifier) {
        PaymentSheetContent(
            viewModel,
            type,
            headerText,
            walletsState,
            walletsProcessingState,
            error,
            currentScreen,
            mandateText,
        )
        // PaymentSheetContent emits its column, the primary button and the lower mandate box into
        // this column, so the spacer ends up below all of them.
        BottomSpacer()
    }
}

@Composable
fun PrimaryButtonContainer(viewModel: PaymentSheetViewModel) {
    // uiState stays a State object so the semantics block reads the latest value whenever
    // semantics are recomputed.
    val uiState = viewModel.primaryButtonState.collectAsState()
    val modifier = Modifier
        .testTag("PRIMARY_BUTTON")
        .semantics(mergeDescendants = false) { applyPrimaryButtonSemantics(uiState.value) }
    // Starts null and is handed to inflatePrimaryButton and to both binders. The effects below are
    // keyed on its value, so they restart when it changes, for example from null to a view.
    val primaryButton = remember { mutableStateOf<PrimaryButton?>(null) }
    val context = LocalContext.current

    AndroidViewBinding(
        { inflater, parent, attachToParent ->
            inflatePrimaryButton(viewModel, context, primaryButton, inflater, parent, attachToParent)
        },
        modifier,
        null,
    )

    // Binding state and binding the label run as two independent coroutines. Each is cancelled and
    // relaunched when the view model or the held button changes.
    LaunchedEffect(viewModel, primaryButton.value) {
        bindPrimaryButtonState(viewModel, primaryButton)
    }
    LaunchedEffect(viewModel, primaryButton.value) {
        bindPrimaryButtonLabel(viewModel, primaryButton)
    }
}

// The modifier argument is not applied; the view always starts from an empty Modifier.
@Composable
fun AudioLevelIndicator(level: Float, modifier: Modifier = Modifier) {
    // The factory applies the first level when the view is created, and update applies every later
    // level on recomposition.
    AndroidView(
        factory = { context -> LevelMeterView(context).apply { setLevel(level) } },
        modifier = Modifier.padding(horizontal = 30.dp).height(60.dp).fillMaxWidth(),
        update = { view -> view.setLevel(level) },
    )
}

// The modifier argument is not applied; the button always starts from an empty Modifier.
@Composable
fun SubmitButton(
    submitButtonState: SubmitButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val state = remember { mutableStateOf(submitButtonState) }

    // A click is dropped unless submitButtonState.enabled is true. The Button keeps its default
    // enabled value, so it stays clickable either way.
    Button(
        onClick = {
            if (submitButtonState.enabled) {
                onClick()
            }
        },
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20)),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(AppR.color.bright_purple)),
        contentPadding = PaddingValues(vertical = 24.dp),
    ) {
        SubmitButtonContent(submitButtonState)
    }
}

/**
 * The Google Pay button comes first when present. The Link button follows, with an 8 dp spacer
 * only when both exist. Next is the message of a WalletsError that has one, then fixed spacing and
 * the divider text. Both wallet buttons take state.buttonsEnabled.
 */
@Composable
fun Wallet(
    state: WalletsState,
    processingState: WalletsProcessingState?,
    onGooglePayPressed: () -> Unit,
    onLinkPressed: () -> Unit,
    modifier: Modifier,
) {
    val padding = dimensionResource(StripeUiR.dimen.stripe_paymentsheet_outer_spacing_horizontal)

    // The caller's modifier, which carries the bottom padding from PaymentSheetContent, is
    // extended here rather than replaced.
    Column(modifier = modifier.padding(horizontal = padding)) {
        val googlePay: GooglePayState? = state.googlePay
        if (googlePay != null) {
            GooglePayButton(
                googlePay.buttonType,
                googlePay.allowCreditCards,
                googlePay.billingAddressParameters,
                state.buttonsEnabled,
                onGooglePayPressed,
                null,
            )
        }

        val link: LinkState? = state.link
        if (link != null) {
            if (googlePay != null) {
                Spacer(Modifier.height(8.dp))
            }
            LinkButton(link.email, state.buttonsEnabled, onLinkPressed, null)
        }

        if (processingState is WalletsError) {
            val message = processingState.message
            if (message != null) {
                ErrorMessage(
                    resolveText(message),
                    Modifier.padding(horizontal = 1.dp, vertical = 3.dp),
                )
            }
        }

        Spacer(Modifier.height(WalletDividerSpacing))
        WalletsDivider(stringResource(state.dividerTextResource))
    }
}

/**
 * AnimatedContent animates every change of processingState, including changes to and from null,
 * and ProcessingIndicator draws each side of the transition.
 */
@Composable
fun ProcessingStateAnimation(processingState: WalletsProcessingState?) {
    AnimatedContent(
        targetState = processingState,
        label = "AnimatedProcessingState",
    ) { state ->
        ProcessingIndicator(state)
    }
}

/**
 * Removes spans of the same class that cover exactly start to end with SPAN_EXCLUSIVE_EXCLUSIVE
 * before adding the new one, so repeated calls on one range do not stack. Spans with other bounds
 * or flags are kept. Example: two calls with a span on 0 to 5 leave one.
 */
fun SpannableStringBuilder.setSpanSafe(span: Any, start: Int, end: Int) {
    getSpans(start, end, span.javaClass).forEach {
        if (getSpanStart(it) == start && getSpanEnd(it) == end &&
                    getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            removeSpan(it)
        }
    }
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
@Throws(IOException::class)
fun StringBuilder.appendValue(value: Any?, transform: ((t: Any?) -> CharSequence)?) {
    // A transform, when given, takes precedence over the value's type. A null value matches
    // CharSequence? and goes through append(CharSequence?), which writes the text null.
    when {
        transform != null -> append(transform(value))
        value is CharSequence? -> append(value)
        value is Char -> append(value)
        else -> append(value.toString())
    }
}
/**
 * Example: "abc" gives "a b c", and an empty string stays empty.
 */
fun String.joinCharsWithSpaces(): String = toCharArray().joinTo(StringBuilder(), separator = " ").toString()

fun KotlinType.wrapType(): ProjectionRef = ProjectionRef(this)

fun isDefinitionSupported(
    factory: DefinitionFactory,
    definition: PaymentMethodDefinition,
    sharedDataSpecs: List<SharedDataSpec>,
): Boolean {
    // Passes the three arguments unchanged to SheetDefaults.isSupported.
    return SheetDefaults.isSupported(factory, definition, sharedDataSpecs)
}

@Throws(EOFException::class, InterruptedIOException::class)
fun ExtractorInput.isWaveFile(): Boolean {
    // An 8-byte scratch is reused for the chunk header and then for the 4-byte form type.
    val scratch = ParsableByteArray(8)
    // Verify that the stream starts with the RIFF header.
    val chunkHeader = ChunkHeader.peek(this, scratch)
    // Either of two header ids is accepted; any other id returns false without logging.
    if (chunkHeader.id != 1380533830
        && chunkHeader.id != 1380333108) {
        return false
    }

    // Verify that the contents are a WAVE file.
    peekFully(
        scratch.data,  /* offset= */
        0,  /* length= */
        4,
        false)
    // The position is reset so readInt reads the 4 bytes just peeked into data, not whatever
    // position the header read left behind.
    scratch.setPosition(0)
    val type = scratch.readInt()
    if (type != 1463899717) {
        MediaLog.w("WavHeaderReader", "Unsupported form type: $type")
        return false
    }
    return true
}

/** Closes this [Closeable], suppressing possible exception or error thrown by [cause] by adding it to the list of suppressed exceptions. */
fun Closeable?.closeFinally(cause: Throwable?) {
    when (cause) {
        // With no cause, a failure from close propagates to the caller.
        null -> this?.close()
        else ->
            try {
                this?.close()
            } catch (closeException: Throwable) {
                // The original cause stays the exception the caller sees; the close failure only
                // travels with it as a suppressed exception.
                cause.addSuppressed(closeException)
            }
    }
}
/**
 * True when this type's constructor is the target, or when some argument's type contains it,
 * checked recursively. Example: with target T, Map<String, List<T>> is true through List<T>, but
 * false if Map's second parameter is in forbidden.
 */
fun KotlinType.containsTypeParameterRef(
    typeConstructor: TypeConstructor,
    forbidden: Set<TypeParameterRef>?,
): Boolean {
    if (constructor == typeConstructor) return true

    val typeParameters = (constructor.declarationDescriptor as? ClassRef)
        ?.typeParameters

    return arguments.withIndex().any { (i, argument) ->
        val typeParameter = typeParameters?.getOrNull(i)
        // && binds tighter than ||, so an argument is pruned when it is a star projection or when
        // its class parameter is in a non-null forbidden set.
        if (typeParameter != null && forbidden != null && typeParameter in forbidden || argument.isStar) {
            false
        } else {
            argument.type.containsTypeParameterRef(typeConstructor, forbidden)
        }
    }
}
suspend fun readFully(from: t_2, to: q_2, maxLength: Long): Long {
    require(from !== to) { "Failed requirement." } // can't read from itself
    // A zero maxLength returns 0 before either channel is touched.
    if (maxLength == 0L) {
        return 0
    }

    return when {
        // When both channels are p_2, the copy goes through to.j; every other pairing goes through
        // copyLoop.
        from is p_2 && to is p_2 -> {
            to.j(from, maxLength)
        }
        else -> copyLoop(from, to, maxLength)
    }
}

/**
 * Copies in steps capped at the smaller of the buffer's capacity and what remains of maxLength. It
 * stops when maxLength is reached or a read returns -1, and returns the total. Example: maxLength
 * 10000 with a 4096-byte buffer asks for 4096, 4096 and then 1808.
 */
suspend fun copyLoop(from: t_2, to: q_2, maxLength: Long): Long {
    val buffer = BufferPools.Default.borrow() as PooledBuffer
    val autoFlush = !(to as p_2).b
    var copied = 0L
    try {
        while (true) {
            val remaining = maxLength - copied
            if (remaining == 0L) {
                break
            }
            buffer.resetForWrite(min(buffer.capacity.toLong(), remaining).toInt())
            val count = (from as p_2).t(buffer)
            if (count == -1) {
                break
            }
            payment2.Q(buffer)
            // Whatever could not be written right away is written with suspension.
            if (buffer.writePosition > buffer.readPosition) {
                payment2.S(buffer)
            }
            copied += count
            if (autoFlush && from.m() == 0) {
                to.l(1)
            }
        }
        return copied
    } catch (cause: Throwable) {
        to.i(cause)
        throw cause
    } finally {
        buffer.release(BufferPools.Default)
    }
}

/**
 * Reads the version prefix, then parses the rest of the same stream as a PackageProto only when
 * that version is compatible. use closes the stream either way. A val can be assigned inside use
 * because that call runs its block exactly once.
 */
fun readBuiltInsPackage(
    fqName: FqName,
    storageManager: StorageManager,
    module: ModuleRef,
    stream: InputStream,
): BuiltInsPackageFragment {
    val ourVersion = BuiltInsVersion.INSTANCE
    val version: BuiltInsVersion
    val proto = stream.use { input ->
        version = VersionReader.read(input)
        // A major of 0 must match our major 0 and our minor exactly. Otherwise the majors must
        // match and the file's minor may not exceed ours. Example: ours 1.4 accepts 1.2 and 1.4
        // but rejects 1.5, 2.0 and any 0.x.
        val incompatible = if (version.major == 0) {
            ourVersion.major != 0 || version.minor != ourVersion.minor
        } else {
            version.major != ourVersion.major || version.minor > ourVersion.minor
        }
        if (!incompatible) {
            val registry = ExtensionRegistry()
            BuiltInsExtensions.registerAll(registry)
            val codedInput = CodedInput(input)
            // parsePartialFrom accepts missing required fields, so two checks follow: the last tag
            // must be 0, meaning the message ended cleanly, and the message must be initialized.
            // Either failure throws InvalidProtoException carrying the partial message.
            val message = PackageProto.PARSER.parsePartialFrom(codedInput, registry)
            try {
                codedInput.checkLastTagWas(0)
            } catch (e: InvalidProtoException) {
                e.unfinishedMessage = message
                throw e
            }
            if (!message.isInitialized()) {
                val cause = UninitializedMessageException(4)
                val e = InvalidProtoException(cause.message)
                e.unfinishedMessage = message
                throw e
            }
            message as PackageProto
        } else {
            null
        }
    }
    // An incompatible version reaches here as null and is reported with both versions in the
    // message.
    if (proto == null) {
        throw UnsupportedOperationException(
            "Kotlin built-in definition format version is not supported: expected " +
                ourVersion + ", actual " + version + ". Please update Kotlin"
        )
    }
    return BuiltInsPackageFragment(fqName, storageManager, module, proto, version)
}

fun createElements(
    metadata: PaymentMethodMetadata,
    sharedDataSpec: SharedDataSpec,
    transformSpecToElements: SpecTransformer,
): ArrayList<*> = transformSpecToElements.transform(sharedDataSpec.fields, emptyList())

fun displayableFromSpec(factory: DefinitionFactory, sharedDataSpec: SharedDataSpec): DisplayableMethod =
    factory.builderFor(sharedDataSpec).build()

fun projectType(
    type: KotlinType,
    projectionKind: Variance,
    typeParameter: TypeParameterRef?,
): ProjectionRef {
    // A kind equal to the parameter's declared variance becomes INVARIANT, so the projection is
    // not repeated at the use site. A null parameter keeps projectionKind. Example: out on a
    // parameter declared out gives INVARIANT, while in on it stays in.
    return ProjectionRef(
        type,
        if (typeParameter?.variance == projectionKind) Variance.INVARIANT else projectionKind
    )
}
/**
 * Every name is decoded and added, with its values decoded using plusIsSpace = true; names are
 * decoded without that argument. A name whose values are null is still added, with an empty list.
 */
fun toParameterValues(parameters: ParametersRef): ValuesRef {
    val builder = ValuesCollector.create()
    for (name in parameters.names()) {
        val values: List<String> = parameters.getValues(name) ?: emptyList()
        builder.addValues(
            name.decodeComponent(),
            values.map {
                it.decodeComponent(plusIsSpace = true)
            }
        )
    }
    return MapValues(builder.values)
}
