/*
 * Hosts the navigation graph and routes incoming deep links: from the launch intent, from later
 * intents and from the installation deep link in the companion. Each deep link is cloned into a
 * coroutine job, and its data is cleared from the activity's intent. On each start the activity
 * sets up a Branch session, and it re-initialises that session when an intent asks for a new one.
 * It also takes results from the payment SDKs in onActivityResult and passes them to the view
 * models of any PaymentProviderPickerDialogFragment in the nav host. Between recreations it keeps
 * the last checked deep link in the saved state bundle.
 */
package com.valviren

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.valviren.features.payments.paymentproviderpickerdialog.PaymentProviderPickerDialogFragment
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import app.coroutines.DeepLinkResolver
import parcel.EventWrapper
import factories.ConfirmParamsFactory
import app.payment3.DefaultSerializer
import app.payment3.PaymentCompletedState
import app.payment3.PaymentPendingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import analytics.events.LaunchType
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import io.branch.referral.Branch
import app.core3.ActivityProviderLambda
import main.DeepLinkJob
import app.core3.MainAppViewModel
import app.core3.MainStartupCoroutine
import app.ralletro.MainViewModelFactoryProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.play.core.splitcompat.SplitCompat
import androidx.navigation.NavController
import com.valviren.coreui.NavigationContainerActivity
import org.json.JSONObject
import paymentparams.MethodParams
import payments.ExamSessionManager
import payments.PaymentClient
import payments.ReadError
import paytm.CancelReport
import paytm.FailureReport
import app.payment.paytm.ExactSizeSingleton
import app.payment.paytm.PayTMErrorState
import app.deeplink.DeepLinkRequest
import screens.ActivityHost
import sessioncallbacks.IntentSessionCallback
import startcallbacks.StartSessionCallback
import wallet.PaymentResult

class MainActivity : AppCompatActivity(), ActivityHost, NavigationContainerActivity {

    /**
     * Holds the running deep link job. launchDeepLinkJob cancels it before starting a new one, so
     * only the newest job started there is active.
     */
    var navigationJob: Job? = null
    /**
     * Written to the saved state bundle and read back into pendingDeeplink when the activity is
     * recreated.
     */
    var lastCheckedDeeplink: String? = null
    /**
     * True from an onCreate that received saved state until the next onStop.
     */
    var restoredFromState: Boolean = false
    var pendingDeeplink: String? = null

