/*
 * Builds one of six payment dependencies on each get call, chosen by kind, by reading values from
 * three injected sources and casting them. Each public constructor places its arguments into the
 * firstProvider, secondProvider and factory slots in a different order, so the slot a value lands
 * in decides how get reads it. A source that yields the wrong type fails with a ClassCastException
 * at the cast, not when the factory is built.
 */
package app.payment7

import analytics.ApiClient
import analytics.EventSink
import analytics.SinkProvider
import android.content.Context
import clients.ClientProvider
import flow.GooglePayConfig
import inject.ValueProvider
import inject.factory.ValueFactory
import layouts.IncludedLayouts
import paymentsheet.PaymentConfig
import paymentsheet.PaymentController
import paymentsheet.PaymentRepository
import settings.StripeSettings
import sheetcontrol.PaymentSheetController
import sheetcontrol.PaymentSheetState
import sheetsettings.SheetSettings
import stores.PaymentMethodStore
import textutils.matchesText
import viewmodels.PaymentViewModel
import workers.PaymentWorker
import java.util.Locale
import kotlin.coroutines.CoroutineContext

// kind selects which dependency this factory builds from its three sources.
internal class DependencyFactory private constructor(
    private val kind: Int,
    private val firstProvider: ValueProvider<*>,
    private val secondProvider: ValueProvider<*>,
    private val factory: ValueFactory<*>,
) : ValueFactory<Any> {

    /**
     * Keeps the argument order of the private constructor, with kind moved to the end.
     */
    constructor(
        firstProvider: ValueProvider<*>,
        secondProvider: ValueProvider<*>,
        factory: ValueFactory<*>,
        kind: Int
    ) : this(kind, firstProvider, secondProvider, factory)

    /**
     * The parameter names are remapped here, so the first argument fills the factory slot and the
     * third fills firstProvider.
     */
    constructor(
        factory: ValueFactory<*>,
        secondProvider: ValueFactory<*>,
        firstProvider: ValueProvider<*>,
        kind: Int
    ) : this(kind, firstProvider, secondProvider, factory)

    /**
     * Always builds kind 2, the PaymentController branch.
     */
    constructor(
        factory: ValueFactory<*>,
        firstProvider: ValueFactory<*>,
        secondProvider: ValueFactory<*>
    ) : this(2, firstProvider, secondProvider, factory)

    /**
     * Always builds kind 3: the sink provider fills secondProvider, which get reads as the
     * EventSink, and the client provider fills factory, which is read as the ApiClient.
     */
    constructor(
        sinkProvider: SinkProvider,
        clientProvider: ClientProvider,
        firstProvider: ValueProvider<*>
    ) : this(3, firstProvider, sinkProvider, clientProvider)

    /**
     * Every call reads the sources again and builds a new object; nothing is cached.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any =
        when (kind) {
            0 -> PaymentEventFactory(
                firstProvider.get() as Context,
                secondProvider.get() as () -> String,
                factory.get() as Set<String>
            )
            1 -> {
                // Both providers yield functions, which are called once below, so later key
                // changes do not reach the built settings.
                val publishableKeyProvider = firstProvider.get() as () -> String
                val stripeAccountIdProvider = secondProvider.get() as () -> String?
                val googlePayConfig = factory.get() as GooglePayConfig
                val options = IncludedLayouts(publishableKeyProvider(), stripeAccountIdProvider())
                // This is Locale.JAPAN's country code, "JP".
                val country = Locale.JAPAN.country
                // The flag tells StripeSettings whether the Google Pay config's country code
                // matches that code.
                StripeSettings(options, matchesText(googlePayConfig.countryCode, country))
            }
            2 -> PaymentController(
                factory.get() as PaymentRepository,
                firstProvider.get() as PaymentConfig,
                secondProvider.get() as Context
            )
            3 -> PaymentWorker(
                secondProvider.get() as EventSink,
                factory.get() as ApiClient,
                firstProvider.get() as CoroutineContext
            )
            4 -> {
                val owner = factory.get() as AuthenticationViewModel
                val context = firstProvider.get() as CoroutineContext
                // The secondProvider itself is passed, not its value, so the view model can read
                // it later.
                PaymentViewModel(owner, secondProvider as ValueFactory<*>, context)
            }
            else -> PaymentSheetController(
                factory.get() as PaymentMethodStore,
                secondProvider.get() as PaymentSheetState,
                firstProvider.get() as SheetSettings
            )
        }
}
