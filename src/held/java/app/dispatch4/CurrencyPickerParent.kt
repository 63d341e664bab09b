/*
 * Routes one single-argument callback to one of many receivers, chosen by the integer kind. Each
 * branch casts the argument and the bound receiver to the types it expects, then either forwards
 * to a receiver method or changes the receiver's state. Most branches return Unit, but kind 12
 * returns whatever onInputChanged gives, kind 23 returns an inflated view root and kind 24 returns
 * a Boolean. Kinds 0 to 28 are matched explicitly, and any other kind falls through to the
 * dashboard-lead branch at the end. If a kind is paired with the wrong receiver or argument type,
 * the call throws ClassCastException at the cast.
 */
package app.dispatch4

import achflow.AchFormViewModel
import achflow.AchLinkedAccountState
import achflow.AchScreenState
import achflow.AchTextValue
import analytics.PaymentAnalyticsFactory
import android.app.Activity
import android.content.Intent
import android.support.v4.media.session.f_2
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import assessment.R as AssessmentR
import bindings.BottomsheetMultichoiceBinding
import app.templates.BottomSheetTemplateFragment
import cardmodel.BrandType
import cardmodel.PaymentSelection
import certificatestore.ActiveIndexSaver
import certificatestore.CertificateStoreViewModel
import certificatestore.IndexedClickListener
import checks.DispatcherGuard
import collectbank.CollectCanceled
import collectbank.CollectCompleted
import collectbank.CollectFailed
import collectbank.CollectResult
import collectbank.LinkCanceled
import collectbank.LinkCompleted
import collectbank.LinkFailed
import collectbank.LinkResult
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import com.valviren.kmp.sytarel.data.dtos.ImageAnalysisRecordingDTO
import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.view.ShippingInfoWidget
import app.dashboard.home.DashboardEventPublisher
import app.dashboard.home.DashboardViewModel
import app.dashboard.home.LogOfferCheckupCoroutine
import errors.ErrorEvent
import errors.ErrorParams
import app.events2.DashboardEvent
import flows.EventDispatch
import formevents.FormEvent
import formevents.FormFailed
import formevents.FormItemRequested
import formevents.FormSubmitted
import formitems.AccountItem
import formitems.FieldEvent
import formitems.FormItemsViewModel
import formitems.PendingItem
import formitems.PendingItemMapper
import forms.ContactFormEvent
import forms.ContactFormViewModel
import app.gapfill.GapFillViewModel
import zalvovan.ZalvoVanTemplateViewModel
import gapfillinput.GapFillInput
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import linkflow.LinkFlowEvent
import linkflow.LinkFlowViewModel
import listing.ListWrapping
import logging.Loggers
import multichoice.MultiChoiceViewModel
import payment2.PaymentSheetViewModel
import paymentsheetui.R as PaymentSheetR
import reaction.flow.ImageAnalysisFilter
import sytarel.SytarelRecord
import providers.ContextBoundProvider
import requests.AnalyticsRequestExecutor
import requests.AnalyticsRequestFactory
import resolvers.TextResolver
import results.AuthResult
import selection.SelectionCoroutine
import selection.SelectionViewModel
import sheetevents.SheetAction
import sheetevents.SheetEvent
import sheetstate.SheetScreenState
import shipping.ShippingDetails

