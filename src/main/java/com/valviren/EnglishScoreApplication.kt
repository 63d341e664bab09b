/*
 * Sets up the application process: it gives CameraX the default Camera2 configuration, turns on
 * split-install code loading, adds a handler to ErrorLogger and starts the security provider
 * install in every process. Only in the app's main process does it go further. There it keeps the
 * payment publishable key in memory and in preferences, may launch the payment startup task,
 * starts the Koin container and loads the app, feature, screen, data, domain, UI and payment
 * modules. It then sets up Branch, connects the activity lifecycle tracker and launches background
 * startup work. Any other process skips all of this and only initialises InstallerPackageName.
 * MainActivity reads the preferences written here when the in-memory payment configuration is
 * missing.
 */
package com.valviren

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import appmodules.AppModule
import basemodules.BaseModule
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import commonmodules.CommonModule
import app.flow.sittings.EnvConfig
import datamodules.DataModules
import domainmodules.DomainModules
import featuremodules.CoreFeatureModule
import featuremodules.ExtraFeatureModule
import featuremodules.SharedFeatureModule
import install.InstallerPackageName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.form.ListEditLambda
import io.branch.referral.Branch
import logging.ErrorLogger
import logging.LogWriter
import main.BackgroundStartup
import app.core3.ProviderInstallListener
import monitoring.ConnectivityMonitor
import paymentmodules.PaymentModules
import payments.ExamSessionManager
import payments.PaymentClient
import payments.ReadError
import payments.StartupTask
import payments.StartupTaskRun
import screenmodules.ScreenModules
import app.lifecycle.ActivityLifecycleTracker
import app.ralletro.ProviderInstallListenerProvider
import app.ixsafen.KoinStartLambda
import com.google.android.gms.security.ProviderInstaller
import com.google.android.play.core.splitcompat.SplitCompat
import org.koin.android.ext.android.getKoin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import uimodules.UiModules

/**
 * Application entry point that also supplies the camera configuration through
 * CameraXConfig.Provider.
 */
class EnglishScoreApplication : Application(), CameraXConfig.Provider {

    /**
     * The listener is created the first time value is read, which happens in onCreate just before
     * the provider install is requested.
     */
    val providerInstaller = lazy(ProviderInstallListenerProvider())

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached so classes from installed feature splits
        // can be loaded by anything that runs later.
        SplitCompat.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        val logWriter = LogWriter()
        val handlers = ErrorLogger.handlers
        val handlerCount = handlers.count()
        // Puts a handler built around the log writer at index 1 of ErrorLogger's handler list. The
        // count is read before the insert, so it does not include the new handler.
        handlers.insert(1, ListEditLambda(handlerCount, 2, logWriter))
        val listener = providerInstaller.value as ProviderInstallListener
        // The provider install must be started from the main thread, and a null listener fails
        // there rather than later inside the task.
        ProviderInstaller.installIfNeededAsync(this, listener)

        val pid = android.os.Process.myPid()
        val activityManager =
            applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null or empty; in that case the loop is skipped and only the
        // installer package name is initialised.
        val runningProcesses = activityManager.runningAppProcesses
        if (runningProcesses != null && runningProcesses.isNotEmpty()) {
            for (runningAppProcess in runningProcesses) {
                // Only the app's main process sets up payments, dependencies and deep links
                if (runningAppProcess.pid == pid && packageName == runningAppProcess.processName) {
                    val appContext = applicationContext
                    val publishableKey = getString(R.string.stripe_live_key)
                    ExamSessionManager.instance = ExamSessionManager(publishableKey, null)
                    // Saves the key with a null account id so that MainActivity can rebuild the
                    // payment configuration from preferences when the static instance is null.
                    ReadError(appContext).prefs.edit()
                        .putString("key_publishable_key", publishableKey)
                        .putString("key_account_id", null)
                        .apply()
                    val startupTask = StartupTask(appContext, Dispatchers.IO)
                    // The startup task is launched only when PaymentClient.enabled is set, and it
                    // runs on the task's own scopeContext.
                    if (PaymentClient.enabled) {
                        CoroutineScope(startupTask.scopeContext)
                            .launch(block = StartupTaskRun(startupTask, null))
                    }

                    val dependencyProvider = KoinStartLambda(this)
                    // A second start inside the same process throws instead of replacing the
                    // running container. Definitions are registered on the container before it
                    // starts, inside Koin's lock, so no other thread sees a half-built container.
                    startKoin { dependencyProvider.invoke(this) }
                    val scope = getKoin()
                    // EnvConfig is resolved straight after the start block and before either
                    // loadKoinModules call, so only the definitions applied by that block are
                    // available at this point.
                    val envConfig = scope.get<EnvConfig>()
                    loadKoinModules(
                        listOf(
                            AppModule.module,
                            CoreFeatureModule.module,
                            SharedFeatureModule.module,
                            ExtraFeatureModule.module
                        )
                    )
                    val connectivityMonitor = GlobalContext.get().get<ConnectivityMonitor>()
                    when (connectivityMonitor.kind) {
                        0 -> connectivityMonitor.envConfig = envConfig
                        else -> connectivityMonitor.envConfig = envConfig
                    }
                    val baseModule = BaseModule.module
                    val commonModule = CommonModule.module
                    val collection = listOf(baseModule, commonModule)
                    // Each step puts the new list in front, so the final order is payment, UI,
                    // domain, data and screen modules, then the base and common modules.
                    val list = ScreenModules.modules + collection
                    val list1 = DataModules.modules + list
                    val list2 = DomainModules.modules + list1
                    val list3 = UiModules.modules + list2
                    loadKoinModules(PaymentModules.modules + list3 + emptyList())

                    Branch.enableLogging()
                    Branch.getAutoInstance(this)

                    val activityTracker = GlobalContext.get().get<ActivityLifecycleTracker>()
                    activityTracker.onShutdown = ::logShutDown
                    // Unregistering first keeps the same tracker from being registered twice if
                    // this code runs again in the same process.
                    unregisterActivityLifecycleCallbacks(activityTracker)
                    registerActivityLifecycleCallbacks(activityTracker)

                    // The work runs in GlobalScope on the default dispatcher, so no component
                    // lifecycle cancels it. The return that follows skips the installer
                    // initialisation below.
                    GlobalScope.launch(Dispatchers.Default, block = BackgroundStartup(2, null))
                    return
                }
            }
        }

        // Reached only when no running process has both this pid and the package name as its
        // process name.
        InstallerPackageName.initialize(this)
    }

    // Runs when the tracker reports that the app's activities have shut down.
    fun logShutDown() {
        Log.i("AppLifecycle", "App activities shut down")
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
