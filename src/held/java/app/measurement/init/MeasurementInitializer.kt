/*
 * Runs one of many unrelated deferred jobs, choosing the job by an integer fixed at construction
 * and reading two untyped slots, payload and target, which each case casts to the types it
 * expects. Case 12 performs the whole start-up of the measurement core. It builds and attaches the
 * locale, identity, dispatcher and upload components, initializes flags, storage and identity once
 * each, reads package and resource metadata, applies default and DMA consent, reconciles stored
 * app ids, and then either starts collection or logs why uploading cannot happen. The other cases
 * deliver future results, update foreground work, bind a service messenger, adjust a card panel,
 * relay events and schedule work. If taskType is paired with payload or target objects of the
 * wrong types, run fails with a ClassCastException.
 */
package app.measurement.init

import android.app.Activity
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.BaseBundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture
import app.analytics3.AnalyticsCore
import app.analytics3.AnalyticsFlags
import app.analytics3.AnalyticsLogger
import app.analytics3.AppIdentity
import app.analytics3.AppInfo
import app.analytics3.BackgroundRunnable
import app.analytics3.ConsentSettings
import app.analytics3.ConsentStatus
import app.analytics3.ConsentType
import app.analytics3.ConstraintsDefaults
import app.analytics3.DelayedRunnable
import app.analytics3.EventDispatcher
import app.analytics3.FrontendTask
import app.analytics3.LocaleTimeInfo
import app.analytics3.MeasurementFrontend
import app.analytics3.MeasurementSettings
import app.analytics3.PackageNameResolver
import app.analytics3.ScheduledComponent
import app.analytics3.ServiceRunnable
import app.analytics3.TcfPreferenceListener
import app.analytics3.UploadScheduler
import assist.AssistController
import binding.CardBottomPanelBinding
import callbacks.ValueConsumer
import com.valviren.features.dashboard.components.score.CardBottomPanelView
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.measurement.zzdd
import com.google.android.gms.internal.measurement.zznb
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpp
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzo
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.common.util.concurrent.ListenableFuture
import com.paytm.pgsdk.PaytmWebView
import compat.ReceiverCompat
import connection.ConnectionRunnable
import connection.ConnectionState
import coroutines.ContinuationSupport
import debug.DebugLog
import dispatch.ServiceCall
import environment.ContextChecker
import environment.ContextInspector
import filters.ChildFilter
import io.reactivex.rxjava3.core.Maybe
import layout.ChildViews
import messaging.MessengerWrapper
import naming.StorageNames
import observers.ResultObserver
import okhttp3.Response
import paymentmodels.PaymentResponse
import payments.PaymentCallbacks
import recreation.RecreationReflection
import registrations.Registration
import registrations.RegistrationSet
import requests.RequestEvent
import requests.RequestRelay
import rxbridge.EmitterHolder
import scheduling.PendingWorkScheduler
import sequences.SequenceUtils
import splitstorage.SplitStorage
import suspension.SuspendedCall
import tasks.TaskFailureException
import threads.ThreadChecker
import tracking.IntervalTracker
import transfers.TransferReporter
import webview.WebViewHolder
import workforeground.ForegroundTask
import workforeground.ForegroundUpdateTask
import workmodel.WorkDescriptor
import java.security.SecureRandom
import java.util.EnumMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that performs one of several deferred tasks, selected by [taskType].
 */
class MeasurementInitializer : Runnable {
    /**
     * Selects the branch of run: 0 through 20 have their own branches, and any other value
     * schedules the payload as work through the target scheduler. It also decides what toString
     * prints.
     */
    @JvmField
    val taskType: Int

    /**
     * The meaning of payload and target changes with each case. Both are read only through casts
     * inside run, so nothing checks their types until the job actually runs.
     */
    @JvmField
    val payload: Any?

    @JvmField
    val target: Any?

    constructor(layout: ConstraintLayout, binding: CardBottomPanelBinding, panel: CardBottomPanelView) {
        // Builds the panel-adjust job of case 6, with the binding as the payload and the panel
        // view as the target.
        taskType = 6
        payload = binding
        target = panel
    }

    /**
     * The caller must pair taskType with a payload and a target of the types that branch casts to,
     * or run throws a ClassCastException.
     */
    constructor(payload: Any?, target: Any?, taskType: Int) {
        this.taskType = taskType
        this.payload = payload
        this.target = target
    }

    // Same as the three-argument form, with the two objects given in reverse order.
    constructor(target: Any?, payload: Any?, reversed: Boolean, taskType: Int) {
        // The boolean's value is never read; it only separates this overload from the
        // three-argument one.
        this.taskType = taskType
        this.target = target
        this.payload = payload
    }

