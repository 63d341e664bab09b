/*
 * ModeSwitchFunction packs many small zero-argument actions into one class: each instance captures
 * a target and an argument, and invoke picks a branch by the integer mode, casting both values to
 * the types that branch expects. The two secondary constructors fix the mode for two common shapes
 * of captured values. Branches read or update shared holders such as MutableValue, StateFlow and
 * Ref, forward values to callbacks, build a file path or an HTTP connection, bind inflated views,
 * or return a ViewModel factory. No state is kept beyond the three constructor values, so every
 * call re-reads the current contents of whatever was captured. A mode paired with values of the
 * wrong types fails with ClassCastException only when invoke runs, not when the instance is built.
 */
package app.flow4

import actions.ActionDispatcher
import actions.DropWhilePredicate
import actions.ItemActionHandler
import actions.ItemSelectHandler
import actions.Opened
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import apiclient.RequestExecutor
import bindings.AddressWidgetViews
import bindings.BecsDebitViews
import com.valviren.sandbox.dashboard.list.SandboxDashboardFragment
import com.valviren.sandbox.dashboard.scoresection.SandboxScoreSectionFragment
import com.valviren.sandbox.templates.guidedtasktextual.SandboxGuidedTaskTextualFragment
import com.valviren.sandbox.templates.guidedtaskvisual.SandboxGuidedTaskVisualFragment
import com.valviren.sandbox.templates.ixdevan.SandboxLARTemplateFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.BecsDebitAccountNumberEditText
import com.stripe.android.view.BecsDebitBsbEditText
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.EmailEditText
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import content.ContentItem
import datastore.PreferenceStore
import errors.ConnectionErrors
import events.CurrencyConversion
import events.EventSink
import form.ParcelableHolder
import forms.FormArguments
import images.ImageRequest
import images.ImageRequestOwner
import io.FormConfig
import io.PaymentProviderAdapter
import io.SytarelRuleSource
import items.ReadAloudDependencies
import network.ApiRequest
import network.ConnectionConfigurator
import network.ConnectionWrapper
import parsing.DigitsDirective
import polling.PollingStateModel
import polling.PollingStatus
import polling.PollingUiState
import sytarel.RuleSourceCallback
import search.SearchModel
import selection.SavedSelection
import state.MutableValue
import status.SimCardEvent
import status.SimCardStatus
import stripe.R
import app.thumbnail.loader.ThumbnailLoader
import toggle.ToggleTracker
import tree.TreeNode
import ui.Dismissible
import views.ViewLookup
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared body for several small lambdas; [mode] selects which one runs on the captured
 * [target] and [argument].
 */