    /**
     * Built on first access under a lock; getDeepLinkViewModel casts the result to
     * DeepLinkResolver.
     */
    val deepLinkViewModelLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityProviderLambda(this, 0))

    /**
     * Creates MainAppViewModel on the first read of value and keeps it in the supplied
     * ViewModelStore. The companion reads it to fetch the installation deep link.
     */
    val viewModel = ViewModelLazy(
        MainAppViewModel::class,
        { ActivityProviderLambda(this, 1)() as ViewModelStore },
        { MainViewModelFactoryProvider()() as ViewModelProvider.Factory },
        { ActivityProviderLambda(this, 2)() as CreationExtras }
    )

    fun getDeepLinkViewModel(): DeepLinkResolver {
        return deepLinkViewModelLazy.value as DeepLinkResolver
    }

    override fun getNavController(): NavController {
        // Looked up again on every call, so the layout with nav_host_fragment must already be set
        // or the cast throws.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHostFragment.navController
    }

    fun launchDeepLinkJob(intent: Intent, isStartupDeepLink: Boolean) {
        // Cancelling first means a newer link takes the place of one still being handled.
        navigationJob?.cancel()
        navigationJob = lifecycleScope.launch(block = DeepLinkJob(this, intent, isStartupDeepLink, null))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()

        // Both values are read before super.onCreate, from the bundle the system passes back after
        // recreation.
        pendingDeeplink = savedInstanceState?.getString(LAST_CHECKED_DEEPLINK)
        restoredFromState = savedInstanceState != null
        super.onCreate(savedInstanceState)
        // A deep link is handed over as a copy so the launch intent no longer carries it
        var launchIntent: Intent? = null
        val data = intent.data
        if (data != null) {
            // isDeepLink returns a Result; a failure counts as not a deep link through
            // getOrDefault(false).
            val isDeepLink = getDeepLinkViewModel().isDeepLink(data.toString())
            if (isDeepLink.getOrDefault(false)) {
                launchIntent = intent.clone() as Intent
                intent.data = null
            }
        }
        // launchIntent stays null when there was no deep link, so the startup coroutine gets
        // either a deep link copy or nothing.
        lifecycleScope.launch(block = MainStartupCoroutine(this, launchIntent))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later getIntent reads, such as the Branch setup in
        // onStart, see the new intent.
        setIntent(intent)
        // An intent carrying branch_force_new_session goes only through the Branch re-init path
        // and skips normal deep link handling.
        if (intent != null && intent.getBooleanExtra("branch_force_new_session", false)) {
            val sessionBuilder = Branch.sessionBuilder(this)
            val callback = IntentSessionCallback(this, intent, 12)
            sessionBuilder.withCallback(callback)
            val data = intent.data
            sessionBuilder.withData(data)
            // Re-initializing makes the link client handle this intent even though a session
            // already exists.
            sessionBuilder.reInit()
            return
        }
        handleDeepLinkIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super so the value is in the bundle the system keeps.
        outState.putString(LAST_CHECKED_DEEPLINK, lastCheckedDeeplink)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with the current intent data. A deep link has already been cleared
        // from the intent by then, so Branch gets null data for it.
        val sessionBuilder = Branch.sessionBuilder(this)
        val callback = StartSessionCallback(this, 4)
        sessionBuilder.withCallback(callback)
        val data = intent.data
        sessionBuilder.withData(data)
        sessionBuilder.init()
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that a later restart without recreation is not treated as a restore.
        restoredFromState = false
    }

    /**
     * Ignores a null intent and one without data. A deep link is cloned, cleared from the original
     * and handed to a non-startup job. Any other data intent is stored as the current intent.
     */
    fun handleDeepLinkIntent(intent: Intent?) {
        if (intent == null) return

        val data = intent.data
        if (data != null) {
            val isDeepLink = getDeepLinkViewModel().isDeepLink(data.toString())
            if (isDeepLink.getOrDefault(false)) {
                val newIntent = intent.clone() as Intent
                intent.data = null
                launchDeepLinkJob(newIntent, false)
            } else {
                setIntent(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 501: PayTM native SDK result, 53: Google Pay result
        when (requestCode) {
            // Only picker dialog fragments in the nav host are handled, and only when data is
            // present. With no extras the order is PENDING. A message of
            // onBackPressedCancelTransaction reports a cancel and marks the order FAILED. Any
            // other non-empty message is posted as an error and marks the order FAILED. With no
            // message, the response decides the outcome: for example, a response holding
            // "txn_success" in any case gives SUCCESS, and anything else reports a failure.
            501 -> {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                for (paymentFragment in navHostFragment.childFragmentManager.fragments) {
                    when (paymentFragment) {
                        is PaymentProviderPickerDialogFragment -> {
                            val fragment = paymentFragment as PaymentProviderPickerDialogFragment
                            if (data != null) {
                                val viewModel = fragment.providerViewModel
                                val extras = data.extras
                                Log.d(
                                    "[PAYTM] status:",
                                    " Responded (handlePayTMNativeResponse ): " + extras?.toString()
                                )
                                if (extras != null) {
                                    val errorMessage = extras.getString("nativeSdkForMerchantMessage")
                                    if (errorMessage != "" && errorMessage != null) {
                                        if (errorMessage == "onBackPressedCancelTransaction") {
                                            Log.d(
                                                "[PAYTM] status:",
                                                "Canceled (onBackPressedCancelTransaction)"
                                            )
                                            viewModel.viewModelScope.launch(block = CancelReport(viewModel, null))
                                            viewModel.updateOrderStatus(OrderStatus.FAILED, ExactSizeSingleton.INSTANCE)
                                        } else {
                                            viewModel.postErrorMessage("[PayTM - SDK]: $errorMessage")
                                            viewModel.updateOrderStatus(OrderStatus.FAILED, PayTMErrorState(errorMessage))
                                        }
                                    } else {
                                        val response = extras.getString("response")
                                        if (response != null && response.length != 0 &&
                                            response.contains("TXN_SUCCESS", ignoreCase = true)
                                        ) {
                                            viewModel.updateOrderStatus(OrderStatus.SUCCESS, null)
                                        } else {
                                            val msg = "[PayTM - SDK]: " + errorMessage
                                            viewModel.viewModelScope.launch(block = FailureReport(viewModel, msg, null))
                                            viewModel.updateOrderStatus(OrderStatus.FAILED, null)
                                        }
                                    }
                                } else {
                                    viewModel.updateOrderStatus(OrderStatus.PENDING, null)
                                }
                            }
                        }
                    }
                }
            }

            // The result codes are Activity.RESULT_OK (-1), RESULT_CANCELED (0) and the wallet's
            // auto-resolve error code (1); any other code does nothing.
            53 -> {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                for (paymentFragment in navHostFragment.childFragmentManager.fragments) {
                    when (paymentFragment) {
                        is PaymentProviderPickerDialogFragment -> {
                            val fragment = paymentFragment as PaymentProviderPickerDialogFragment
                            when (resultCode) {
                                -1 -> {
                                    val viewModel = fragment.paymentViewModel2
                                    // On success the data intent must be present, and it must
                                    // carry the serialized payment data, or the non-null
                                    // assertions throw.
                                    val resultData = data!!
                                    viewModel.paymentState.value = PaymentCompletedState
                                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Processing Google Pay Credentials")
                                    val paymentBytes =
                                        resultData.getByteArrayExtra("com.google.android.gms.wallet.PaymentData")
                                    // The byte array extra is turned back into a PaymentResult
                                    // through its CREATOR, and the JSON it holds is parsed into
                                    // MethodParams.
                                    val paymentData = (if (paymentBytes == null) null
                                    else SafeParcelableSerializer.deserializeFromBytes(paymentBytes, PaymentResult.CREATOR)) as PaymentResult?
                                    val paymentInformation = paymentData!!.json
                                    val methodParams = MethodParams.parser.fromJson(JSONObject(paymentInformation))
                                    // The order's client secret must already be in the view
                                    // model's saved state under this key.
                                    val clientSecret: Any =
                                        viewModel.savedState.get("KEY_ORDER_CLIENT_SECRET")!!
                                    val confirmParams =
                                        ConfirmParamsFactory.create(methodParams, clientSecret as String)
                                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Charging the Order with Stripe")
                                    val context = fragment.requireContext()
                                    // When the static configuration is gone, it is rebuilt from
                                    // the key and account id that the application saved in
                                    // preferences, then cached again. With no stored key it
                                    // throws.
                                    var paymentConfig = ExamSessionManager.instance
                                    if (paymentConfig == null) {
                                        val prefs = ReadError(context).prefs
                                        val publishableKey = prefs.getString("key_publishable_key", null)
                                        paymentConfig = if (publishableKey != null) {
                                            ExamSessionManager(
                                                publishableKey,
                                                prefs.getString("key_account_id", null)
                                            )
                                        } else {
                                            null
                                        }
                                        if (paymentConfig == null) {
                                            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                                        }
                                        ExamSessionManager.instance = paymentConfig
                                    }
                                    // The fragment is passed to confirm together with a client
                                    // built for the configured publishable key.
                                    PaymentClient.confirm(
                                        PaymentClient(context, paymentConfig.publishableKey),
                                        fragment,
                                        confirmParams
                                    )
                                }
                                // A cancel puts the payment state back to pending and posts a
                                // one-time result event.
                                0 -> {
                                    val viewModel = fragment.paymentViewModel2
                                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Handling Canceled Payment.")
                                    viewModel.paymentState.value = PaymentPendingState
                                    viewModel.resultState.value = EventWrapper(DefaultSerializer.INSTANCE)
                                }
                                // An error marks the payment completed and fails the order with
                                // the status text. For example, status code 8 with message "x"
                                // gives "Error Code: (8). Error Msg: x".
                                1 -> {
                                    val viewModel = fragment.paymentViewModel2
                                    val resultData = data!!
                                    Log.d("[GOOGLE PAY]", "[GOOGLE PAY] Handling SDK Failure.")
                                    viewModel.paymentState.value = PaymentCompletedState
                                    val status = resultData.getParcelableExtra<Status>(
                                        "com.google.android.gms.common.api.AutoResolveHelper.status"
                                    )
                                    val errorMsg =
                                        if (status == null) "Google Pay Unknown Error" else "Error Code: (${status.statusCode}). Error Msg: ${status.statusMessage}"
                                    viewModel.completeOrder(false, DefaultSerializer.INSTANCE, errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the last checked deep link is saved and restored.
         */
        const val LAST_CHECKED_DEEPLINK = "last_checked_deeplink"

        @JvmStatic
        suspend fun handleInstallationDeepLink(activity: MainActivity) {
            val deepLink = activity.viewModel.value.interactor
                .getInstallationDeepLink()
                .firstOrNull() as Uri?
            if (deepLink != null) {
                // The link is set as the intent data with a VIEW action. It is then queued as an
                // initial-launch request in the deep link store's pendingLink.
                activity.intent.data = deepLink
                activity.intent.action = "android.intent.action.VIEW"
                val deepLinkRequest = DeepLinkRequest(deepLink.toString(), LaunchType.INITIAL_LAUNCH)
                activity.getDeepLinkViewModel().deepLinkSource.store.pendingLink.value = deepLinkRequest
                // The installation deep link is consumed once it has been forwarded
                activity.intent.data = null
            }
        }
    }
}
