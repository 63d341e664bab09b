// CombinedContext is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.binding

import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.auth.state.ContextBridge
import app.payment3.EnvironmentConfig
import app.payment3.GPayOrderHandler
import app.payment3.GPaySupportChecker
import app.filecache.FileCache
import app.imaging.TaggedWrapper
import app.capture.PaymentMethodFilter
import app.capture.PaymentMethodMapper
import app.capture.ProductCatalogMapper
import app.capture2.FlowRouter
import app.core.crypto.Analytics
import app.core.time.FirstItemFetcher
import app.feature.notification.CachedRepositoryWrapper
import app.feature.notification.ContextualRepositoryWrapper
import app.storage.PaymentRemoteDataSource
import app.storage.StorageCleaner
import app.storage.TempImageReader
import storage.FileStore
import tracking.AnalyticsTracker
import answers.AnswerState
import injection.Scope
import wallet.ApiClientConfig
import wallet.WalletApiClient
import wallet.GoogleApiSettings

import android.content.Context

import androidx.work.OptionsBuilder

import com.google.android.gms.common.api.GoogleApi

import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseSelectionLogger
import com.valviren.mpp.domain.analytics.usecases.AnalyticsVoucherLogger
import com.valviren.mpp.domain.certificatestore.usecases.CertificateImageTypeRetrievalUseCase
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider
import com.valviren.mpp.domain.core.usecases.PurchaseCompletedUseCase
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.payment.interactors.CardPaymentInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PayTMPaymentInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PaymentErrorInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PaymentHeaderInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PaymentProviderPickerInteractorImpl
import com.valviren.mpp.domain.payment.interactors.PaymentSuccessfulInteractorImpl
import com.valviren.mpp.domain.payment.interactors.TordaRiaInteractorImpl
import com.valviren.mpp.domain.payment.interactors.VoucherPaymentInteractorImpl
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import com.valviren.mpp.domain.payment.repositories.PaymentMethodRepository
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCase
import com.valviren.mpp.domain.payment.usecases.CreateOrderUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCase
import com.valviren.mpp.domain.payment.usecases.FilterPaymentMethodsUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.GPaySupportCheckUseCase
import com.valviren.mpp.domain.payment.usecases.GetOrderUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.CardOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.CardOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.PayTMOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.PayTMOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.TordaRiaOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.TordaRiaOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.payment.usecases.orderhandling.VoucherOrderHandlingUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.VoucherOrderHandlingUseCaseImpl
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Builds the payment feature's dependencies; [selector] chooses which one is created.
 */