class ModeSwitchFunction(
    val target: Any?,
    val argument: Any?,
    val mode: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Uses mode 10, which sets the boolean holder to false and then calls the captured no-argument
     * function.
     */
    constructor(function: Function0<*>, state: MutableValue<*>) : this(function, state, 10)

    /**
     * Uses mode 0, which passes the flow's current value through the function and returns the
     * current value of the StateFlow the function gives back.
     */
    constructor(function: Function1<*, *>, flow: StateFlow<*>) : this(function, flow, 0)

    /**
     * The result is whatever the chosen branch returns, and branches run only for their side
     * effects return Unit. Modes 0 to 28 have their own branches, and every other value falls
     * through to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // The flow is read when invoke runs, not when the instance is built, so each call
                // sees the latest value. The function must return a StateFlow, and the current
                // value of that returned flow becomes the result.
                val value = (argument as StateFlow<Any?>).value
                return ((target as Function1<Any?, Any?>).invoke(value) as StateFlow<Any?>).value
            }

            1 -> {
                // Like mode 0, but the function's result is returned directly rather than
                // unwrapped from a StateFlow.
                val value = (argument as StateFlow<Any?>).value
                return (target as Function1<Any?, Any?>).invoke(value)
            }

            2 -> {
                // Flips the boolean in place, so true becomes false and false becomes true, and
                // marks the tracker as changed only after the flip has been written.
                val expanded = target as MutableValue<Boolean>
                expanded.value = !expanded.value
                (argument as ToggleTracker).changed = true
                return Unit
            }

            3 -> {
                val context = target as Context
                // Builds a Preferences DataStore path under the app's files directory. For
                // example, a store named settings gives
                // filesDir/datastore/settings.preferences_pb. The application context is used, so
                // the path is the same whichever Context was captured. The File is only
                // constructed, and nothing is created on disk.
                val name = (argument as PreferenceStore).name
                val fileName = name + ".preferences_pb"
                val filesDir = context.applicationContext.filesDir
                return File(filesDir, "datastore/" + fileName)
            }

            4 -> {
                val executor = target as RequestExecutor
                val request = argument as ApiRequest
                // The connection is wrapped by Firebase Performance's instrument call and then
                // cast to HttpURLConnection. The configurator applies the request's settings
                // before any response is read.
                val connection = FirebasePerfUrlConnection.instrument(
                    URL(request.url).openConnection()
                ) as HttpURLConnection
                ConnectionConfigurator.invoke(connection, request)
                val wrapper = ConnectionWrapper(connection)
                val url = request.url
                val logger = executor.logger
                // runCatching catches any throwable from reading the response or from logging it.
                // A successful response is logged at info level and then becomes the result.
                val result = runCatching {
                    wrapper.response().also { logger.info(it.toString()) }
                }
                // On success the response is returned at once. On failure the error is logged, and
                // an IOException is converted through ConnectionErrors.create with the request
                // URL, while any other throwable is rethrown unchanged.
                val error = result.exceptionOrNull() ?: return result.getOrNull()
                logger.error("Exception while making Stripe API request", error)
                throw if (error is IOException) ConnectionErrors.create(url, error) else error
            }

            5 -> {
                val inflater = LayoutInflater.from(target as Context)
                // Mode 5 inflates the BECS debit layout into the widget and binds its nine child
                // views. A null widget fails at once with the message "parent", before anything is
                // inflated.
                val widget = argument as BecsDebitWidget?
                if (widget == null) {
                    throw NullPointerException("parent")
                }
                inflater.inflate(R.layout.stripe_becs_debit_widget, widget)
                // Holds the id of the view being looked up, for the error message
                var id = R.id.account_number_edit_text
                // Each lookup sets id before it searches, so when a lookup returns null, id still
                // names that view. For example, if the BSB layout is absent, the branch falls
                // through with id equal to bsb_text_input_layout.
                val accountNumberEditText = ViewLookup.findChild(id, widget) as BecsDebitAccountNumberEditText?
                if (accountNumberEditText != null) {
                    id = R.id.account_number_text_input_layout
                    val accountNumberLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                    if (accountNumberLayout != null) {
                        id = R.id.bsb_edit_text
                        val bsbEditText = ViewLookup.findChild(id, widget) as BecsDebitBsbEditText?
                        if (bsbEditText != null) {
                            id = R.id.bsb_text_input_layout
                            val bsbLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                            if (bsbLayout != null) {
                                id = R.id.email_edit_text
                                val emailEditText = ViewLookup.findChild(id, widget) as EmailEditText?
                                if (emailEditText != null) {
                                    id = R.id.email_text_input_layout
                                    val emailLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                    if (emailLayout != null) {
                                        id = R.id.mandate_acceptance_text_view
                                        val mandateView = ViewLookup.findChild(id, widget) as BecsDebitMandateAcceptanceTextView?
                                        if (mandateView != null) {
                                            id = R.id.name_edit_text
                                            val nameEditText = ViewLookup.findChild(id, widget) as StripeEditText?
                                            if (nameEditText != null) {
                                                id = R.id.name_text_input_layout
                                                val nameLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                if (nameLayout != null) {
                                                    // Reached only when all nine lookups return non-null
                                                    // views, and the widget itself is passed as the
                                                    // first field.
                                                    return BecsDebitViews(
                                                        widget, accountNumberEditText, accountNumberLayout,
                                                        bsbEditText, bsbLayout, emailEditText, emailLayout,
                                                        mandateView, nameEditText, nameLayout
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed lookup ends up here, and getResourceName turns the last attempted id
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + widget.resources.getResourceName(id)
                )
            }

            6 -> {
                val inflater = LayoutInflater.from(target as Context)
                // Mode 6 follows the same pattern for the address layout: it inflates it into the
                // ShippingInfoWidget and binds fifteen children in a fixed order, failing with
                // "parent" on a null widget.
                val widget = argument as ShippingInfoWidget?
                if (widget == null) {
                    throw NullPointerException("parent")
                }
                inflater.inflate(R.layout.stripe_address_widget, widget)
                // Holds the id of the view being looked up, for the error message
                var id = R.id.country_autocomplete_aaw
                val countryLayout = ViewLookup.findChild(id, widget) as CountryTextInputLayout?
                if (countryLayout != null) {
                    id = R.id.et_address_line_one_aaw
                    val addressLineOne = ViewLookup.findChild(id, widget) as StripeEditText?
                    if (addressLineOne != null) {
                        id = R.id.et_address_line_two_aaw
                        val addressLineTwo = ViewLookup.findChild(id, widget) as StripeEditText?
                        if (addressLineTwo != null) {
                            id = R.id.et_city_aaw
                            val city = ViewLookup.findChild(id, widget) as StripeEditText?
                            if (city != null) {
                                id = R.id.et_name_aaw
                                val name = ViewLookup.findChild(id, widget) as StripeEditText?
                                if (name != null) {
                                    id = R.id.et_phone_number_aaw
                                    val phoneNumber = ViewLookup.findChild(id, widget) as StripeEditText?
                                    if (phoneNumber != null) {
                                        id = R.id.et_postal_code_aaw
                                        val postalCode = ViewLookup.findChild(id, widget) as StripeEditText?
                                        if (postalCode != null) {
                                            id = R.id.et_state_aaw
                                            val state = ViewLookup.findChild(id, widget) as StripeEditText?
                                            if (state != null) {
                                                id = R.id.tl_address_line1_aaw
                                                val addressLine1Layout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                if (addressLine1Layout != null) {
                                                    id = R.id.tl_address_line2_aaw
                                                    val addressLine2Layout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                    if (addressLine2Layout != null) {
                                                        id = R.id.tl_city_aaw
                                                        val cityLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                        if (cityLayout != null) {
                                                            id = R.id.tl_name_aaw
                                                            val nameLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                            if (nameLayout != null) {
                                                                id = R.id.tl_phone_number_aaw
                                                                val phoneNumberLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                                if (phoneNumberLayout != null) {
                                                                    id = R.id.tl_postal_code_aaw
                                                                    val postalCodeLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                                    if (postalCodeLayout != null) {
                                                                        id = R.id.tl_state_aaw
                                                                        val stateLayout = ViewLookup.findChild(id, widget) as TextInputLayout?
                                                                        if (stateLayout != null) {
                                                                            // Reached only when all fifteen lookups succeed, and
                                                                            // the arguments are passed in the order
                                                                            // AddressWidgetViews takes them.
                                                                            return AddressWidgetViews(
                                                                                widget, countryLayout, addressLineOne,
                                                                                addressLineTwo, city, name, phoneNumber,
                                                                                postalCode, state, addressLine1Layout,
                                                                                addressLine2Layout, cityLayout, nameLayout,
                                                                                phoneNumberLayout, postalCodeLayout, stateLayout
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the first missing view. For example, if the city field is found but the
                // name field is not, the message names et_name_aaw.
                throw NullPointerException(
                    "Missing required view with ID: " + widget.resources.getResourceName(id)
                )
            }

            7 -> {
                // Modes 7, 13, 21, 22 and the else branch share this shape. The lazy owner is
                // resolved on every call, and if it supplies a default factory that one is
                // returned. Otherwise the factory comes from the captured fragment.
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                val hasFactory = owner as? HasDefaultViewModelProviderFactory
                return hasFactory?.defaultViewModelProviderFactory
                    ?: (target as SandboxDashboardFragment).defaultViewModelProviderFactory
            }

            8 -> {
                (target as SimCardStatus).callback.invoke(argument as SimCardEvent)
                return Unit
            }

            9 -> {
                // Resolves the node and stores the result in the shared ObjectRef, so any code
                // holding the same Ref sees it after invoke returns.
                val resolved = (argument as TreeNode).resolve()
                (target as Ref.ObjectRef<Any?>).element = resolved
                return Unit
            }

            10 -> {
                (argument as MutableValue<Boolean>).value = false
                (target as Function0<*>).invoke()
                return Unit
            }

            11 -> {
                val config = target as FormConfig
                val enabled = config.enabled
                val selection = config.selection
                // Only a SavedSelection is passed on, and a selection of any other type becomes
                // null.
                val savedSelection = if (selection is SavedSelection) selection else null
                val title = config.title
                val options = config.options
                val arguments = argument as FormArguments
                // The values are passed by position, so this order must match the
                // PaymentProviderAdapter constructor exactly.
                return PaymentProviderAdapter(
                    enabled, arguments, config.editable, config.required, config.visible,
                    config.label, config.hint, title, savedSelection, options
                )
            }

            12 -> {
                (target as RuleSourceCallback).invoke(argument as SytarelRuleSource)
                return Unit
            }

            13 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                val hasFactory = owner as? HasDefaultViewModelProviderFactory
                return hasFactory?.defaultViewModelProviderFactory
                    ?: (target as SandboxScoreSectionFragment).defaultViewModelProviderFactory
            }

            14 -> {
                // Reads the controller's current text, which must be a String or the cast throws,
                // and sends it to the function wrapped in a CurrencyConversion.
                val text = (argument as ParcelableHolder).controller.text.value as String
                (target as Function1<Any?, Any?>).invoke(CurrencyConversion(text))
                return Unit
            }

            15 -> {
                // Only a Failed status calls handleFailure, and any other status does nothing. The
                // state model is read from the activity's d when invoke runs.
                if ((argument as MutableValue<PollingUiState>).value.status == PollingStatus.Failed) {
                    ((target as PollingActivity).d.value as PollingStateModel).handleFailure()
                }
                return Unit
            }

            16 -> {
                ((target as ImageRequestOwner).loader as ThumbnailLoader).load(argument as ImageRequest)
                return Unit
            }

            17 -> {
                ((target as ImageRequestOwner).loader as ThumbnailLoader).load(argument as ImageRequest)
                return Unit
            }

            18 -> {
                // Submits the query exactly as it stands when invoke runs, including an empty
                // string.
                val query = (argument as MutableValue<String>).value
                (target as SearchModel).submit(query)
                return Unit
            }

            19 -> {
                // The target may be null, in which case dismiss is skipped, but the callback runs
                // in either case.
                val dismissible = target as Dismissible?
                dismissible?.dismiss()
                (argument as Function0<*>).invoke()
                return Unit
            }

            20 -> {
                (target as MutableValue<Boolean>).value = false
                (argument as Function0<*>).invoke()
                return Unit
            }

            21 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                val hasFactory = owner as? HasDefaultViewModelProviderFactory
                return hasFactory?.defaultViewModelProviderFactory
                    ?: (target as SandboxGuidedTaskTextualFragment).defaultViewModelProviderFactory
            }

            22 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                val hasFactory = owner as? HasDefaultViewModelProviderFactory
                return hasFactory?.defaultViewModelProviderFactory
                    ?: (target as SandboxGuidedTaskVisualFragment).defaultViewModelProviderFactory
            }

            23 -> {
                // Wraps the description text in a DropWhilePredicate and dispatches that predicate
                // as the action.
                val descriptionText = (argument as ReadAloudDependencies).descriptionText
                val predicate = DropWhilePredicate(descriptionText)
                (target as ActionDispatcher).dispatch(predicate)
                return Unit
            }

            24 -> {
                (target as ItemSelectHandler).invoke(argument as ContentItem)
                return Unit
            }

            25 -> {
                (target as ItemActionHandler).invoke(argument as ContentItem)
                return Unit
            }

            26 -> {
                (target as ItemActionHandler).invoke(argument as ContentItem)
                return Unit
            }

            27 -> {
                // Sends the opened event only once
                val sent = argument as MutableValue<Boolean>
                // The flag is set only after send returns, so if send throws, the flag stays false
                // and a later call sends again.
                if (!sent.value) {
                    (target as EventSink).send(Opened)
                    sent.value = true
                }
                return Unit
            }

            28 -> {
                // Builds a message from the counter and the directive. For example, an IntRef of 3
                // and requiredDigits of 4 give "Only found 3 digits in a row, but need to parse
                // 4". The counter is read when invoke runs.
                return "Only found " + (target as Ref.IntRef).element +
                    " digits in a row, but need to parse " + (argument as DigitsDirective).requiredDigits()
            }

            else -> {
                // Any mode outside 0 to 28 lands here and takes the same factory lookup, using
                // SandboxLARTemplateFragment as the fallback.
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                val hasFactory = owner as? HasDefaultViewModelProviderFactory
                return hasFactory?.defaultViewModelProviderFactory
                    ?: (target as SandboxLARTemplateFragment).defaultViewModelProviderFactory
            }
        }
    }
}
