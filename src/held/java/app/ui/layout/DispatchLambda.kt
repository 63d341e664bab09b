/*
 * Implements many unrelated three-argument callbacks in one class: the integer kind picks a branch
 * of invoke, and the single captured value is cast to whatever that branch needs. Composable
 * branches take the composer from the second argument, wrap their work in replaceable groups and
 * remember values so objects are rebuilt only when their keys change. Branch 3 keeps a text-field
 * minimum-size cache current and returns a layout modifier whose branch 2 measure block reads that
 * cache. Other branches build card brand icons, saved-method management state and form state, or
 * measure and place a single child.
 */
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.core.text.ResolvableStrings
import app.forms.FormMetadata
import app.forms.model.FormLayout
import app.model.CardBrand
import app.model.PaymentMethodType
import app.model.params.CreateParams
import app.paymentsheet.bank.BankState
import app.paymentsheet.config.FormConfig
import app.paymentsheet.header.FormHeader
import app.paymentsheet.saved.DisplayableSavedPaymentMethod
import app.paymentsheet.selection.ExternalSelection
import app.paymentsheet.selection.GooglePaySelection
import app.paymentsheet.selection.LinkSelection
import app.paymentsheet.selection.NewSelection
import app.paymentsheet.selection.PaymentSelection
import app.paymentsheet.selection.SavedSelection
import app.paymentsheet.state.FormState
import app.paymentsheet.state.ManageArgs
import app.paymentsheet.state.ManageState
import app.runtime.NodeUpdater
import app.runtime.Updaters
import app.ui.animation.AnimationUtils
import app.ui.animation.ContentTransitionScope
import app.ui.animation.core.TransitionAnimationSpec
import app.ui.card.CardNumberController
import app.ui.elements.DropdownIcon
import app.ui.elements.DropdownItem
import app.ui.elements.ElementLambda
import app.ui.elements.MultiTrailingIcon
import app.ui.elements.TextFieldIcon
import app.ui.elements.TrailingIcon
import app.ui.foundation.FoundationLambda
import app.ui.foundation.ModifierFactoryLambda
import app.ui.icons.PaymentMethodIconView
import app.ui.icons.res.IconResources
import app.ui.modifier.ComposedModifiers
import app.ui.node.UiNodeSetters
import app.ui.placement.PlacementLambda
import app.ui.platform.InspectorDefaults
import app.ui.selection.MagnifierDefaults
import app.ui.lambda.MagnifierLambda
import app.ui.selection.SelectionManager
import app.ui.text.TextFieldMinSizeCache
import app.ui.text.TextSizes
import app.ui.util.ComposeUtils
import app.ui.widgets.LayoutWidgets

/**
 * One lambda class for several three-argument callbacks; [kind] selects the body and
 * [capture1] holds the value captured for it.
 */