    /**
     * Performs case 12, with target as the AnalyticsCore and payload as the MeasurementSettings.
     * The steps run in a fixed order: components are built and attached to the core, then flags,
     * storage and identity are each initialized behind a guard that throws "Can't initialize
     * twice" on a second run. Consent, app-id reconciliation and collection start come next, and
     * storage.initFinished is set last.
     */
    private fun initializeMeasurement() {
        val analyticsCore = target as AnalyticsCore
        val scheduler = analyticsCore.scheduler
        AnalyticsCore.checkInitialized(scheduler)
        // Everything below changes shared component state, so the call must come from the
        // scheduler's worker thread; the assert checks this before any component is built.
        scheduler.assertOnWorkerThread()
        val localeTimeInfo = LocaleTimeInfo(analyticsCore)
        localeTimeInfo.initialize()
        analyticsCore.localeTimeInfo = localeTimeInfo
        val params = payload as MeasurementSettings
        val configVersion = params.configVersion
        val appIdentity = AppIdentity(analyticsCore)
        // A fresh identity starts with a reset time of 0 and no cached value, and carries the
        // config version taken from the settings.
        appIdentity.resetTime = 0L
        appIdentity.cachedValue = null
        appIdentity.configVersion = configVersion
        appIdentity.initializeComponent()
        analyticsCore.appIdentity = appIdentity
        val eventDispatcher = EventDispatcher(analyticsCore)
        eventDispatcher.initializeComponent()
        analyticsCore.eventDispatcher = eventDispatcher
        val uploadScheduler = UploadScheduler(analyticsCore)
        uploadScheduler.initializeComponent()
        analyticsCore.uploadScheduler = uploadScheduler
        // Flags initialization is guarded against a second run and then seeded with a random id.
        val analyticsFlags = analyticsCore.flags
        if (analyticsFlags.initialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        analyticsFlags.assertOnWorkerThread()
        val secureRandom = SecureRandom()
        var nextLong = secureRandom.nextLong()
        // A zero draw is treated as unusable, so one retry is made. If the retry is also zero,
        // only a warning is logged and the zero value is still stored as the random id.
        if (nextLong == 0L) {
            nextLong = secureRandom.nextLong()
            if (nextLong == 0L) {
                analyticsFlags.logger().warning.log("Utils falling back to Random for random id")
            }
        }
        analyticsFlags.randomId.set(nextLong)
        (analyticsFlags.core as AnalyticsCore).initializedComponents.incrementAndGet()
        // Each component increments the core's initializedComponents counter before setting its
        // own initialized flag; the counter is compared with expectedComponents after identity
        // finishes.
        analyticsFlags.initialized = true
        val storageFlags = analyticsCore.storage
        if (storageFlags.initialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        val context = (storageFlags.core as AnalyticsCore).context
        // Opens the measurement preferences file in private mode (0), which later steps read
        // through storageFlags.preferences.
        storageFlags.preferences = context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
        // has_been_opened is read first and then written as true, so hasBeenOpened is false only
        // on the first start with this preferences file.
        storageFlags.hasBeenOpened = storageFlags.preferences.getBoolean("has_been_opened", false)
        if (!storageFlags.hasBeenOpened) {
            val edit = storageFlags.preferences.edit()
            edit.putBoolean("has_been_opened", true)
            edit.apply()
        }
        // The default monitor interval is clamped to at least 0, so a negative value gives an
        // IntervalTracker with an interval of 0.
        storageFlags.intervalTracker = IntervalTracker(
            storageFlags,
            Math.max(
                0L,
                (ConstraintsDefaults.monitorInterval.get(null) as Long).toLong()
            )
        )
        (storageFlags.core as AnalyticsCore).initializedComponents.incrementAndGet()
        storageFlags.initialized = true
        val identity = analyticsCore.appIdentity
        if (identity.initialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        val identityCore = identity.core as AnalyticsCore
        val identityContext = identityCore.context
        val customPackageName = identityCore.customPackageName
        val packageName = identityContext.packageName
        val packageManager = identityContext.packageManager
        // These defaults remain when the package manager is missing or a lookup fails: installer
        // "unknown", version name "Unknown" and version code Int.MIN_VALUE.
        var installerPackage: String? = "unknown"
        var versionName: String? = "Unknown"
        var versionCode = Int.MIN_VALUE
        if (packageManager == null) {
            identity.logger().error.log(
                "PackageManager is null, app identity information might be inaccurate. appId",
                AnalyticsLogger.wrap(packageName)
            )
        } else {
            try {
                // An IllegalArgumentException only logs the error and leaves installerPackage at
                // "unknown".
                installerPackage = packageManager.getInstallerPackageName(packageName)
            } catch (e: IllegalArgumentException) {
                identity.logger().error.log(
                    "Error retrieving app installer package name. appId",
                    AnalyticsLogger.wrap(packageName)
                )
            }
            // Normalizes the installer name: null becomes "manual_install", com.android.vending
            // becomes an empty string, and any other name is kept as returned.
            if (installerPackage == null) {
                installerPackage = "manual_install"
            } else if ("com.android.vending" == installerPackage) {
                installerPackage = ""
            }
            var appName = "Unknown"
            try {
                // The version fields and the label come from the app's own PackageInfo, and an
                // empty label falls back to "Unknown". A NameNotFoundException keeps the version
                // defaults and logs appName as it stood.
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(identityContext.packageName, 0)
                if (packageInfo != null) {
                    val applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    appName = if (!TextUtils.isEmpty(applicationLabel)) applicationLabel.toString() else "Unknown"
                    versionName = packageInfo.versionName
                    versionCode = packageInfo.versionCode
                }
            } catch (e: PackageManager.NameNotFoundException) {
                identity.logger().error.log(
                    "Error retrieving package info. appId, appName",
                    AnalyticsLogger.wrap(packageName),
                    appName
                )
            }
        }
        // Identity fields are written only after all lookups, so each failed lookup leaves its
        // default in place.
        identity.packageName = packageName
        identity.installerPackage = installerPackage
        identity.versionName = versionName
        identity.versionCode = versionCode
        identity.timestamp = 0L
        val configuredAppId = identityCore.configuredAppId
        // The configured app id is used only when it is non-empty and the core's origin is "am".
        val useConfiguredAppId = !TextUtils.isEmpty(configuredAppId) && "am" == identityCore.origin
        val measurementState = identityCore.measurementState()
        // The state code only selects a log message. Any value outside 0 to 8 logs a generic
        // disabled message plus an internal error.
        when (measurementState) {
            0 -> identity.logger().verbose.log("App measurement collection enabled")
            1 -> identity.logger().info.log("App measurement deactivated via the manifest")
            2 -> identity.logger().verbose.log("App measurement deactivated via the init parameters")
            3 -> identity.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)")
            4 -> identity.logger().info.log("App measurement disabled via the manifest")
            5 -> identity.logger().verbose.log("App measurement disabled via the init parameters")
            6 -> identity.logger().notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
            7 -> identity.logger().info.log("App measurement disabled via the global data collection setting")
            8 -> identity.logger().info.log("App measurement disabled due to denied storage consent")
            else -> {
                identity.logger().info.log("App measurement disabled")
                identity.logger().internalError.log("Invalid scion state in identity")
            }
        }
        // Only state 0 counts as enabled; it controls only the "enabled for app package" log
        // below.
        val collectionEnabled = measurementState == 0
        // Both ids start empty. A configured id may fill admobAppId here, but if a google_app_id
        // resource is found, admobAppId is overwritten below with the admob_app_id resource or
        // with null.
        identity.googleAppId = ""
        identity.admobAppId = ""
        if (useConfiguredAppId) {
            identity.admobAppId = configuredAppId
        }
        try {
            val resources = identityContext.resources
            // The resource is looked up in the custom package when one is set, otherwise in the
            // package returned by PackageNameResolver. An identifier of 0 means the resource was
            // not found.
            val identifier = resources.getIdentifier(
                "google_app_id",
                "string",
                if (!TextUtils.isEmpty(customPackageName)) customPackageName else PackageNameResolver.resolve(identityContext)
            )
            val googleAppId: String? = if (identifier != 0) {
                try {
                    resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            } else {
                null
            }
            // A missing or empty resource leaves googleAppId as an empty string rather than null.
            identity.googleAppId = if (!TextUtils.isEmpty(googleAppId)) googleAppId else ""
            if (!TextUtils.isEmpty(googleAppId)) {
                val resources2 = identityContext.resources
                val admobIdentifier = resources2.getIdentifier(
                    "admob_app_id",
                    "string",
                    if (TextUtils.isEmpty(customPackageName)) PackageNameResolver.resolve(identityContext) else customPackageName
                )
                identity.admobAppId = if (admobIdentifier != 0) {
                    try {
                        resources2.getString(admobIdentifier)
                    } catch (e: Resources.NotFoundException) {
                        null
                    }
                } else {
                    null
                }
            }
            if (collectionEnabled) {
                // The log shows googleAppId, or admobAppId when googleAppId is empty.
                identity.logger().verbose.log(
                    "App measurement enabled for app package, google app id",
                    identity.packageName,
                    if (TextUtils.isEmpty(identity.googleAppId)) identity.admobAppId else identity.googleAppId
                )
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException anywhere in the lookup only logs, and keeps whatever ids
            // were set before it.
            identity.logger().error.log(
                "Fetching Google App Id failed with exception. appId",
                AnalyticsLogger.wrap(packageName),
                e
            )
        }
        identity.safelistedEvents = null
        val identityConfig = identityCore.config
        K_2.e("analytics.safelisted_events")
        // The metadata value under analytics.safelisted_events is read as a string-array resource
        // id. A null bundle or a missing key leaves no safelist.
        val metadata: BaseBundle? = identityConfig.metadata()
        val resourceId: Int? = if (metadata == null) {
            identityConfig.logger().error.log("Failed to load metadata: Metadata bundle is null")
            null
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            metadata.getInt("analytics.safelisted_events")
        } else {
            null
        }
        var safelistedEvents: List<String>? = null
        if (resourceId != null) {
            try {
                val stringArray = (identityConfig.core as AnalyticsCore).context.resources.getStringArray(resourceId)
                safelistedEvents = if (stringArray != null) stringArray.asList() else null
            } catch (e: Resources.NotFoundException) {
                // A resource id that resolves to nothing is logged here and treated like no
                // safelist.
                identityConfig.logger().error.log("Failed to load string array from metadata: resource not found", e)
            }
        }
        // A missing list keeps safelistedEvents null. An empty list is only logged, which leaves
        // the null set at the reset above. A single invalid name drops the whole list.
        if (safelistedEvents == null) {
            identity.safelistedEvents = null
        } else if (safelistedEvents.isEmpty()) {
            identity.logger().notice.log("Safelisted event list is empty. Ignoring")
        } else {
            // The list is only kept when every entry is a valid event name.
            var allValid = true
            for (eventName in safelistedEvents) {
                if (!identity.flags().validateName("safelisted event", eventName)) {
                    allValid = false
                    break
                }
            }
            if (allValid) {
                identity.safelistedEvents = safelistedEvents
            }
        }
        // contextFlag is 1 only when a package manager exists and ContextChecker matches the
        // context; in every other case it is 0.
        identity.contextFlag = if (packageManager != null) {
            if (ContextChecker.matches(identityContext)) 1 else 0
        } else {
            0
        }
        identityCore.initializedComponents.incrementAndGet()
        identity.initialized = true
        val logger = analyticsCore.logger
        AnalyticsCore.checkInitialized(logger)
        val infoChannel = logger.info
        infoChannel.log("App measurement initialized, version", 95001L)
        AnalyticsCore.checkInitialized(logger)
        infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
        val debugTarget = appIdentity.packageId()
        // Debug-mode hints are logged only when no configured app id is set. matchesDebugApp
        // compares the identity's package id with the debugApp value from the config.
        val noConfiguredAppId = TextUtils.isEmpty(analyticsCore.configuredAppId)
        val config = analyticsCore.config
        if (noConfiguredAppId) {
            if (analyticsFlags.matchesDebugApp(debugTarget, config.debugApp)) {
                AnalyticsCore.checkInitialized(logger)
                infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
            } else {
                AnalyticsCore.checkInitialized(logger)
                infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + debugTarget)
            }
        }
        AnalyticsCore.checkInitialized(logger)
        logger.debug.log("Debug-level message logging enabled")
        // A mismatch between the expected and initialized counts is only logged; the core is still
        // marked initialized on the next step.
        val expectedComponents = analyticsCore.expectedComponents
        val initializedComponents = analyticsCore.initializedComponents
        if (expectedComponents != initializedComponents.get()) {
            AnalyticsCore.checkInitialized(logger)
            logger.error.log(
                "Not all components initialized",
                analyticsCore.expectedComponents,
                initializedComponents.get()
            )
        }
        analyticsCore.initialized = true
        val initParams = params.initParams
        val workerScheduler = analyticsCore.scheduler
        AnalyticsCore.checkInitialized(workerScheduler)
        workerScheduler.assertOnWorkerThread()
        // The receiver is registered for the TRIGGERS_AVAILABLE action only when both gates pass
        // and triggerMode returns 1.
        if (zzpd.zza() && config.isFeatureEnabled(null, ConstraintsDefaults.triggerUris)) {
            AnalyticsCore.checkPrepared(analyticsFlags)
            analyticsFlags.assertOnWorkerThread()
            if (analyticsFlags.triggerMode() == 1L) {
                analyticsFlags.assertOnWorkerThread()
                val intentFilter = IntentFilter()
                intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
                val flagsCore = analyticsFlags.core as AnalyticsCore
                val receiver = zzo(flagsCore)
                ReceiverCompat.registerReceiver(flagsCore.context, receiver, intentFilter, 2)
                analyticsFlags.logger().debug.log("Registered app receiver")
            }
        }
        AnalyticsCore.checkPrepared(storageFlags)
        // consent starts as the stored settings and is replaced only if a default is chosen below;
        // either way the result is applied to the frontend afterwards.
        var consent = storageFlags.consentSettings()
        val useStatusValues = zznb.zza()
        val startTime = analyticsCore.startTime
        val frontend = analyticsCore.frontend
        val consentSource = consent.source
        var defaultConsent: AppInfo?
        if (useStatusValues && config.isFeatureEnabled(null, ConstraintsDefaults.consentEnums)) {
            val adStorage = config.consentStatus("google_analytics_default_allow_ad_storage")
            val analyticsStorage = config.consentStatus("google_analytics_default_allow_analytics_storage")
            val uninitialized = ConsentStatus.UNINITIALIZED
            // One set status is enough. For example, ad storage granted with analytics storage
            // uninitialized still gives a default map holding both entries.
            if ((adStorage != uninitialized || analyticsStorage != uninitialized) && storageFlags.canOverrideConsent(-10)) {
                val enumMap = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                enumMap[ConsentType.AD_STORAGE] = adStorage
                enumMap[ConsentType.ANALYTICS_STORAGE] = analyticsStorage
                defaultConsent = AppInfo(enumMap, -10)
            } else if (!TextUtils.isEmpty(analyticsCore.identity().gmpAppId())
                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)
            ) {
                AnalyticsCore.checkActive(frontend)
                // This branch sets consent immediately and leaves defaultConsent null, so the
                // override block below is skipped and the stored consent is applied unchanged.
                frontend.setConsent(AppInfo(null, null, -10), startTime, false)
                defaultConsent = null
            } else if (!TextUtils.isEmpty(analyticsCore.identity().gmpAppId()) || initParams == null || initParams.zzg == null
                || !storageFlags.canOverrideConsent(30)
            ) {
                defaultConsent = null
            } else {
                val fromParams = AppInfo.fromBundle(30, initParams.zzg)
                // A bundle with no set values gives null, so nothing replaces the stored consent.
                defaultConsent = if (fromParams.isSet()) fromParams else null
            }
        } else {
            val adStorage = config.booleanMeta("google_analytics_default_allow_ad_storage")
            val analyticsStorage = config.booleanMeta("google_analytics_default_allow_analytics_storage")
            if ((adStorage != null || analyticsStorage != null) && storageFlags.canOverrideConsent(-10)) {
                // The two booleans may each be null; only one needs to be present for a default at
                // source -10.
                defaultConsent = AppInfo(adStorage, analyticsStorage, -10)
            } else if (!TextUtils.isEmpty(analyticsCore.identity().gmpAppId())
                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)
            ) {
                AnalyticsCore.checkActive(frontend)
                frontend.setConsent(AppInfo(null, null, -10), startTime, false)
                defaultConsent = null
            } else if (!TextUtils.isEmpty(analyticsCore.identity().gmpAppId()) || initParams == null || initParams.zzg == null
                || !storageFlags.canOverrideConsent(30)
            ) {
                defaultConsent = null
            } else {
                val fromParams = AppInfo.fromBundle(30, initParams.zzg)
                defaultConsent = if (fromParams.isSet()) fromParams else null
            }
        }
        if (defaultConsent != null) {
            AnalyticsCore.checkActive(frontend)
            // The chosen default is set together with the consentOverride feature flag, and it
            // also becomes the consent applied next.
            frontend.setConsent(defaultConsent, startTime, config.isFeatureEnabled(null, ConstraintsDefaults.consentOverride))
            consent = defaultConsent
        }
        AnalyticsCore.checkActive(frontend)
        frontend.applyConsent(consent)
        storageFlags.assertOnWorkerThread()
        // The stored DMA source decides, through AppInfo.isHigherPrecedence, whether a default at
        // source -10 or 30 may replace it.
        val dmaSource = ConsentSettings.parse(
            storageFlags.sharedPreferences().getString("dma_consent_settings", null)
        ).source
        // The labelled block ends as soon as a manifest ad_user_data default is applied. Only when
        // none applies does it fall through to the GMP-app-id and init-param cases.
        run dma@{
            if (zznb.zza() && config.isFeatureEnabled(null, ConstraintsDefaults.consentEnums)) {
                val adUserData = config.consentStatus("google_analytics_default_allow_ad_user_data")
                if (adUserData != ConsentStatus.UNINITIALIZED && AppInfo.isHigherPrecedence(-10, dmaSource)) {
                    AnalyticsCore.checkActive(frontend)
                    val enumMap = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                    enumMap[ConsentType.AD_USER_DATA] = adUserData
                    frontend.setDmaConsent(
                        ConsentSettings(enumMap, -10, null, null),
                        config.isFeatureEnabled(null, ConstraintsDefaults.consentOverride)
                    )
                    return@dma
                }
            } else {
                val adUserData = config.booleanMeta("google_analytics_default_allow_ad_user_data")
                if (adUserData != null && AppInfo.isHigherPrecedence(-10, dmaSource)) {
                    AnalyticsCore.checkActive(frontend)
                    frontend.setDmaConsent(
                        ConsentSettings(adUserData, -10, null, null),
                        config.isFeatureEnabled(null, ConstraintsDefaults.consentOverride)
                    )
                    return@dma
                }
            }
            // With a GMP app id and a stored DMA source of 0 or 30, a DMA consent with every field
            // null is set at source -10.
            if (!TextUtils.isEmpty(analyticsCore.identity().gmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                AnalyticsCore.checkActive(frontend)
                frontend.setDmaConsent(
                    ConsentSettings(null as Boolean?, -10, null as Boolean?, null as String?),
                    config.isFeatureEnabled(null, ConstraintsDefaults.consentOverride)
                )
            } else {
                if (TextUtils.isEmpty(analyticsCore.identity().gmpAppId()) && initParams != null && initParams.zzg != null
                    && AppInfo.isHigherPrecedence(30, dmaSource)
                ) {
                    // Init-param DMA consent is applied only if at least one of its statuses is
                    // not UNINITIALIZED.
                    val fromParams = ConsentSettings.fromBundle(30, initParams.zzg)
                    if (fromParams.statuses.values.any { it != ConsentStatus.UNINITIALIZED }) {
                        AnalyticsCore.checkActive(frontend)
                        frontend.setDmaConsent(fromParams, config.isFeatureEnabled(null, ConstraintsDefaults.consentOverride))
                    }
                }
                // allow_personalized_ads is written as a user property only when no
                // ads-personalization value is stored and the bundle provides one. The value is
                // stored as its string form, for example "true".
                if (TextUtils.isEmpty(analyticsCore.identity().gmpAppId()) && initParams != null && initParams.zzg != null
                    && storageFlags.adsPersonalization.get() == null
                ) {
                    val personalizedAds = ConsentSettings.personalizationFrom(initParams.zzg)
                    if (personalizedAds != null) {
                        AnalyticsCore.checkActive(frontend)
                        frontend.setUserProperty(initParams.zze, "allow_personalized_ads", personalizedAds.toString(), false)
                    }
                }
            }
        }
        // TCF handling starts unless the metadata sets google_analytics_tcf_data_enabled to false;
        // a missing value counts as enabled.
        if (zzpp.zza() && config.isFeatureEnabled(null, ConstraintsDefaults.tcfClient)) {
            val tcfEnabled = config.booleanMeta("google_analytics_tcf_data_enabled")
            if (tcfEnabled == null || tcfEnabled) {
                AnalyticsCore.checkInitialized(logger)
                logger.debug.log("TCF client enabled.")
                AnalyticsCore.checkActive(frontend)
                frontend.assertOnWorkerThread()
                frontend.logger().debug.log("Register tcfPrefChangeListener.")
                // The listener and its task are created once per frontend and then reused. The
                // listener is registered on the TCF preferences on every pass through here,
                // followed by an immediate update.
                if (frontend.tcfListener == null) {
                    val frontendCore = frontend.core as AnalyticsCore
                    frontend.tcfTask = FrontendTask(frontend, frontendCore, 1)
                    val listener = TcfPreferenceListener()
                    listener.frontend = frontend
                    frontend.tcfListener = listener
                }
                frontend.storage().tcfPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfListener)
                AnalyticsCore.checkActive(frontend)
                frontend.updateTcf()
            }
        }
        val firstOpenTime = storageFlags.firstOpenTime
        // First open time is stored only while it is still 0, using the core's start time.
        if (firstOpenTime.get() == 0L) {
            AnalyticsCore.checkInitialized(logger)
            logger.verbose.log("Persisting first open", startTime)
            firstOpenTime.set(startTime)
        }
        AnalyticsCore.checkActive(frontend)
        val consentRecorder = frontend.consentRecorder
        // A pending consent record is cleared from storage only when the recorder also reports it
        // is ready.
        if (consentRecorder.hasPending() && consentRecorder.isReady()) {
            val recorderStorage = consentRecorder.core.storage
            AnalyticsCore.checkPrepared(recorderStorage)
            recorderStorage.pendingConsent.set(null)
        }
        run collection@{
            // Collection setup runs only when the core can upload. Otherwise, if measurement is
            // enabled, missing permissions and components are logged and nothing is started.
            if (analyticsCore.canUpload()) {
                val noGmpAppId = TextUtils.isEmpty(analyticsCore.identity().gmpAppId())
                val storedId = storageFlags.storedId
                // The stored-id reconciliation is skipped when there is neither a GMP app id nor
                // an admob app id.
                run appIdCheck@{
                    if (noGmpAppId) {
                        val currentIdentity = analyticsCore.identity()
                        currentIdentity.ensureInitialized()
                        if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                            return@appIdCheck
                        }
                    }
                    analyticsCore.checkReady()
                    val gmpAppId = analyticsCore.identity().gmpAppId()
                    storageFlags.assertOnWorkerThread()
                    val storedGmpAppId = storageFlags.sharedPreferences().getString("gmp_app_id", null)
                    val currentIdentity = analyticsCore.identity()
                    currentIdentity.ensureInitialized()
                    val admobAppId = currentIdentity.admobAppId
                    storageFlags.assertOnWorkerThread()
                    // When idsChanged reports a difference between the current and stored ids, all
                    // measurement preferences are cleared except measurement_enabled. The
                    // database, the upload scheduler state, the first open time and the stored id
                    // are reset as well.
                    if (AnalyticsFlags.idsChanged(
                            gmpAppId,
                            storedGmpAppId,
                            admobAppId,
                            storageFlags.sharedPreferences().getString("admob_app_id", null)
                        )
                    ) {
                        AnalyticsCore.checkInitialized(logger)
                        logger.info.log("Rechecking which service to use due to a GMP App Id change")
                        storageFlags.assertOnWorkerThread()
                        storageFlags.assertOnWorkerThread()
                        // measurement_enabled is read as a nullable value, so a key that was never
                        // set stays absent after the clear below.
                        val measurementEnabled: Boolean? =
                            if (storageFlags.sharedPreferences().contains("measurement_enabled")) {
                                storageFlags.sharedPreferences().getBoolean("measurement_enabled", true)
                            } else {
                                null
                            }
                        val clearEditor = storageFlags.sharedPreferences().edit()
                        clearEditor.clear()
                        clearEditor.apply()
                        if (measurementEnabled != null) {
                            storageFlags.assertOnWorkerThread()
                            val enabledEditor = storageFlags.sharedPreferences().edit()
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled)
                            enabledEditor.apply()
                        }
                        analyticsCore.database().resetData()
                        analyticsCore.uploadScheduler.disconnect()
                        analyticsCore.uploadScheduler.resetState()
                        // First open time restarts at this start time, because the earlier data
                        // was just cleared.
                        firstOpenTime.set(startTime)
                        storedId.set(null)
                    }
                    // The current ids are written back whether or not anything changed, so the
                    // next start compares against them.
                    val newGmpAppId = analyticsCore.identity().gmpAppId()
                    storageFlags.assertOnWorkerThread()
                    val gmpEditor = storageFlags.sharedPreferences().edit()
                    gmpEditor.putString("gmp_app_id", newGmpAppId)
                    gmpEditor.apply()
                    val latestIdentity = analyticsCore.identity()
                    latestIdentity.ensureInitialized()
                    val newAdmobAppId = latestIdentity.admobAppId
                    storageFlags.assertOnWorkerThread()
                    val admobEditor = storageFlags.sharedPreferences().edit()
                    admobEditor.putString("admob_app_id", newAdmobAppId)
                    admobEditor.apply()
                }
                // The stored id is dropped when analytics storage consent is not granted, so the
                // frontend receives null below.
                if (!storageFlags.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    storedId.set(null)
                }
                AnalyticsCore.checkActive(frontend)
                frontend.setInstanceId(storedId.get())
                AnalyticsCore.checkPrepared(analyticsFlags)
                // The presence of the remote config class is tested by loading it; a
                // ClassNotFoundException just leaves the flag false.
                var hasRemoteConfig = false
                try {
                    (analyticsFlags.core as AnalyticsCore).context.classLoader
                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                    hasRemoteConfig = true
                } catch (e: ClassNotFoundException) {
                }
                // Without that class, any stored feature rollouts are cleared with a warning.
                if (!hasRemoteConfig) {
                    val featureRollouts = storageFlags.featureRollouts
                    if (!TextUtils.isEmpty(featureRollouts.get())) {
                        AnalyticsCore.checkInitialized(logger)
                        logger.warning.log("Remote config removed with active feature rollouts")
                        featureRollouts.set(null)
                    }
                }
                // Without either app id, the rest of collection start is skipped; the trigger step
                // and the finish flag below still run.
                if (TextUtils.isEmpty(analyticsCore.identity().gmpAppId())) {
                    val currentIdentity = analyticsCore.identity()
                    currentIdentity.ensureInitialized()
                    if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                        return@collection
                    }
                }
                val enabled = analyticsCore.isEnabled()
                val preferences = storageFlags.preferences
                // deferred_analytics_collection is written only when it is not stored yet and
                // collection is not deactivated in metadata. It stores the opposite of isEnabled,
                // so enabled=true stores false.
                if (preferences == null || !preferences.contains("deferred_analytics_collection")) {
                    val deactivated = config.booleanMeta("firebase_analytics_collection_deactivated")
                    if (!(deactivated != null && deactivated)) {
                        storageFlags.setDeferredCollection(!enabled)
                    }
                }
                if (enabled) {
                    AnalyticsCore.checkActive(frontend)
                    frontend.onCollectionEnabled()
                }
                // Starts the session lifecycle and requests the app instance id with an empty
                // reference. It then sends the app metadata and the default params to the service
                // as a ServiceCall with code 16.
                val sessionManager = analyticsCore.sessionManager
                AnalyticsCore.checkActive(sessionManager)
                sessionManager.lifecycle.start()
                analyticsCore.uploads().fetchAppInstanceId(AtomicReference())
                val serviceClient = analyticsCore.uploads()
                val defaultParams = storageFlags.defaultParams.get()
                serviceClient.assertOnWorkerThread()
                serviceClient.ensureInitialized()
                val appMetadata = serviceClient.buildMetadata(false)
                serviceClient.runOnService(ServiceCall(serviceClient, appMetadata, defaultParams, 16))
            } else {
                // This branch only logs diagnostics.
                if (analyticsCore.isEnabled()) {
                    AnalyticsCore.checkPrepared(analyticsFlags)
                    if (!analyticsFlags.hasPermission("android.permission.INTERNET")) {
                        AnalyticsCore.checkInitialized(logger)
                        logger.error.log("App is missing INTERNET permission")
                    }
                    if (!analyticsFlags.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        AnalyticsCore.checkInitialized(logger)
                        logger.error.log("App is missing ACCESS_NETWORK_STATE permission")
                    }
                    val coreContext = analyticsCore.context
                    // Receiver and service registration are checked only when the context is not
                    // exempt and the config is not service-side.
                    if (!ContextInspector.of(coreContext).isExempt() && !config.isServiceSide()) {
                        if (!AnalyticsFlags.isReceiverEnabled(coreContext)) {
                            AnalyticsCore.checkInitialized(logger)
                            logger.error.log("AppMeasurementReceiver not registered/enabled")
                        }
                        if (!AnalyticsFlags.isServiceEnabled(coreContext)) {
                            AnalyticsCore.checkInitialized(logger)
                            logger.error.log("AppMeasurementService not registered/enabled")
                        }
                    }
                    AnalyticsCore.checkInitialized(logger)
                    logger.error.log("Uploading is not possible. App measurement disabled")
                }
            }
        }
        // This uses the same gates as the receiver registration. A new background thread is
        // started with the frontend as its target.
        if (zzpd.zza() && config.isFeatureEnabled(null, ConstraintsDefaults.triggerUris)) {
            AnalyticsCore.checkPrepared(analyticsFlags)
            analyticsFlags.assertOnWorkerThread()
            if (analyticsFlags.triggerMode() == 1L) {
                AnalyticsCore.checkActive(frontend)
                val backgroundRunnable = BackgroundRunnable(0)
                backgroundRunnable.target = frontend
                Thread(backgroundRunnable).start()
            }
        }
        // Marks start-up as finished; this is reached whether or not collection started.
        storageFlags.initFinished.set(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                // The completed future's value is passed to onSuccess. An ExecutionException is
                // unwrapped to its cause when it has one, and RuntimeExceptions and Errors go
                // straight to onFailure, so onSuccess runs only when getDone returned normally.
                val callback = target as ResultCallback
                val value: Any? = try {
                    FutureValues.getDone(payload as ListenableFuture<*>)
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    if (cause == null) {
                        callback.onFailure(e)
                        return
                    }
                    callback.onFailure(cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(value)
            }
            1 -> ContinuationSupport.intercept(payload as SuspendedCall)
                .resumeWith(android.support.v4.media.session.f_2.F(target as Exception))
            2 -> {
                // The future must hold ForegroundInfo, and a null result throws. That throw, and
                // any throwable from get or from queuing the update, ends in the catch below.
                val task = target as ForegroundTask
                try {
                    val info = (payload as SettableFuture<*>).get() as ForegroundInfo?
                        ?: throw IllegalStateException(
                            "Worker was marked important (" + task.spec.workerClassName +
                                ") but did not provide ForegroundInfo"
                        )
                    val workLogger = androidx.work.o_2.j()
                    val tag = ForegroundTask.TAG
                    val spec = task.spec
                    val worker = task.worker
                    workLogger.f(tag, "Updating notification for " + spec.workerClassName)
                    // The worker is flagged to run in the foreground before the update task is
                    // queued on the updater's task executor.
                    worker.setRunInForeground(true)
                    val resultFuture = task.future
                    val updater = task.updater
                    val workerContext = task.context
                    val id = worker.id
                    val future = SettableFuture<Void>()
                    val updateTask = ForegroundUpdateTask(updater, future, id, info, workerContext, 0)
                    updater.taskExecutor.execute(updateTask)
                    resultFuture.k(future)
                } catch (e: Throwable) {
                    task.future.j(e)
                }
            }
            3 -> (payload as ValueConsumer).accept(target)
            4 -> {
                // The connection's monitor is held while its fields change. A null binder fails
                // the connection with code 0 and the message "Null service connection".
                val connection = payload as ConnectionState
                val binder = target as IBinder?
                synchronized(connection) {
                    if (binder == null) {
                        connection.fail(0, "Null service connection")
                    } else {
                        try {
                            // A RemoteException while wrapping the binder fails the connection and
                            // returns before the state is set to 2.
                            connection.messenger = MessengerWrapper(binder)
                        } catch (e: RemoteException) {
                            connection.fail(0, e.message)
                            return
                        }
                        // Only after a messenger exists is the state set to 2 and a
                        // ConnectionRunnable queued on the owner's executor.
                        connection.state = 2
                        (connection.owner.executor as ScheduledExecutorService)
                            .execute(ConnectionRunnable(connection, 0))
                    }
                }
            }
            5 -> {
                // Every path through the try reports null to the callback, and the activity
                // hosting the target's web view is finished afterwards.
                val response = payload as Response
                val paymentCallback = PaymentCallbacks.getInstance().callback()
                try {
                    if (response.code == 200 && response.body != null) {
                        val body = response.body!!.string()
                        if (com.google.gson.f_2().b(PaymentResponse::class.java, body) == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                    paymentCallback.onResult(null)
                } catch (e: Exception) {
                    paymentCallback.onResult(null)
                }
                (((target as WebViewHolder).webView as PaytmWebView).context as Activity).finish()
            }
            6 -> {
                // The action button's icon is cleared and the panel re-laid out only when more
                // than one child of the double-button container passes ChildFilter.DEFAULT.
                val binding = payload as CardBottomPanelBinding
                val container = binding.containerStateDoubleButtons as ConstraintLayout
                if (SequenceUtils.count(
                        SequenceUtils.collect(SequenceUtils.filter(ChildViews(container, 2), ChildFilter.DEFAULT))
                    ) > 1
                ) {
                    (binding.actionButton as MaterialButton).setIconResource(0)
                    (target as CardBottomPanelView).requestLayout()
                }
            }
            7 -> (payload as Lifecycle).a(target as androidx.lifecycle.G0_2)
            8 -> {
                val task = target as com.google.firebase.storage.p_2
                // Bucket and path are formatted, the app's checkAlive runs, and then the reporter
                // receives the app context together with both strings.
                val bucket = StorageNames.formatBucket(task.o)
                val path = StorageNames.formatPath(task.p)
                val app = task.k.b.a
                app.checkAlive()
                (payload as TransferReporter).report(app.context, bucket, path)
            }
            9 -> {
                val callable = payload as Callable<*>
                // A TaskFailureException is passed on unchanged. Any other Exception is wrapped as
                // a TaskFailureException with code 13 and an internal-error message. The result is
                // set only when call returns normally.
                val source = target as TaskCompletionSource<Any?>
                val result: Any? = try {
                    callable.call()
                } catch (e: TaskFailureException) {
                    source.setException(e)
                    return
                } catch (e: Exception) {
                    source.setException(
                        TaskFailureException(13, e, "Internal error has occurred when executing ML Kit tasks")
                    )
                    return
                }
                source.setResult(result)
            }
            10 -> {
                val controller = target as AssistController
                val fragment = controller.fragment
                // Acts only when the fragment exists and is resumed, and logs the payload string
                // as the reason. A non-null view obtained from the fragment is then set to
                // visibility 8, which is View.GONE.
                if (fragment != null && fragment.isResumed) {
                    DebugLog.log(this, "Show Log Called :Minimizing Assist:Reason = " + (payload as String))
                    val view: View? = controller.fragment.O
                    if (view != null) {
                        view.visibility = 8
                    }
                }
            }
            11 -> {
                (payload as ScheduledComponent).ensureReady()
                // On the main thread, this same runnable is posted again to the component's
                // scheduler. Elsewhere, pendingTime is cleared before the check so that a repeated
                // run does nothing, and the target executes only if pendingTime was non-zero.
                if (ThreadChecker.isMainThread()) {
                    (payload as ScheduledComponent).scheduler().post(this)
                } else {
                    val pending = (target as DelayedRunnable).pendingTime != 0L
                    (target as DelayedRunnable).pendingTime = 0L
                    if (pending) {
                        (target as DelayedRunnable).execute()
                    }
                }
            }
            12 -> initializeMeasurement()
            13 -> {
                // Proposed DMA consent is stored only when its source takes precedence over the
                // stored source according to isHigherPrecedence; otherwise it is logged and
                // ignored.
                val frontend = target as MeasurementFrontend
                val storage = frontend.storage()
                storage.assertOnWorkerThread()
                storage.assertOnWorkerThread()
                val stored = ConsentSettings.parse(storage.sharedPreferences().getString("dma_consent_settings", null))
                val proposed = payload as ConsentSettings
                val storedSource = stored.source
                val proposedSource = proposed.source
                if (AppInfo.isHigherPrecedence(proposedSource, storedSource)) {
                    val editor = storage.sharedPreferences().edit()
                    editor.putString("dma_consent_settings", proposed.serialized)
                    editor.apply()
                    frontend.logger().verbose.log("Setting DMA consent. consent", proposed)
                    val core = frontend.core as AnalyticsCore
                    // With the dmaConsentService feature on, a ServiceRunnable is sent when the
                    // client does not use the remote service or the service version is at least
                    // 241200, and the method returns. Otherwise sendConsent(false) is called.
                    if (core.config.isFeatureEnabled(null, ConstraintsDefaults.dmaConsentService)) {
                        val client = core.uploads()
                        client.assertOnWorkerThread()
                        client.ensureInitialized()
                        if (!client.usesRemoteService() || client.flags().serviceVersion() >= 241200) {
                            val serviceClient = core.uploads()
                            serviceClient.assertOnWorkerThread()
                            serviceClient.ensureInitialized()
                            val serviceRunnable = ServiceRunnable(1)
                            serviceRunnable.client = serviceClient
                            serviceClient.runOnService(serviceRunnable)
                            return
                        }
                    }
                    core.uploads().sendConsent(false)
                } else {
                    frontend.logger().info.log("Lower precedence consent source ignored, proposed source", proposedSource)
                }
            }
            14 -> {
                // Reports true only when the core's collectionEnabled is explicitly true; both
                // null and false give false.
                val service = target as AppMeasurementDynamiteService
                val flags = service.a.flags
                AnalyticsCore.checkPrepared(flags)
                val core = service.a
                val explicitlyEnabled = core.collectionEnabled
                val enabled = explicitlyEnabled != null && explicitlyEnabled
                flags.returnBoolean(payload as zzdd, enabled)
            }
            15 -> (target as Maybe<*>).a(payload as ResultObserver)
            // A failure while removing already-installed splits is logged and swallowed.
            16 -> try {
                (target as SplitStorage).removeInstalled(payload as HashSet<String>)
            } catch (e: Exception) {
                Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e)
            }
            17 -> (target as RequestRelay).listener.onRequest(payload as RequestEvent)
            18 -> ((target as EmitterHolder).emitter as io.reactivex.rxjava3.core.m_2<Any?>).onSuccess(payload)
            // The registration is flagged as cancelled before it is removed from the set.
            19 -> {
                (payload as Registration).cancelled = true
                (target as RegistrationSet).registrations.remove(payload as Registration)
            }
            20 -> try {
                // Prefers the stop method that takes a reason string, and falls back to the one
                // without it when that method is null.
                val stopMethod = RecreationReflection.stopMethodWithReason
                if (stopMethod != null) {
                    stopMethod.invoke(payload, target, false, "AppCompat recreation")
                } else {
                    RecreationReflection.stopMethod.invoke(payload, target, false)
                }
            } catch (e: RuntimeException) {
                // Only a plain RuntimeException reporting a failed stop is passed on.
                if (e.javaClass == RuntimeException::class.java && e.message != null &&
                    e.message!!.startsWith("Unable to stop")
                ) {
                    throw e
                }
            } catch (e: Throwable) {
                // Throwables that are not RuntimeExceptions, such as reflection failures, are
                // logged here; RuntimeExceptions that fail the check above are dropped without a
                // log.
                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
            }
            else -> {
                // Any taskType outside 0 to 20 treats payload as a WorkDescriptor and, after
                // logging its id, schedules it through the target's delegate.
                val workLogger = androidx.work.o_2.j()
                val tag = PendingWorkScheduler.TAG
                val spec = payload as WorkDescriptor
                workLogger.f(tag, com.google.android.gms.internal.mlkit_common.a_2.q("Scheduling work ", spec.id))
                (target as PendingWorkScheduler).delegate.schedule(spec)
            }
        }
    }

    /**
     * Only case 0 has a custom description: the class's simple name joined to the callback's
     * string form. Every other case uses the default Object form.
     */
    override fun toString(): String {
        return when (taskType) {
            0 -> MeasurementInitializer::class.java.simpleName + "," + (target as ResultCallback)
            else -> super.toString()
        }
    }
}