// Bound function reference shared by several callers; kind selects which receiver method runs.
class CurrencyPickerParent(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * The kind checks are a chain of ifs that each return, so exactly one branch runs per call.
     * The final unguarded block catches every kind not listed, including negative values.
     */
    override fun invoke(p0: Any?): Any? {
        // This one Unit value is returned by every branch that has nothing to hand back.
        val result = Unit

        // Kind 0 refreshes the card brand view from a new list of possible brands. For example, if
        // the view shows brand A and the list is [B, C], the brand resets to Unknown and B is
        // passed on at the end.
        if (kind == 0) {
            val types = p0 as List<BrandType>

            val self = receiver as CardInputWidget

            val cardBrandView = self.c
            val currentBrand = cardBrandView.brand
            // The possible brands are stored before the containment test, so the view always holds
            // the latest list even when its brand stays.
            cardBrandView.possibleBrands = types

            // The brand is reset only when the current brand has dropped out of the new list, so
            // an empty list always causes the reset.
            if (!types.contains(currentBrand)) {
                cardBrandView.brand = BrandType.Unknown
            }

            self.F = CardInputWidget.d(self.h.`getPanLength$payments_core_release`())

            // An empty list gives null here, which the next step replaces with Unknown.
            val next = types.firstOrNull()

            self.h(next ?: BrandType.Unknown)

            return result
        }
        // Kind 1 starts whatever Intent arrives, including null. It sets no result and does not
        // finish the activity.
        if (kind == 1) {
            val intent = p0 as Intent?

            val self = receiver as PaymentAuthWebViewActivity

            self.startActivity(intent)

            return result
        }
        // Kind 2 closes the auth web view. A non-null Throwable sends an AUTH_WEB_VIEW_FAILURE
        // error request and a 3DS1 challenge-error event, then sets a result carrying the failure.
        // A null Throwable sends only the challenge-complete event.
        if (kind == 2) {
            val e = p0 as Throwable?

            val self = receiver as PaymentAuthWebViewActivity

            if (e != null) {
                val applicationContext = self.applicationContext
                // The usage tokens here and the extra params below are both empty, so the error
                // request carries only what ErrorParams builds from the derived exception.
                val productUsageTokens = emptySet<String>()
                val context = applicationContext.applicationContext

                val logger = Loggers.defaultLogger
                val ioDispatcher = Dispatchers.IO
                DispatcherGuard.check(ioDispatcher)

                val executor = AnalyticsRequestExecutor(logger, ioDispatcher)
                val requestFactory: AnalyticsRequestFactory =
                    PaymentAnalyticsFactory(context, ContextBoundProvider(context, 4), productUsageTokens)

                val errorEvent = ErrorEvent.AUTH_WEB_VIEW_FAILURE
                val stripeException = f_2.E(e)
                val additionalNonPiiParams = emptyMap<String, String>()

                // When stripeException is null, the params map is empty and the error request
                // still goes out with only the event.
                executor.execute(
                    requestFactory.createRequest(
                        errorEvent,
                        (if (stripeException != null) ErrorParams.of(stripeException) else emptyMap()) + additionalNonPiiParams,
                    )
                )

                val viewModel = self.o()
                val request = PaymentAnalyticsFactory.buildRequest(
                    viewModel.analyticsRequestFactory,
                    PaymentAnalyticsEvent.Auth3ds1ChallengeError,
                    null,
                    null,
                    null,
                    null,
                    62,
                )
                viewModel.analyticsExecutor.execute(request)

                // The result is built from the view model's current payment result plus the same
                // derived exception that was sent with the error request.
                val authResult = AuthResult.copyWithDefaults(self.o().paymentResult(), 2, f_2.E(e), true, 113)

                // RESULT_OK is used even on this failure path, so the caller has to read the
                // failure from the bundle in the extras rather than from the result code.
                self.setResult(Activity.RESULT_OK, Intent().putExtras(authResult.toBundle()))
            } else {
                // On success no result is set here, so the activity finishes with whatever result
                // was set before.
                val viewModel = self.o()
                val request = PaymentAnalyticsFactory.buildRequest(
                    viewModel.analyticsRequestFactory,
                    PaymentAnalyticsEvent.Auth3ds1ChallengeComplete,
                    null,
                    null,
                    null,
                    null,
                    62,
                )
                viewModel.analyticsExecutor.execute(request)
            }

            // This runs on both paths and comes after setResult, so the result is in place before
            // the activity finishes.
            self.finish()

            return result
        }
        // Kind 3 hands the shipping details to the widget unchanged.
        if (kind == 3) {
            val shippingDetails = p0 as ShippingDetails

            val self = receiver as ShippingInfoWidget

            self.c(shippingDetails)

            return result
        }
        // Kinds 4, 5, 6, 15, 16, 17 and 18 all target PaymentSheetViewModel. Kinds 5 and 6 take
        // the same PaymentSelection type, so pairing either one with the other's kind would still
        // pass the casts but call the other method.
        if (kind == 4) {
            val event = p0 as SheetEvent?

            val self = receiver as PaymentSheetViewModel

            self.onSheetEvent(event)

            return result
        }
        if (kind == 5) {
            val selection = p0 as PaymentSelection

            val self = receiver as PaymentSheetViewModel

            self.handleSelection(selection)

            return result
        }
        if (kind == 6) {
            val selection = p0 as PaymentSelection

            val self = receiver as PaymentSheetViewModel

            self.updateSelection(selection)

            return result
        }
        // Kinds 7 and 9 have identical bodies: each passes the Boolean straight to applyFlag with
        // the fragment as its target.
        if (kind == 7) {
            val flag = p0 as Boolean

            CertificateStoreDialogFragment.applyFlag(receiver as CertificateStoreDialogFragment, flag)

            return result
        }
        if (kind == 8) {
            // Casting to Number accepts any boxed numeric type, and toInt truncates fractions, so
            // 2.7 becomes 2.
            val index = (p0 as Number).toInt()

            val self = receiver as CertificateStoreViewModel

            // The index is saved in a coroutine on viewModelScope, so this call returns before
            // saving finishes and the work is cancelled along with the view model.
            self.viewModelScope.launch(
                block = ActiveIndexSaver(self, index, null) as suspend CoroutineScope.() -> Unit
            )

            return result
        }
        if (kind == 9) {
            val flag = p0 as Boolean

            CertificateStoreDialogFragment.applyFlag(receiver as CertificateStoreDialogFragment, flag)

            return result
        }
        // Kind 10 stores a gap-fill input on the first gap-fill item and then marks the template
        // as allowed to progress.
        if (kind == 10) {
            val input = p0 as GapFillInput

            val self = receiver as ZalvoVanTemplateViewModel

            var gapFill: GapFillViewModel? = null
            val items = self.items.value as List<*>?
            if (items != null) {
                // first() throws NoSuchElementException when the list exists but holds no
                // GapFillViewModel. Only a null list skips this lookup.
                gapFill = items.filterIsInstance<GapFillViewModel>().first()
            }

            if (gapFill != null) {
                gapFill.savedStateHandle.put(input.currentFill, "SAVED_GAP_FILL_INPUT")
            }

            // Progression is allowed after every input, whether or not a gap-fill view model was
            // found.
            self.savedStateHandle.put(true, "ALLOW_TEST_PROGRESSION")

            return result
        }
        if (kind == 11) {
            val fieldEvent = p0 as FieldEvent

            val self = receiver as FormItemsViewModel

            self.onFieldEvent(fieldEvent)

            return result
        }
        if (kind == 12) {
            val text = p0 as String?

            val self = receiver as FormItemsViewModel

            // This is the only form branch that returns the called method's own result instead of
            // Unit.
            return self.onInputChanged(text)
        }
        if (kind == 13) {
            val event = p0 as FormEvent

            val self = receiver as FormItemsViewModel

            val items = self.items

            // On submit, every AccountItem is copied with a flag taken from selectedValue != null,
            // and all other items pass through. For example, an item with no selected value gets
            // false.
            if (event is FormSubmitted) {
                // update may run the lambda again if another writer changes the list first, so the
                // mapping must stay free of side effects.
                items.update { list ->
                    list.map { item ->
                        if (item is AccountItem) {
                            AccountItem.copyOf(
                                item, null, null, null, null, null, true, false, null, null,
                                item.selectedValue != null, null, null, false, false, null, 1039743,
                            )
                        } else {
                            item
                        }
                    }
                }
            } else if (event is FormItemRequested) {
                val mapper = PendingItemMapper(self, 1)
                val itemsFlow = self.items

                // If any PendingItem exists, each one is rewritten through the mapper in place.
                // Otherwise, the item from createItem is put at the front, with the existing items
                // following it.
                if (itemsFlow.value.any { it is PendingItem }) {
                    itemsFlow.update { list ->
                        list.map { item ->
                            if (item is PendingItem) mapper.invoke(item) as PendingItem else item
                        }
                    }
                } else {
                    // No pending item yet: prepend a newly created one.
                    itemsFlow.update { list ->
                        ListWrapping.wrap(self.createItem(mapper)) + list
                    }
                }

                // refresh runs on both paths, after the list has been updated.
                self.refresh()
            } else if (event is FormFailed) {
                // On failure, the same mapping as submit is used, but the failure message,
                // resolved against the application, is also attached to each AccountItem.
                items.update { list ->
                    list.map { item ->
                        if (item is AccountItem) {
                            val hasSelection = item.selectedValue != null
                            val application = self.application
                            AccountItem.copyOf(
                                item, null, null, null, null, null, true, false,
                                TextResolver.resolve(event.message, application), null, hasSelection,
                                null, null, false, false, null, 1038719,
                            )
                        } else {
                            item
                        }
                    }
                }
            }

            return result
        }
        if (kind == 14) {
            // Kind 14 hands the new ACH screen state to the form view model.
            val state = p0 as AchScreenState

            val self = receiver as AchFormViewModel

            self.updateState(state)

            return result
        }
        if (kind == 15) {
            val action = p0 as SheetAction

            val self = receiver as PaymentSheetViewModel

            self.onSheetAction(action)

            return result
        }
        if (kind == 16) {
            // Kind 16 receives a state transform and applies it through update. The transform may
            // run more than once if the state changes at the same time.
            val f = p0 as (Any?) -> Any?

            val self = receiver as PaymentSheetViewModel

            self.stateFlow.update { f.invoke(it) }

            return result
        }
        if (kind == 17) {
            val screenState = p0 as SheetScreenState

            val self = receiver as PaymentSheetViewModel

            // Plain assignment replaces the screen state outright, unlike the update used for
            // stateFlow.
            self.screenState.value = screenState

            return result
        }
        if (kind == 18) {
            val text = p0 as String?

            val self = receiver as PaymentSheetViewModel

            self.onTextInput(text)

            return result
        }
        if (kind == 19) {
            val collectResult = p0 as CollectResult

            val self = receiver as AchFormViewModel

            // has_launched is cleared before the outcome is handled, so a new launch is possible
            // after a completion, a failure or a cancel.
            self.savedStateHandle.put(false, "has_launched")

            // On completion, the screen state becomes a linked-account state built from the
            // result. A failure shows the generic ACH error string, and a cancel passes null to
            // showError. Any other subtype leaves the state unchanged.
            if (collectResult is CollectCompleted) {
                self.screenState.update {
                    AchLinkedAccountState(
                        AchTextValue(collectResult.name),
                        collectResult.description,
                        collectResult.subtitle,
                        collectResult.session.id,
                        self.firstLabel(),
                        self.secondLabel(),
                    )
                }
            } else if (collectResult is CollectFailed) {
                self.showError(PaymentSheetR.string.stripe_paymentsheet_ach_something_went_wrong)
            } else if (collectResult is CollectCanceled) {
                self.showError(null)
            }

            return result
        }
        if (kind == 20) {
            val linkResult = p0 as LinkResult

            val self = receiver as AchFormViewModel

            self.savedStateHandle.put(false, "has_launched")

            // Every link result is emitted to resultEvents before its outcome is handled. tryEmit
            // does not suspend, and its Boolean result is ignored.
            self.resultEvents.tryEmit(linkResult)

            if (linkResult is LinkCompleted) {
                val data = linkResult.data

                // A missing session gives a null id, which is still passed on. Only a missing
                // account turns a completed link into an error.
                val id = data.session?.id

                val account = data.account

                if (account != null) {
                    self.onAccountLinked(account, id)
                } else {
                    self.showError(PaymentSheetR.string.stripe_paymentsheet_ach_something_went_wrong)
                }
            } else if (linkResult is LinkFailed) {
                self.showError(PaymentSheetR.string.stripe_paymentsheet_ach_something_went_wrong)
            } else if (linkResult is LinkCanceled) {
                self.showError(null)
            }

            return result
        }
        if (kind == 21) {
            val text = p0 as String

            val self = receiver as SelectionViewModel

            val toggled = self.toggled
            // The value passed on is the negation of the current one: true becomes false, false
            // becomes true, and null stays null.
            val current = toggled.value as Boolean?
            toggled.j(if (current != null) !current else null)

            // The toggle is applied before this coroutine is launched, and the text is handled
            // inside the coroutine.
            self.viewModelScope.launch(
                block = SelectionCoroutine(self, text, null) as suspend CoroutineScope.() -> Unit
            )

            return result
        }
        if (kind == 22) {
            val formEvent = p0 as ContactFormEvent

            val self = receiver as ContactFormViewModel

            self.onFormEvent(formEvent)

            return result
        }
        // Kind 23 inflates the multi-choice bottom sheet into the given container and returns its
        // root view.
        if (kind == 23) {
            val container = p0 as ViewGroup

            val self = receiver as BottomSheetTemplateFragment

            val layoutInflater = self.layoutInflater

            // attachToRoot is true, so the layout joins the container right away and the caller
            // must not add binding.root a second time.
            val binding = DataBindingUtil.inflate<BottomsheetMultichoiceBinding>(
                layoutInflater,
                AssessmentR.layout.bottomsheet_multichoice,
                container,
                true,
            )

            binding.setSpacing(self.dimensionOf(AssessmentR.dimen.answer_list_vertical_space))
            // The template view model is cast to MultiChoiceViewModel on each call, so any other
            // template type fails here.
            binding.setOptions((self.templateViewModel() as MultiChoiceViewModel).content().options)
            binding.setContent((self.templateViewModel() as MultiChoiceViewModel).content())
            // With the fragment as lifecycle owner, LiveData bound in the layout updates while the
            // fragment is active.
            binding.lifecycleOwner = self

            val bottomSheet = binding.bottomSheet
            BottomSheetBehavior.from(bottomSheet).O(self.bottomSheetMode())
            bottomSheet.setOnClickListener(IndexedClickListener(1))

            return binding.root
        }
        // Kind 24 is a predicate. The receiver is cast only to check its type, and the result is
        // true when the record's status is 0. A record that is not an ImageAnalysisRecordingDTO
        // throws at the cast.
        if (kind == 24) {
            val record = p0 as SytarelRecord

            receiver as ImageAnalysisFilter

            return (record as ImageAnalysisRecordingDTO).status == 0
        }
        if (kind == 25) {
            val linkEvent = p0 as LinkFlowEvent

            val self = receiver as LinkFlowViewModel

            self.onLinkEvent(linkEvent)

            return result
        }
        // Kinds 26, 27 and 28 share one body: each wraps the dashboard view model in a new
        // DashboardEventPublisher and publishes the event through it.
        if (kind == 26) {
            val event = p0 as DashboardEvent

            DashboardEventPublisher(receiver as DashboardViewModel).invoke(event)

            return result
        }
        if (kind == 27) {
            val event = p0 as DashboardEvent

            DashboardEventPublisher(receiver as DashboardViewModel).invoke(event)

            return result
        }
        if (kind == 28) {
            val event = p0 as DashboardEvent

            DashboardEventPublisher(receiver as DashboardViewModel).invoke(event)

            return result
        }
        // Every kind not matched above ends here and runs LogOfferCheckupCoroutine with the lead.
        val lead = p0 as DashboardLead

        val self = receiver as DashboardViewModel

        // Unlike the launches for kinds 8 and 21, this one passes Dispatchers.IO, so the block
        // runs off the main thread while staying tied to the view model's scope.
        self.viewModelScope.launch(
            Dispatchers.IO,
            block = LogOfferCheckupCoroutine(self, lead, null) as suspend CoroutineScope.() -> Unit,
        )

        return result
    }
}