@OptIn(InternalComposeApi::class)
class DispatchLambda(val capture1: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each argument is cast to the type the chosen branch expects, so pairing a kind with the
     * wrong arguments or capture fails with a ClassCastException. In every composable branch each
     * startReplaceableGroup is matched by an endReplaceableGroup before returning, which keeps the
     * composer's group structure balanced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer: Composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-1608161351)
                composer.startReplaceableGroup(1157296644)
                // A GridSpacingDecoration is remembered and keyed on the captured function: a new
                // one is built on first composition or when composer.changed reports a different
                // function; otherwise the stored instance is returned.
                val capture1: Function1<*, *> = this.capture1 as Function1<*, *>
                val changed: Boolean = composer.changed(capture1)
                var rememberedValue: Any? = composer.rememberedValue()
                if (changed || rememberedValue === Composer.Empty) {
                    rememberedValue = GridSpacingDecoration(capture1)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()
                val result = rememberedValue as GridSpacingDecoration
                composer.endReplaceableGroup()
                return result
            }
            1 -> {
                val composer3: Composer = p2 as Composer
                (p3 as Number).toInt()
                // Same remember pattern as kind 0, keyed on the captured ElementState and yielding
                // an ElementModifier.
                composer3.startReplaceableGroup(-1415685722)
                composer3.startReplaceableGroup(1157296644)
                val state = this.capture1 as ElementState
                val changed2: Boolean = composer3.changed(state)
                var rememberedValue2: Any? = composer3.rememberedValue()
                if (changed2 || rememberedValue2 === Composer.Empty) {
                    rememberedValue2 = ElementModifier(state)
                    composer3.updateRememberedValue(rememberedValue2)
                }
                composer3.endReplaceableGroup()
                val result2 = rememberedValue2 as ElementModifier
                composer3.endReplaceableGroup()
                return result2
            }
            2 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                androidx.compose.foundation.layout.c_2.b(0.0f, 3, Modifier)
                // Runs inside the layout modifier created by kind 3, reading the cache that kind 3
                // keeps current.
                val minSize = (this.capture1 as TextFieldMinSizeCache).minSize
                // The packed minimum size holds the width in the high and the height in the low 32 bits.
                val minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth)
                // Each minimum is clamped into the incoming range: a cached width of 120 with
                // constraints 0..100 becomes 100, and a cached height of 20 with a minimum of 48
                // becomes 48. The child is then measured with only its minimums raised.
                val minHeight = (minSize and 0xffffffffL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight)
                val placeable = measurable.measure(constraints.copy(minWidth = minWidth, minHeight = minHeight))
                // The layout takes the child's own measured size, so the two never differ.
                return scope.layout(placeable.width, placeable.height, emptyMap(), PlaceableBlock(placeable, 6))
            }
            3 -> {
                val composer2: Composer = p2 as Composer
                (p3 as Number).toInt()
                composer2.startReplaceableGroup(1582736677)
                // Density, font family resolver and layout direction are read from composition
                // locals, so a change in any of them reaches the cache check below.
                val location = composer2.consume(LocalDensity)
                val location2 = composer2.consume(LocalFontFamilyResolver)
                val location3 = composer2.consume(LocalLayoutDirection)
                composer2.startReplaceableGroup(511388516)
                val capture2: TextStyle = this.capture1 as TextStyle
                val changed3: Boolean = composer2.changed(capture2) or composer2.changed(location3)
                // The style with defaults resolved is remembered and recomputed only when the
                // captured style or the layout direction changes.
                var default5: Any? = composer2.rememberedValue()
                if (changed3 || default5 === Composer.Empty) {
                    default5 = resolveDefaults(capture2, location3)
                    composer2.updateRememberedValue(default5)
                }
                composer2.endReplaceableGroup()
                val la = default5 as TextStyle
                composer2.startReplaceableGroup(511388516)
                val changed5: Boolean = composer2.changed(location2) or composer2.changed(la)
                var invoke2: Any? = composer2.rememberedValue()
                // Font resolution is keyed on the resolver and the resolved style. Missing weight,
                // style and synthesis fall back to Normal, Normal and All before resolving, and
                // the resulting State supplies the typeface.
                if (changed5 || invoke2 === Composer.Empty) {
                    val spanStyle = la.spanStyle
                    invoke2 = location2.resolve(
                        spanStyle.fontFamily,
                        spanStyle.fontWeight ?: FontWeight.Normal,
                        spanStyle.fontStyle ?: FontStyle.Normal,
                        spanStyle.fontSynthesis ?: FontSynthesis.All
                    )
                    composer2.updateRememberedValue(invoke2)
                }
                composer2.endReplaceableGroup()
                val s0 = invoke2 as State<*>
                composer2.startReplaceableGroup(-492369756)
                var remembered3: Any? = composer2.rememberedValue()
                // The cache object itself is created once for this call site and never replaced;
                // later passes change it in place.
                if (remembered3 === Composer.Empty) {
                    val value = s0.value
                    val newCache = TextFieldMinSizeCache()
                    remembered3 = newCache
                    newCache.layoutDirection = location3
                    newCache.density = location
                    newCache.fontFamilyResolver = location2
                    newCache.style = capture2
                    newCache.typeface = value
                    newCache.minSize = TextSizes.defaultTextSize(capture2, location, location2)
                    composer2.updateRememberedValue(remembered3)
                }
                composer2.endReplaceableGroup()
                val cache = remembered3 as TextFieldMinSizeCache
                val value2 = s0.value
                // Every pass compares all five inputs with the cached ones. If any differ, it
                // stores the new inputs and recomputes the minimum size, so the kind 2 measure
                // block reads a size that matches the current style, density, resolver and
                // typeface.
                if (location3 !== cache.layoutDirection || location != cache.density || location2 != cache.fontFamilyResolver || la != cache.style || value2 != cache.typeface) {
                    cache.layoutDirection = location3
                    cache.density = location
                    cache.fontFamilyResolver = location2
                    cache.style = la
                    cache.typeface = value2
                    cache.minSize = TextSizes.defaultTextSize(la, location, location2)
                }
                // A fresh kind 2 lambda wraps the same cache object on each pass.
                val table = Modifier.layout(
                    DispatchLambda(cache, 2) as MeasureScope.(Measurable, Constraints) -> MeasureResult
                )
                composer2.endReplaceableGroup()
                return table
            }
            4 -> {
                val modifier3: Modifier = p1 as Modifier
                val composer4: Composer = p2 as Composer
                (p3 as Number).toInt()
                composer4.startReplaceableGroup(1980580247)
                val location4 = composer4.consume(LocalDensity)
                composer4.startReplaceableGroup(-492369756)
                var rememberedValue3: Any? = composer4.rememberedValue()
                if (rememberedValue3 === Composer.Empty) {
                    // A MutableState holding an IntSize, starting at IntSize.Zero, is created once
                    // and shared by both lambdas built below.
                    rememberedValue3 = mutableStateOf(IntSize.Zero, structuralEqualityPolicy())
                    composer4.updateRememberedValue(rememberedValue3)
                }
                composer4.endReplaceableGroup()
                val result3 = rememberedValue3 as MutableState<*>
                val centerLambda = FoundationLambda(this.capture1 as SelectionManager, result3, 10)
                composer4.startReplaceableGroup(-753410549)
                // The MagnifierLambda is rebuilt only when that state object or the density
                // changes.
                val changed7: Boolean = composer4.changed(result3) or composer4.changed(location4)
                var rememberedValue4: Any? = composer4.rememberedValue()
                if (changed7 || rememberedValue4 === Composer.Empty) {
                    rememberedValue4 = MagnifierLambda(location4, result3, 1)
                    composer4.updateRememberedValue(rememberedValue4)
                }
                val result4 = rememberedValue4 as Function1<*, *>
                composer4.endReplaceableGroup()
                MagnifierDefaults.converter
                val factory = ModifierFactoryLambda(centerLambda, result4, 2)
                // The two lambdas are combined through a ModifierFactoryLambda and attached to the
                // incoming modifier with composed, with no inspector information.
                val compose = ComposedModifiers.composed(modifier3, InspectorDefaults.none, factory)
                composer4.endReplaceableGroup()
                return compose
            }
            5 -> {
                val number = p1 as String
                val brands: List<*> = p2 as List<*>
                val chosen: CardBrand = p3 as CardBrand
                val b1: TextFieldIcon
                val header: CardNumberController = this.capture1 as CardNumberController
                // The arguments are the card number text, the candidate brands and the brand the
                // user chose. The dropdown path is taken only when the controller allows brand
                // choice and the number text is not empty.
                if (header.isEligibleForCardBrandChoice && number.length > 0) {
                    val noSelection = CardBrand.Unknown
                    val b3 = DropdownItem(
                        noSelection.code,
                        ResolvableStrings.fromResource(app.payments.R.string.stripe_card_brand_choice_no_selection, arrayOfNulls<Any>(0)),
                        noSelection.icon
                    )
                    // A single candidate brand is preselected. Otherwise the chosen brand is used
                    // unless it is Unknown, and with neither, the Unknown no-selection item is
                    // shown.
                    var selectedItem: DropdownItem? = null
                    if (brands.size == 1) {
                        val onlyBrand = brands[0] as CardBrand
                        selectedItem = DropdownItem(onlyBrand.code, ResolvableStrings.fromString(onlyBrand.displayName), onlyBrand.icon)
                    } else if (chosen != CardBrand.Unknown) {
                        selectedItem = DropdownItem(chosen.code, ResolvableStrings.fromString(chosen.displayName), chosen.icon)
                    }
                    val items = brands.map { item ->
                        val brand = item as CardBrand
                        DropdownItem(brand.code, ResolvableStrings.fromString(brand.displayName), brand.icon)
                    }
                    val title = ResolvableStrings.fromResource(app.payments.R.string.stripe_card_brand_choice_selection_header, arrayOfNulls<Any>(0))
                    // The dropdown is marked hidden with fewer than two brands. For example, one
                    // brand gives hide true with that brand selected, while two brands and an
                    // Unknown choice give hide false with the no-selection item.
                    val hide: Boolean = if (brands.size >= 2) false else true
                    b1 = DropdownIcon(title, hide, selectedItem ?: b3, items)
                } else {
                    val accountRangeService = header.accountRangeService
                    // Without the brand-choice path, a known account range yields one icon for its
                    // brand.
                    if (accountRangeService.accountRange != null) {
                        val accountRange = accountRangeService.accountRange!!
                        b1 = TrailingIcon(accountRange.brandInfo.brand.icon, false, null, 10)
                    } else {
                        // Otherwise every brand possible for the typed number is listed. The first
                        // three become static icons and any beyond go to the animated list, so
                        // five matches give three static and two animated.
                        val possibleBrands = CardBrand.getCardBrands(number)
                        val staticIcons = possibleBrands.map { TrailingIcon(it.icon, false, null, 10) }.take(3)
                        val animatedIcons = possibleBrands.map { TrailingIcon(it.icon, false, null, 10) }.drop(3)
                        b1 = MultiTrailingIcon(staticIcons, animatedIcons)
                    }
                }
                return b1
            }
            6 -> {
                val composer7 = p2 as Composer
                (p3 as Number).toInt()
                LayoutWidgets.emit(composer7, androidx.compose.foundation.layout.c_2.m(Modifier, 1))
                // Draws a chevron image whose graphics layer block comes from the captured State;
                // the block is remembered and rebuilt only when that State object changes.
                val loc1 = ComposeUtils.painterResource(app.ui.core.R.drawable.stripe_ic_chevron_down, composer7)
                val contentWidth12 = androidx.compose.foundation.layout.c_2.j(Modifier, 8)
                composer7.startReplaceableGroup(-695104652)
                val s02 = this.capture1 as State<*>
                val changed10 = composer7.changed(s02)
                var invoke3 = composer7.rememberedValue()
                if (changed10 || invoke3 === Composer.Empty) {
                    invoke3 = ElementLambda(s02, 21)
                    composer7.updateRememberedValue(invoke3)
                }
                val layerBlock = invoke3 as GraphicsLayerScope.() -> Unit
                composer7.endReplaceableGroup()
                ComposeUtils.image(loc1, null, contentWidth12.graphicsLayer(layerBlock), null, null, 0.0f, null, composer7, 56, 120)
                return Unit
            }
            7 -> {
                val list: List<*> = p1 as List<*>
                val selection = p2 as PaymentSelection?
                val isEditing = p3 as Boolean
                // Editing is possible with more than one saved method or when the args force it;
                // for example, a single method without forceEditable gives canEdit false.
                val canEdit = list.size > 1 || (this.capture1 as ManageArgs).forceEditable
                var selected: DisplayableSavedPaymentMethod? = null
                // While editing nothing is selected. Otherwise only a SavedSelection can select a
                // row, matched by payment method id; the first matching entry wins, and no match
                // leaves null.
                if (!isEditing) {
                    selected = when (selection) {
                        null, is ExternalSelection, GooglePaySelection, LinkSelection -> null
                        is NewSelection -> null
                        is SavedSelection -> {
                            val selectedId = selection.paymentMethod.id
                            list.firstOrNull {
                                (it as DisplayableSavedPaymentMethod).paymentMethod.id == selectedId
                            } as DisplayableSavedPaymentMethod?
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return ManageState(list, selected, isEditing, canEdit)
            }
            8 -> {
                val viewAlignment2 = p1 as Boolean
                val params = p2 as CreateParams?
                val metadata = p3 as FormMetadata?
                val bundle = this.capture1 as Quintuple<*, *, *, *, *>
                // The captured quintuple supplies, in order, the payment method type code, form
                // config, header, entry list and bank state.
                val str2 = bundle.first as String
                // Create params pass through only for the card type; for any other code they are
                // dropped.
                val cardParams = if (str2 == PaymentMethodType.Card.code) params else null
                val config = bundle.second as FormConfig
                var formLayout: FormLayout? = null
                // Without metadata no layout is built. A type without a custom definition uses the
                // first supported method with the same code, and if none is found the layout stays
                // null; a custom definition supplies its own layout.
                if (metadata != null) {
                    val str3 = bundle.first as String
                    if (!metadata.hasCustomDefinition(str3)) {
                        val method = metadata.supportedMethods().firstOrNull { it.type.code == str3 }
                        if (method != null) {
                            formLayout = method.definition().createLayout(method, metadata, metadata.sharedData)
                        }
                    } else {
                        val definition = metadata.customDefinition(str3)
                        if (definition != null) {
                            formLayout = definition.layout()
                        }
                    }
                }
                val formHeader = bundle.third as FormHeader
                val entries = bundle.fourth as List<*>
                val bankState = bundle.fifth as BankState
                return FormState(str2, viewAlignment2, bankState, formHeader, entries, cardParams, config.layoutOptions, formLayout)
            }
            9 -> {
                val composer6: Composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // When the flags in the third argument pass the mask test and the composer is
                // skipping, drawing is skipped; otherwise the icon for the captured saved method's
                // payment method is drawn.
                if ((intValue and 0x51) == 16 && composer6.skipping) {
                    composer6.skipToGroupEnd()
                } else {
                    PaymentMethodIconView.draw(
                        IconResources.forPaymentMethod((this.capture1 as DisplayableSavedPaymentMethod).paymentMethod, true),
                        null,
                        composer6,
                        48
                    )
                }
                return Unit
            }
            10 -> {
                // Two composers are involved: the node updater's composer receives the node
                // settings, while the current composer supplies the compound key hash and
                // materializes the captured modifier.
                val slotComposer = (p1 as NodeUpdater).composer
                val composer5: Composer = p2 as Composer
                (p3 as Number).toInt()
                val keyHash = composer5.compoundKeyHash
                val modifier5 = ComposedModifiers.materialize(composer5, this.capture1 as Modifier)
                slotComposer.startReplaceableGroup(509942095)
                Updaters.set(slotComposer, modifier5, UiNodeSetters.setModifier)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The key hash is applied when the node is being inserted or when the remembered
                // value differs from the current hash.
                if (slotComposer.inserting || slotComposer.rememberedValue() != keyHash) {
                    AnimationUtils.applyKeyHash(keyHash, slotComposer, keyHash, setKeyHash)
                }
                slotComposer.endReplaceableGroup()
                return Unit
            }
            11 -> {
                val scope2 = p1 as MeasureScope
                // The child is measured with the incoming constraints unchanged, and the layout
                // takes its exact size; placement goes to a PlacementLambda that holds the
                // captured transition scope.
                val placeable2 = (p2 as Measurable).measure(p3 as Constraints)
                val width = placeable2.width
                val height = placeable2.height
                val transitionScope = this.capture1 as ContentTransitionScope
                return scope2.layout(width, height, emptyMap(), PlacementLambda(placeable2, transitionScope, 23))
            }
            else -> {
                val composer8: Composer = p2 as Composer
                (p3 as Number).toInt()
                // Any other kind returns the captured TransitionAnimationSpec unchanged, wrapped
                // in an empty group.
                composer8.startReplaceableGroup(438406499)
                composer8.endReplaceableGroup()
                return this.capture1 as TransitionAnimationSpec
            }
        }
    }
}
