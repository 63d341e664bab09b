/*
 * Implements many unrelated two-argument callbacks in one function class, each selected by the
 * integer kind passed at construction, with the captured receiver cast to whatever type that
 * branch expects. Branches cover Compose content and skipping, HTTP header copying, alignment
 * offsets, fragment result routing into a workflow view model, form field validation and labels,
 * recomposer and snapshot change notification, saveable list checks, modifier folding and
 * comparators. Instances are immutable: receiver and kind are fixed fields, so one object always
 * runs the same branch. A receiver of the wrong type for its kind fails with a ClassCastException
 * on first invoke.
 */
package app.compose.view

import address.AddressSwitchLambda
import address.AddressViewModel
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.platform.AbstractComposeView
import animation.ComposerGroups
import animation.EnterExitState
import animation.VisibilityScope
import backhandler.BackHandlers
import collection.IdentitySet
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.host.DocumentSelectionHostFragment
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.workflow.internal.ui.WorkflowFragment
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import compat.ParcelableCompat
import composable.ComposableLambdas
import composeutil.ComposeHelpers
import controllers.FieldController
import elements.ElementState
import engine.HeaderAppender
import entry.FormFieldEntry
import events.EventSink
import events.FieldToggled
import geometry.Offset
import gesture.DragHandler
import headers.HeaderSets
import http.RequestBuilder
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import lambdas.TripleKindLambda
import layout.OffsetPacking
import listeners.BooleanListener
import model.CardBrand
import model.Option
import nav.Navigator
import navhost.NavControllers
import report.Reporter
import res.Strings
import runtime.ComposeErrors
import runtime.Composer
import runtime.Effects
import runtime.Recomposer
import runtime.RecomposerState
import runtime.ScopeCanceller
import runtime.SlotMarkers
import saveable.SaverScope
import sheets.SheetStates
import snapshot.StateObjectBase
import snapshot.StateObserver
import state.ListenerRegistry
import theme.Themes
import ui.Alignment
import ui.ComposedModifier
import ui.HorizontalAlignment
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierElement
import ui.VerticalAlignment
import uicore.BlankError
import uicore.IncompleteError
import uicore.InvalidError
import uicore.LengthRule
import uicore.ResourceLabel
import uicore.SingleSwitchLambda
import uicore.StaticLabel
import uicore.ValidFull
import uicore.ValidLimitless
import unit.PackedOffset
import unit.PackedSize
import unit.LayoutDirection
import webview.WebViewResult
import widgets.Dividers
import workflow.CountrySelected
import workflow.DocumentSelected
import workflow.DocumentSelectionExited
import workflow.FaceLivenessIntroCompleted
import workflow.FaceSelfieIntroCompleted
import workflow.LivenessConfirmed
import workflow.MotionCompleted
import workflow.NfcCompleted
import workflow.NfcNotSupported
import workflow.PermissionsResult
import workflow.PoaCompleted
import workflow.QesConsentCompleted
import workflow.RetryWorkflow