class PaymentDependencyFactory(val selector: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The selector is fixed when the factory is constructed, so one instance always takes the same
     * branch and builds the same kind of object on every call. The two arguments are untyped, and
     * each branch casts them to what it needs, throwing when they don't match. Most branches treat
     * first as a Scope, resolve their constructor arguments from it and ignore second; branch 10
     * ignores both arguments, and branches 15 and 16 use both. Any selector outside 0 to 28,
     * negatives included, falls through to the else branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (selector) {
        0 -> {
            // Throws if first is null or not a Scope. Every Scope-based branch below starts with
            // this same cast. Each lookup passes null for its first two arguments, so only the
            // requested class varies between lookups.
            val scope = first as Scope
            // The environment comes from the resolved EnvironmentConfig and is set on the builder
            // before ApiClientConfig wraps it, so the wallet client follows whatever environment
            // this scope supplies.
            val environmentConfig = scope.get(null, null, EnvironmentConfig::class) as EnvironmentConfig
            val context = scope.get(null, null, Context::class) as Context
            val optionsBuilder = OptionsBuilder(9)
            optionsBuilder.setEnvironment(environmentConfig.environment)
            val config = ApiClientConfig(optionsBuilder)
            // GoogleApi.Settings.DEFAULT_SETTINGS is the stock settings object from Play services.
            // The WalletApiClient constructor below gets null as its second argument.
            val settings = GoogleApi.Settings.DEFAULT_SETTINGS
            val client = WalletApiClient(context, null, GoogleApiSettings.api, config, settings)
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            // Nothing is cached in this branch: each call constructs a new WalletApiClient and
            // wraps it in a new GPaySupportChecker.
            GPaySupportChecker(client, crashReportingProvider)
        }
        1 -> {
            val scope = first as Scope
            val context = scope.get(null, null, Context::class) as Context
            val ordersRepository = scope.get(null, null, OrdersRepository::class) as OrdersRepository
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val purchaseCompletedUseCase = scope.get(null, null, PurchaseCompletedUseCase::class) as PurchaseCompletedUseCase
            val purchaseLogger = scope.get(null, null, AnalyticsPurchaseLogger::class) as AnalyticsPurchaseLogger
            // Arguments are resolved one by one and passed positionally in the order the
            // GPayOrderHandler constructor takes them. A failed cast on any lookup stops the
            // branch before anything is constructed.
            GPayOrderHandler(context, ordersRepository, crashReportingProvider, purchaseCompletedUseCase, purchaseLogger)
        }
        2 -> {
            val scope = first as Scope
            // Needs a PayTMOrderHandlingUseCase from the scope; branch 3 is the one that
            // constructs PayTMOrderHandlingUseCaseImpl.
            val payTMOrderHandlingUseCase = scope.get(null, null, PayTMOrderHandlingUseCase::class) as PayTMOrderHandlingUseCase
            val getOrderUseCase = scope.get(null, null, GetOrderUseCase::class) as GetOrderUseCase
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val purchaseLogger = scope.get(null, null, AnalyticsPurchaseLogger::class) as AnalyticsPurchaseLogger
            PayTMPaymentInteractorImpl(payTMOrderHandlingUseCase, getOrderUseCase, crashReportingProvider, purchaseLogger)
        }
        3 -> {
            val scope = first as Scope
            val purchaseLogger = scope.get(null, null, AnalyticsPurchaseLogger::class) as AnalyticsPurchaseLogger
            val purchaseCompletedUseCase = scope.get(null, null, PurchaseCompletedUseCase::class) as PurchaseCompletedUseCase
            val ordersRepository = scope.get(null, null, OrdersRepository::class) as OrdersRepository
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            // Uses the same four kinds of dependency as several other order-handling branches
            // (purchase logger, purchase-completed use case, orders repository, crash reporting),
            // each resolved afresh from the scope on every call.
            PayTMOrderHandlingUseCaseImpl(purchaseLogger, purchaseCompletedUseCase, ordersRepository, crashReportingProvider)
        }
        4 -> {
            val scope = first as Scope
            // Needs a TordaRiaOrderHandlingUseCase from the scope; branch 5 constructs
            // TordaRiaOrderHandlingUseCaseImpl.
            val tordaRiaOrderHandlingUseCase =
                scope.get(null, null, TordaRiaOrderHandlingUseCase::class) as TordaRiaOrderHandlingUseCase
            TordaRiaInteractorImpl(tordaRiaOrderHandlingUseCase)
        }
        5 -> {
            val scope = first as Scope
            val userCountryProvider = scope.get(null, null, UserCountryProvider::class) as UserCountryProvider
            val purchaseCompletedUseCase = scope.get(null, null, PurchaseCompletedUseCase::class) as PurchaseCompletedUseCase
            val purchaseLogger = scope.get(null, null, AnalyticsPurchaseLogger::class) as AnalyticsPurchaseLogger
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val ordersRepository = scope.get(null, null, OrdersRepository::class) as OrdersRepository
            // Unlike the other order-handling branches, this one also resolves a
            // UserCountryProvider and passes it first.
            TordaRiaOrderHandlingUseCaseImpl(
                userCountryProvider, purchaseCompletedUseCase, purchaseLogger, crashReportingProvider, ordersRepository
            )
        }
        6 -> {
            val scope = first as Scope
            val fileCache = scope.get(null, null, FileCache::class) as FileCache
            // The ContextualRepositoryWrapper built here from a FileCache is the same type that
            // branch 7 requests from the scope.
            ContextualRepositoryWrapper(fileCache)
        }
        7 -> {
            val scope = first as Scope
            val contextualRepositoryWrapper =
                scope.get(null, null, ContextualRepositoryWrapper::class) as ContextualRepositoryWrapper
            // Wraps whatever ContextualRepositoryWrapper the scope returns, so branches 6 and 7
            // form a two-step chain.
            CachedRepositoryWrapper(contextualRepositoryWrapper)
        }
        8 -> {
            val scope = first as Scope
            val tempImageReader = scope.get(null, null, TempImageReader::class) as TempImageReader
            // Part of a chain: ProductCatalogMapper needs a TempImageReader, which branch 9
            // builds. Branch 9 in turn needs a FileStore, which branch 10 builds.
            ProductCatalogMapper(tempImageReader)
        }
        9 -> {
            val scope = first as Scope
            val fileStore = scope.get(null, null, FileStore::class) as FileStore
            TempImageReader(fileStore)
        }
        10 -> {
            // Needs nothing from the scope, so neither argument is read or cast. A new Analytics
            // is created for each FileStore this branch returns.
            FileStore(Analytics())
        }
        11 -> {
            val scope = first as Scope
            val fileStore = scope.get(null, null, FileStore::class) as FileStore
            // The TaggedWrapper is constructed here around the resolved FileStore rather than
            // taken from the scope, so each PaymentMethodFilter gets its own wrapper instance.
            val taggedWrapper = TaggedWrapper(fileStore, 14)
            val flowRouter = scope.get(null, null, FlowRouter::class) as FlowRouter
            val analyticsTracker = scope.get(null, null, AnalyticsTracker::class) as AnalyticsTracker
            PaymentMethodFilter(taggedWrapper, flowRouter, analyticsTracker)
        }
        12 -> {
            val scope = first as Scope
            // Resolved but not passed on.
            scope.get(null, null, FileStore::class) as FileStore
            // PaymentRemoteDataSource is constructed with no arguments.
            PaymentRemoteDataSource()
        }
        13 -> {
            val scope = first as Scope
            val fileStore = scope.get(null, null, FileStore::class) as FileStore
            // The StorageCleaner built from a FileStore here is what branch 14 requests from the
            // scope for PaymentMethodMapper.
            StorageCleaner(fileStore)
        }
        14 -> {
            val scope = first as Scope
            val storageCleaner = scope.get(null, null, StorageCleaner::class) as StorageCleaner
            PaymentMethodMapper(storageCleaner)
        }
        15 -> {
            // Joins context elements for toString.
            val acc = first as String
            val element = second as CoroutineContext.Element
            // Works as a fold step that starts from an empty string. Folding elements A and B
            // gives "A" after the first step, since an empty accumulator takes no separator, then
            // "A, B". An element whose toString is empty leaves the accumulator empty, so the next
            // element again gets no leading separator.
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        16 -> {
            // Adds an element to a context, keeping the continuation interceptor last.
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            var result: CoroutineContext = element
            // Removing the element's own key first means an older element with that key is
            // replaced rather than kept alongside the new one.
            val removed = acc.minusKey(element.key)
            // If nothing else is left, the result is the element alone. For example, adding a new
            // B to a context that holds only an older B yields just the new B.
            if (removed !== EmptyCoroutineContext) {
                val interceptor = removed[ContinuationInterceptor.Key]
                if (interceptor == null) {
                    // With no interceptor present, the element is simply appended on the right of
                    // what remains.
                    result = CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor.Key)
                    result = if (left === EmptyCoroutineContext) {
                        // The variable result still holds the element at this point, so this is
                        // element followed by the interceptor.
                        CombinedContext(result, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
            // Returns either the element alone or a CombinedContext. In both cases the element's
            // key appears exactly once.
            result
        }
        17 -> {
            val scope = first as Scope
            val context = scope.get(null, null, Context::class) as Context
            // ContextBridge receives only the resolved Context.
            ContextBridge(context)
        }
        18 -> {
            val scope = first as Scope
            val deviceInfoProvider = scope.get(null, null, DeviceInfoProvider::class) as DeviceInfoProvider
            // PaymentErrorInteractorImpl depends on a single resolved DeviceInfoProvider.
            PaymentErrorInteractorImpl(deviceInfoProvider)
        }
        19 -> {
            val scope = first as Scope
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val paymentMethodRepository = scope.get(null, null, PaymentMethodRepository::class) as PaymentMethodRepository
            val productCatalogRepository = scope.get(null, null, ProductCatalogRepository::class) as ProductCatalogRepository
            // This is the only lookup in this factory made with getOrNull. The nullable cast
            // accepts a null result, which is handed to the constructor as is, while the three
            // lookups above use get with non-null casts.
            val gPaySupportCheckUseCase =
                scope.getOrNull(null, null, GPaySupportCheckUseCase::class) as GPaySupportCheckUseCase?
            FilterPaymentMethodsUseCaseImpl(
                crashReportingProvider, paymentMethodRepository, productCatalogRepository, gPaySupportCheckUseCase
            )
        }
        20 -> {
            val scope = first as Scope
            val certificateImageTypeRetrievalUseCase =
                scope.get(null, null, CertificateImageTypeRetrievalUseCase::class) as CertificateImageTypeRetrievalUseCase
            // The CreateOrderUseCase requested here is the type for which branch 23 constructs
            // CreateOrderUseCaseImpl.
            val createOrderUseCase = scope.get(null, null, CreateOrderUseCase::class) as CreateOrderUseCase
            val getOrderUseCase = scope.get(null, null, GetOrderUseCase::class) as GetOrderUseCase
            PaymentHeaderInteractorImpl(certificateImageTypeRetrievalUseCase, createOrderUseCase, getOrderUseCase)
        }
        21 -> {
            val scope = first as Scope
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val productCatalogRepository = scope.get(null, null, ProductCatalogRepository::class) as ProductCatalogRepository
            // ChargeableProductsUseCaseImpl is what branch 28 relies on when it requests a
            // ChargeableProductsUseCase.
            ChargeableProductsUseCaseImpl(crashReportingProvider, productCatalogRepository)
        }
        22 -> {
            val scope = first as Scope
            // Branch 19 constructs FilterPaymentMethodsUseCaseImpl, which is the type this lookup
            // requests.
            val filterPaymentMethodsUseCase =
                scope.get(null, null, FilterPaymentMethodsUseCase::class) as FilterPaymentMethodsUseCase
            val purchaseSelectionLogger =
                scope.get(null, null, AnalyticsPurchaseSelectionLogger::class) as AnalyticsPurchaseSelectionLogger
            PaymentProviderPickerInteractorImpl(filterPaymentMethodsUseCase, purchaseSelectionLogger)
        }
        23 -> {
            val scope = first as Scope
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val ordersRepository = scope.get(null, null, OrdersRepository::class) as OrdersRepository
            val userIdProvider = scope.get(null, null, UserIdProvider::class) as UserIdProvider
            // CreateOrderUseCaseImpl is the only constructor in this factory that takes a
            // UserIdProvider.
            CreateOrderUseCaseImpl(crashReportingProvider, ordersRepository, userIdProvider)
        }
        24 -> {
            val scope = first as Scope
            val getOrderUseCase = scope.get(null, null, GetOrderUseCase::class) as GetOrderUseCase
            // Branch 25 constructs CardOrderHandlingUseCaseImpl, which is the type this lookup
            // requests.
            val cardOrderHandlingUseCase = scope.get(null, null, CardOrderHandlingUseCase::class) as CardOrderHandlingUseCase
            CardPaymentInteractorImpl(getOrderUseCase, cardOrderHandlingUseCase)
        }
        25 -> {
            val scope = first as Scope
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val purchaseCompletedUseCase = scope.get(null, null, PurchaseCompletedUseCase::class) as PurchaseCompletedUseCase
            val ordersRepository = scope.get(null, null, OrdersRepository::class) as OrdersRepository
            val purchaseLogger = scope.get(null, null, AnalyticsPurchaseLogger::class) as AnalyticsPurchaseLogger
            CardOrderHandlingUseCaseImpl(crashReportingProvider, purchaseCompletedUseCase, ordersRepository, purchaseLogger)
        }
        26 -> {
            val scope = first as Scope
            // Branch 27 constructs VoucherOrderHandlingUseCaseImpl, which is the type this lookup
            // requests.
            val voucherOrderHandlingUseCase =
                scope.get(null, null, VoucherOrderHandlingUseCase::class) as VoucherOrderHandlingUseCase
            val purchaseListenerUseCase = scope.get(null, null, PurchaseListenerUseCase::class) as PurchaseListenerUseCase
            val purchaseSelectionLogger =
                scope.get(null, null, AnalyticsPurchaseSelectionLogger::class) as AnalyticsPurchaseSelectionLogger
            VoucherPaymentInteractorImpl(voucherOrderHandlingUseCase, purchaseListenerUseCase, purchaseSelectionLogger)
        }
        27 -> {
            val scope = first as Scope
            val purchaseCompletedUseCase = scope.get(null, null, PurchaseCompletedUseCase::class) as PurchaseCompletedUseCase
            val crashReportingProvider = scope.get(null, null, CrashReportingProvider::class) as CrashReportingProvider
            val ordersRepository = scope.get(null, null, OrdersRepository::class) as OrdersRepository
            val voucherLogger = scope.get(null, null, AnalyticsVoucherLogger::class) as AnalyticsVoucherLogger
            val purchaseLogger = scope.get(null, null, AnalyticsPurchaseLogger::class) as AnalyticsPurchaseLogger
            // This is the only branch that resolves an AnalyticsVoucherLogger. It passes it
            // alongside the general purchase logger rather than in place of it.
            VoucherOrderHandlingUseCaseImpl(
                purchaseCompletedUseCase, crashReportingProvider, ordersRepository, voucherLogger, purchaseLogger
            )
        }
        28 -> {
            val scope = first as Scope
            val purchaseListenerUseCase = scope.get(null, null, PurchaseListenerUseCase::class) as PurchaseListenerUseCase
            val chargeableProductsUseCase = scope.get(null, null, ChargeableProductsUseCase::class) as ChargeableProductsUseCase
            // Both dependencies come from the scope; the ChargeableProductsUseCase one can be
            // satisfied by what branch 21 builds.
            PaymentSuccessfulInteractorImpl(purchaseListenerUseCase, chargeableProductsUseCase)
        }
        else -> {
            // Reached by every selector other than 0 to 28. This branch still casts first to
            // Scope, and the literal 0 is passed to FirstItemFetcher unchanged.
            val scope = first as Scope
            val answerState = scope.get(null, null, AnswerState::class) as AnswerState
            FirstItemFetcher(answerState, 0)
        }
    }
}