/**
 * Two-argument function whose behaviour is selected by [kind]; [receiver] is the captured value.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Wraps another two-argument function as kind 19, the saveable-list branch; the argument must
     * be a Lambda or the cast throws ClassCastException.
     */
    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, 19)

    /**
     * Dispatches on kind; kinds above 25 and negative kinds fall through to the else branch, which
     * compares enter and exit states.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The parameter flags are masked with 0xb; when the result is 2 and the composer
                // reports it may skip, the group's content is skipped instead of being re-emitted.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (this.receiver as AbstractComposeView).a(8, composer)
                }
                Unit
            }
            1 -> {
                val name = p1 as String
                val values = p2 as List<String>
                // Content-Length and Content-Type are dropped entirely and never reach the
                // appender.
                if ("Content-Length" != name && "Content-Type" != name) {
                    val isPerValue = HeaderSets.perValueHeaders.contains(name)
                    val block = this.receiver as HeaderAppender
                    // Headers in the per-value set get one appender call per value; all other
                    // headers are joined into a single call, for example Accept with values a and
                    // b becomes one call with "a,b".
                    if (isPerValue) {
                        for (value in values) {
                            block.invoke(name, value)
                        }
                    } else {
                        // Cookie values are joined with "; " rather than a comma.
                        val separator = if ("Cookie" == name) {
                            "; "
                        } else {
                            ","
                        }
                        block.invoke(name, values.joinToString(separator))
                    }
                }
                Unit
            }
            2 -> {
                val packedSize = (p1 as PackedSize).packedValue
                // low 32 bits of the packed size hold the height
                val height = (this.receiver as VerticalAlignment).align(0, (packedSize and 0xffffffffL).toInt())
                // Only vertical alignment is computed here, so the resulting offset always has x
                // equal to 0.
                PackedOffset(OffsetPacking.pack(0, height))
            }
            3 -> {
                val packedSize = (p1 as PackedSize).packedValue
                // Aligns a zero-sized box within the whole packed size, so the result depends on
                // both dimensions and on the layout direction.
                PackedOffset((this.receiver as Alignment).align(0L, packedSize, p2 as LayoutDirection))
            }
            4 -> {
                val packedSize = (p1 as PackedSize).packedValue
                // high 32 bits of the packed size hold the width
                val width = (this.receiver as HorizontalAlignment).align(0, (packedSize shr 32).toInt(), p2 as LayoutDirection)
                // Only the horizontal position is computed here, so the offset always has y equal
                // to 0.
                PackedOffset(OffsetPacking.pack(width, 0))
            }
            5 -> {
                // The index may be null; it is posted together with the captured list and no
                // result is returned to the caller.
                val index = p2 as Int?
                Reporter.post(PairSwitchLambda(index, this.receiver as List<*>, 13))
                Unit
            }
            6 -> {
                val requestKey = p1 as String
                val result = p2 as Bundle
                val other = this.receiver as WorkflowFragment
                // Each known fragment result key is turned into one workflow event and sent to the
                // view model; any other key throws IllegalArgumentException.
                when (requestKey) {
                    "request_key_face_liveness_intro" -> {
                        other.workflowViewModel.q(FaceLivenessIntroCompleted)
                    }
                    "request_key_face_selfie_intro" -> {
                        other.workflowViewModel.q(FaceSelfieIntroCompleted)
                    }
                    "request_key_country_selection_screen" -> {
                        val selection = CountrySelectionFragment.Companion.getResult(result)
                        other.workflowViewModel.q(CountrySelected(selection.countryCode))
                    }
                    "request_key_poa" -> {
                        val poaResult = PoaHostFragment.Companion.getPoaResult(result)
                        other.workflowViewModel.q(PoaCompleted(poaResult))
                    }
                    "request_key_qes_consent" -> {
                        // On API 33 and later the result is read through the compat helper; on
                        // older versions the parcelable is read by key and kept only if it is a
                        // WebViewResult.
                        val parcelableImpl: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                            ParcelableCompat.getWebViewResult(result) as Parcelable?
                        } else {
                            val parcelable = result.getParcelable<Parcelable>("web_view_result_key")
                            parcelable as? WebViewResult
                        }
                        // A missing or wrongly typed QES result throws IllegalArgumentException
                        // before any event is sent.
                        requireNotNull(parcelableImpl)
                        other.workflowViewModel.q(QesConsentCompleted(parcelableImpl as WebViewResult))
                    }
                    "request_key_nfc_flow" -> {
                        val nfcHostResult = NfcHostFragment.Companion.getNfcHostResult(result)
                        other.workflowViewModel.q(NfcCompleted(nfcHostResult))
                    }
                    "request_key_retry_workflow" -> {
                        other.workflowViewModel.q(RetryWorkflow)
                    }
                    "request_key_motion" -> {
                        val avcHostResult = MotionHostFragment.Companion.getAvcHostResult(result)
                        other.workflowViewModel.q(MotionCompleted(avcHostResult))
                    }
                    "request_key_liveness_confirmation" -> {
                        val confirmation = LivenessConfirmationFragment.Companion.getResult(result)
                        other.workflowViewModel.q(LivenessConfirmed(confirmation))
                    }
                    "request_key_document_selection" -> {
                        val selection = DocumentSelectionHostFragment.Companion.getResult(result)
                        // Only a Completed selection carries a document type and country; any
                        // other result is reported as an exit together with the current screens
                        // snapshot.
                        if (selection is DocumentSelectionHostFragment.DocumentSelectionResult.Completed) {
                            other.workflowViewModel.q(DocumentSelected(selection.documentType, selection.countryCode))
                        } else {
                            other.workflowViewModel.q(DocumentSelectionExited(other.navigationManager.currentScreensSnapshot))
                        }
                    }
                    "request_key_nfc_not_supported" -> {
                        other.workflowViewModel.q(NfcNotSupported)
                    }
                    "request_key_permissions_screen" -> {
                        val permissions = PermissionsManagementFragment.Companion.getResult(result)
                        other.workflowViewModel.q(PermissionsResult(permissions))
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown request key: $requestKey")
                    }
                }
                Unit
            }
            7 -> {
                val dragAmount = (p2 as Offset).packedValue
                (this.receiver as DragHandler).onDrag(dragAmount)
                Unit
            }
            8 -> {
                val isChecked = p1 as Boolean
                val fieldValue = p2 as String
                val identifier = (this.receiver as FieldController).identifier
                val entry = FormFieldEntry(fieldValue, isChecked)
                // Returns a one-element list pairing the controller's identifier with an entry
                // holding the text and the checked flag.
                listOf(Pair(identifier, entry))
            }
            9 -> {
                val brand = p1 as CardBrand
                val cvcText = p2 as String
                val maxCvcLength = brand.maxCvcLength
                // -1 means the brand has no fixed CVC length
                val hasMaxLength = brand.maxCvcLength != -1
                // Empty text is always BlankError, whatever the brand.
                if (cvcText.length == 0) {
                    BlankError
                } else {
                    // For an Unknown brand, a length different from the brand's maximum is
                    // ValidLimitless and a length equal to it falls through to ValidFull.
                    if (brand == CardBrand.Unknown) {
                        if (cvcText.length != maxCvcLength) {
                            return ValidLimitless
                        }
                    } else {
                        // With a fixed maximum of 3, "12" gives IncompleteError, "1234" gives
                        // InvalidError and "123" passes every check and yields ValidFull.
                        if (hasMaxLength && cvcText.length < maxCvcLength) {
                            return IncompleteError(Strings.stripe_invalid_cvc)
                        }
                        if (hasMaxLength && cvcText.length > maxCvcLength) {
                            return InvalidError(Strings.stripe_invalid_cvc)
                        }
                        if (!hasMaxLength || cvcText.length != maxCvcLength) {
                            return InvalidError(Strings.stripe_invalid_cvc)
                        }
                    }
                    ValidFull
                }
            }
            10 -> {
                (this.receiver as RequestBuilder).headers.appendAll(p1 as String, p2 as Iterable<String>)
                Unit
            }
            11 -> {
                val changed = p1 as Set<*>
                val recomposer = this.receiver as Recomposer
                var continuation: CancellableContinuation<Unit>? = null
                // All changes are recorded under the recomposer's state lock, and only while its
                // state is Idle or later; in earlier states the set is ignored.
                synchronized(recomposer.stateLock) {
                    if ((recomposer.state.value as RecomposerState) >= RecomposerState.Idle) {
                        // The IdentitySet path reads its backing array directly up to count,
                        // avoiding an iterator; both paths apply the same filter.
                        if (changed is IdentitySet) {
                            val values = changed.values
                            val count = changed.count
                            for (i in 0 until count) {
                                val value = values[i] as Any
                                // State objects not read in the context tested by isReadIn(1) are
                                // skipped; every other value is queued as a snapshot invalidation.
                                if (value !is StateObjectBase || value.isReadIn(1)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is StateObjectBase && !value.isReadIn(1)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        // deriveStateLocked may return a continuation to wake the recomposer; it
                        // is captured inside the lock.
                        continuation = recomposer.deriveStateLocked()
                    }
                }
                // The continuation is resumed only after the synchronized block ends, so the lock
                // is not held while resumed code runs.
                continuation?.resume(Unit)
                Unit
            }
            12 -> {
                val changed = p1 as Set<*>
                // The whole set is forwarded once if any element is not a state object or is read
                // in the context tested by isReadIn(4); trySend does not suspend and its result is
                // ignored.
                if (changed.any { it !is StateObjectBase || it.isReadIn(4) }) {
                    (this.receiver as Channel<Any?>).trySend(changed)
                }
                Unit
            }
            13 -> {
                (this.receiver as ValuesBuilder).appendAll(p1 as String, p2 as Iterable<String>)
                Unit
            }
            14 -> {
                // Returns the captured context as an Application; any other Context subtype throws
                // ClassCastException.
                this.receiver as Context as Application
            }
            15 -> {
                val composer = p1 as Composer
                val label = (this.receiver as StaticLabel).label
                // copyOf(1) keeps exactly one format argument: extra arguments are dropped and an
                // empty array is padded with a single null.
                val formatArgs = label.args.copyOf(1)
                val text = ComposeHelpers.formatStringResource(label.resId, formatArgs, composer)
                // A null formatted string becomes the empty string.
                text ?: ""
            }
            16 -> {
                val composer = p1 as Composer
                val label = this.receiver as ResourceLabel
                val formatArgs = label.formatArgs
                val resId = label.resId
                var text: Any? = null
                // Without format arguments, or when formatting yields null, the plain string
                // resource is returned instead.
                if (formatArgs != null) {
                    text = ComposeHelpers.formatStringResource(resId, formatArgs.copyOf(formatArgs.size), composer)
                }
                text ?: ComposeHelpers.stringResource(resId, composer)
            }
            17 -> {
                val value = p1 as String
                val minLength = p2 as Int?
                if (value.length < (minLength ?: 0) && !(this.receiver as LengthRule).acceptsShorter) false else true
            }
            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // On first composition the remembered slot is empty, so a coroutine scope is
                    // created and stored; later recompositions reuse the same scope.
                    var remembered = ComposerGroups.startGroupsAndRemember(composer, 773894976, -492369756)
                    if (remembered === SlotMarkers.EMPTY) {
                        val scope = Effects.createCompositionScope(composer)
                        val canceller = ScopeCanceller(scope)
                        composer.updateRememberedValue(canceller)
                        remembered = canceller
                    }
                    // The two endGroup calls close the two groups opened together with the
                    // remember call, so the group structure stays balanced.
                    composer.endGroup(false)
                    val coroutineScope = (remembered as ScopeCanceller).scope
                    composer.endGroup(false)
                    val navController = NavControllers.rememberController(emptyArray<Navigator>(), composer)
                    val activity = this.receiver as AddressElementActivity
                    // Hands the newly remembered nav controller to the activity's navigator so
                    // navigation outside composition uses the same controller.
                    AddressElementActivity.e(activity).navigator.navController = navController
                    val sheetState = SheetStates.rememberSheetState(null, composer, 3)
                    BackHandlers.handleBack(false, AddressSwitchLambda(activity, 0), composer, 0, 1)
                    val viewModel = activity.c.value as AddressViewModel
                    // The dismiss callback captures the coroutine scope, sheet state and activity,
                    // so it is rebuilt and reassigned on every composition that runs this branch.
                    val onDismiss = TripleKindLambda(coroutineScope, sheetState, activity, 23)
                    viewModel.navigator.onDismiss = onDismiss
                    // Applies the theme with composable content built from the sheet state,
                    // activity and nav controller; the leading nulls keep the theme's defaults.
                    Themes.apply(
                        null,
                        null,
                        null,
                        ComposableLambdas.create(composer, 1044576262, TripleSwitchLambda(sheetState, activity, navController, 7)),
                        composer,
                        3072
                    )
                }
                Unit
            }
            19 -> {
                val scope = p1 as SaverScope
                // Calls the wrapped function to produce the list to save; its result must be a
                // List or the cast throws.
                val list = ((this.receiver as Lambda<*>) as Function2<Any?, Any?, Any?>).invoke(scope, p2) as List<*>
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    if (item != null) {
                        val registry = scope.registry
                        // Each non-null item is checked against the scope's registry, when one
                        // exists; the first unsaveable item throws IllegalArgumentException.
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty list saves as null; otherwise a new ArrayList copy of the list is
                // returned.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            20 -> {
                val changed = p1 as Set<*>
                // Lock-free update: reads the pending value, builds the merged value and retries
                // from the start if another thread changed it first.
                while (true) {
                    val observer = this.receiver as StateObserver
                    val pending = observer.pendingChanges
                    val previous = pending.get()
                    // pending changes grow from a single set to a list of sets
                    val notifications: Any = when (previous) {
                        // For example, a first set S1 is stored alone, a second set S2 turns it
                        // into [S1, S2], and a third set S3 makes [S1, S2, S3].
                        null -> changed
                        is Set<*> -> listOf(previous, changed)
                        is List<*> -> previous + listOf(changed)
                        else -> {
                            // Any other stored type reports an error; the throw that follows keeps
                            // the branch's result typed as non-null.
                            ComposeErrors.fail("Unexpected notification")
                            throw KotlinNullPointerException()
                        }
                    }
                    if (pending.compareAndSet(previous, notifications)) {
                        // Once the update succeeds, a drain task is handed to the observer's
                        // executor only when drainChanges reports there is work.
                        if (StateObserver.drainChanges(observer)) {
                            val task = SingleSwitchLambda(observer, 22)
                            (observer.onChangedExecutor as Function1<Any?, Any?>).invoke(task)
                        }
                        return Unit
                    }
                }
            }
            21 -> {
                val accumulated = p1 as Modifier
                var element: Modifier = p2 as ModifierElement
                // Only composed modifiers are expanded: their factory is invoked with the
                // receiver's composer and the result materialized; plain elements are chained
                // unchanged.
                if (element is ComposedModifier) {
                    val factory = element.factory
                    val composer = this.receiver as Composer
                    val composed = (factory as Function3<Any?, Any?, Any?, Any?>).invoke(ModifierCompanion, composer, 0) as Modifier
                    element = ComposeHelpers.materializeModifier(composer, composed)
                }
                // Used as a fold step, so each element is appended after everything accumulated so
                // far.
                accumulated.then(element)
            }
            22 -> {
                // Wraps the field name and toggle value in one event and dispatches it to the
                // captured sink.
                val event = FieldToggled(p1 as String, p2 as Boolean)
                (this.receiver as EventSink).dispatch(event)
                Unit
            }
            23 -> {
                val current = p1 as Option
                val previous = p2 as Option
                val selected = this.receiver as Option?
                // the selected option sorts first
                if (current.id != selected?.id) {
                    if (previous.id == selected?.id) 1 else 0
                } else {
                    -1
                }
            }
            24 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else if ((this.receiver as ElementState).visible) {
                    Dividers.draw(0, composer)
                }
                Unit
            }
            25 -> {
                val checked = p2 as Boolean
                for (listener in (this.receiver as ListenerRegistry).listeners as Set<BooleanListener>) {
                    // Stores the XOR of checked and the previous value, an absent entry counting
                    // as false: checked true over stored true stores false, checked true over
                    // nothing stores true.
                    val flipped = checked != (listener.store.values.get(p1) == true)
                    listener.store.put(p1, flipped)
                }
                Unit
            }
            else -> {
                val current = p1 as EnterExitState
                val target = p2 as EnterExitState
                val postExit = EnterExitState.PostExit
                // Returns true only when both current and target are PostExit and the transition
                // is not seeking; every other combination gives false.
                if (current != postExit || target != postExit || (this.receiver as VisibilityScope).transition.isSeeking) false else true
            }
        }
    }
}
