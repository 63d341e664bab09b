/*
 * Runs one of many unrelated deferred actions, picked by the integer kind fixed at construction,
 * against the single object held in target. run() casts target to the type its kind expects, so
 * kind and target must be paired correctly or the cast throws ClassCastException. The secondary
 * constructors only store target; two of them fix kind at 14 (upload trigger) and 16 (upload
 * service setup). Some kinds chain: kind 8 posts a new kind-7 runner that wraps this runner onto
 * the UI thread. Kinds 3, 5 and 24 share one body for three template fragments.
 */
package app.tasks

import android.content.Context
import android.os.Messenger
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MotionEvent
import android.view.Window

import androidx.constraintlayout.helper.widget.Carousel
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import com.valviren.features.languagetest.templates.zalvovan.ZalvoVanTemplateFragment
import com.valviren.features.languagetest.templates.gapfillparagraph.GapFillParagraphTemplateFragment
import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer
import com.valviren.features.languagetest.templates.listening.ListeningTemplateFragment
import com.google.android.gms.common.internal.K_2
import com.google.android.material.textfield.TextInputLayout

import app.sittings.SittingsStateCollector

import java.lang.ref.ReferenceQueue
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

import app.analytics3.PaddingDefaults
import app.analytics3.UploadTrigger
import app.analytics3.CertificateStoreFunctionPair
import app.analytics3.UploadPreferences
import app.analytics3.ActivityLifecycleTracker
import app.analytics3.AnalyticsCore
import app.analytics3.PaymentMethodComposables
import app.analytics3.ScheduledTask
import app.analytics3.AnalyticsTask
import app.analytics3.UploadQueue
import app.analytics3.UploadService
import app.analytics3.UploadPolicy
import app.analytics3.AnalyticsFlags
import app.analytics3.AnalyticsStore

import app.completion.CompletionObserver
import app.execution.PostExecuteHandler
import app.forwarding.CompletionForwarder
import app.graphics.StatefulDrawable
import app.listeners.TemplateLayoutListener
import app.logging.DebugLog
import app.menu.PanelMenu
import app.messaging.MessengerClient
import app.easypay.callbacks.JsEvaluationHolder
import app.easypay.callbacks.OtpDetectionState
import app.easypay.callbacks.StringResultCallback
import app.progress.ProgressListener
import app.references.TrackedReference
import app.splitcompat.SplitCompatInstaller
import app.splitreceiver.BroadcastReceiverController
import app.templates.BottomSheetTemplateFragment
import app.updates.UpdateScheduler
import app.upload.UploadServiceArgs
import app.wakelock.WakeLockRecord

/**
 * kind selects the branch in run(); any value outside 0 to 26 falls to the else branch, which
 * expects a MessengerClient.
 */
class DeferredTaskRunner(@JvmField val kind: Int) : Runnable {
    /**
     * Object the chosen branch casts and acts on; it is set after the primary constructor, so it
     * is null until one of the constructors below assigns it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only the fragment is kept as target; the container is not stored.
     */
    constructor(container: BottomSheetTemplateContainer, fragment: BottomSheetTemplateFragment, kind: Int) : this(kind) {
        this.target = fragment
    }

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Always produces kind 14, whose branch calls processQueue on the trigger's service.
     */
    constructor(trigger: UploadTrigger, flag: Boolean) : this(14) {
        this.target = trigger
    }

    /**
     * Always produces kind 16, which builds and opens the upload components of the given service.
     */
    constructor(service: UploadService, args: UploadServiceArgs) : this(16) {
        this.target = service
    }

    override fun run() {
        when (kind) {
            0 -> {
                val delegate = target as androidx.appcompat.app.a_2
                // Each tested bit of k1 leads to one K call: k1 = 0x1001 calls K(0) then K(108),
                // and k1 = 0 calls neither; both fields are reset afterward in every case.
                if ((delegate.k1 and 1) != 0) {
                    delegate.K(0)
                }
                if ((delegate.k1 and 0x1000) != 0) {
                    delegate.K(108)
                }
                delegate.j1 = false
                delegate.k1 = 0
            }
            1 -> {
                val delegate = target as androidx.appcompat.app.b_2
                val callback = delegate.b
                // Item updates are suspended while the menu is rebuilt and resumed in finally, so
                // they come back even if a callback throws.
                val menu: Menu = delegate.D()
                val panelMenu = menu as? PanelMenu
                panelMenu?.suspendItemUpdates()
                try {
                    menu.clear()
                    // If either panel callback returns false, the menu is cleared again so no
                    // partly built items remain.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    panelMenu?.resumeItemUpdates()
                }
            }
            2 -> {
                // Slides the drawer out to its peek position and cancels touches on the children.
                val callback = target as androidx.drawerlayout.widget.a_2
                val peekedLeft = callback.c.o
                val drawerLocked = callback.b == Gravity.LEFT
                val drawer = if (drawerLocked) callback.e.d(Gravity.LEFT) else callback.e.d(Gravity.RIGHT)
                // Worked example: a left drawer 300 wide with peekedLeft 20 gives newLeft = -280;
                // for a right drawer in a layout 1080 wide it gives 1060.
                val newLeft = if (drawerLocked) (drawer?.let { -it.width } ?: 0) + peekedLeft else callback.e.width - peekedLeft
                if (drawer != null) {
                    // Continues only while the drawer is still further out of view than newLeft: a
                    // left drawer at -300 proceeds, one already at -280 or beyond returns.
                    if (!(drawerLocked && drawer.left < newLeft || !drawerLocked && drawer.left > newLeft)) {
                        return
                    }
                    // Moving the drawer is skipped unless the value from g for it equals
                    // STATE_IDLE.
                    if (callback.e.g(drawer) != DrawerLayout.STATE_IDLE) {
                        return
                    }
                    val lp = drawer.layoutParams as DrawerLayout.LayoutParams
                    callback.c.u(newLeft, drawer, drawer.top)
                    // Marks the layout params of the moved drawer after u has been given the new
                    // left edge.
                    lp.c = true
                    callback.e.invalidate()
                    val otherDrawer = if (callback.b == Gravity.LEFT) callback.e.d(Gravity.RIGHT) else callback.e.d(Gravity.LEFT)
                    if (otherDrawer != null) {
                        callback.e.b(otherDrawer, true)
                    }
                    // t guards the cancel burst so it is sent once; it is set true only after
                    // every child has received the event.
                    if (!callback.e.t) {
                        val now = SystemClock.uptimeMillis()
                        val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                        // One ACTION_CANCEL event is shared by all children and recycled only
                        // after the last dispatch.
                        repeat(callback.e.childCount) { i -> callback.e.getChildAt(i).dispatchTouchEvent(event) }
                        event.recycle()
                        callback.e.t = true
                    }
                }
            }
            3 -> {
                val fragment = target as ZalvoVanTemplateFragment
                // The listener, built with code 6, is assigned before dataReady is set; kinds 5
                // and 24 repeat these two steps for their own fragment types.
                fragment.binding().rootTemplate.templateLayoutListener = TemplateLayoutListener(fragment, 6)
                fragment.binding().rootTemplate.dataReady = true
            }
            4 -> {
                val viewPager = target as ViewPager
                // The scroll state is set to idle before q is called.
                viewPager.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                viewPager.q()
            }
            5 -> {
                val fragment = target as GapFillParagraphTemplateFragment
                fragment.binding().rootTemplate.templateLayoutListener = TemplateLayoutListener(fragment, 6)
                fragment.binding().rootTemplate.dataReady = true
            }
            6 -> {
                val endIconView = (target as TextInputLayout).c.g_2
                // The click is performed first, then running drawable state transitions on the
                // icon are jumped to their end state.
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }
            7 -> {
                // Here target is the kind-8 runner that posted this one, so the OTP state is
                // reached through its target.
                val outer = target as DeferredTaskRunner
                if ((outer.target as OtpDetectionState).controller.activity != null) {
                    DebugLog.log(this, "About to fire OTP not detcted ")
                    // onOtpNotDetected fires only when the activity is not finishing, the fragment
                    // is still added, and no OTP was received.
                    if ((outer.target as OtpDetectionState).let { it.controller.activity.isFinishing().not() && it.controller.fragment.isAdded() && it.controller.otpReceived.not() }) {
                        DebugLog.log(this, "OTP not detcted ")
                        (outer.target as OtpDetectionState).controller.onOtpNotDetected()
                    }
                }
            }
            8 -> {
                (target as OtpDetectionState).controller.activity?.runOnUiThread(DeferredTaskRunner(this, 7))
            }
            9 -> {
                val bridge = (target as JsEvaluationHolder).bridge
                // The script is evaluated in the bridge's WebView and its string result goes to a
                // StringResultCallback of kind 9.
                bridge.webView.evaluateJavascript(bridge.script, StringResultCallback(9))
            }
            10 -> {
                val drawable = target as StatefulDrawable
                // The state is applied before invalidateSelf so the redraw uses it.
                drawable.applyState(true)
                drawable.invalidateSelf()
            }
            11 -> {
                val scheduler = target as UpdateScheduler
                // scheduled is cleared before performUpdate runs, so it reads false during the
                // update.
                scheduler.scheduled = false
                scheduler.performUpdate()
            }
            12 -> {
                val carousel = target as Carousel
                carousel.q.setProgress(0.0f)
                val position = carousel.p
                throw NullPointerException()
            }
            13 -> {
                val observer = target as CompletionObserver
                // dispose runs in finally, so the disposable is released even if onComplete
                // throws; kind 21 does the same for a CompletionForwarder.
                try {
                    observer.downstream.onComplete()
                } finally {
                    observer.disposable.dispose()
                }
            }
            14 -> {
                val trigger = target as UploadTrigger
                trigger.service.processQueue()
            }
            15 -> {
                val event = target as PaymentMethodComposables
                val holder = event.callbackHolder
                (holder.owner as ActivityLifecycleTracker).checkThread()
                val tracker = holder.owner as ActivityLifecycleTracker
                tracker.logger().debugLog.log("Application going to the background")
                // The background flag is written both to preferences and to the tracker field
                // before the session is handled.
                tracker.preferences().inBackground.set(true)
                tracker.checkThread()
                tracker.isInBackground = true
                val core = tracker.app as AnalyticsCore
                // When the config is restricted the session is left alone, but the backgrounded
                // timestamp is still logged below.
                if (!core.config.isRestricted()) {
                    val sessionEndFirst = core.config.isEnabled(null, AnalyticsFlags.SESSION_END_FIRST)
                    val eventTime = event.eventTimeMillis
                    val sessionTracker = tracker.sessionTracker
                    // The flag only sets the order: true ends the session and then cancels the
                    // scheduled task, false cancels first and then ends it; eventTimeMillis is the
                    // end time in both.
                    if (sessionEndFirst) {
                        sessionTracker.endSession(eventTime, false, false)
                        (sessionTracker.scheduledTask as ScheduledTask).cancel()
                    } else {
                        (sessionTracker.scheduledTask as ScheduledTask).cancel()
                        sessionTracker.endSession(eventTime, false, false)
                    }
                }
                // This logs timestampMillis, a different field from the eventTimeMillis used to
                // end the session.
                tracker.logger().verboseLog.logValue("Application backgrounded at: timestamp_millis", event.timestampMillis)
            }
            16 -> {
                val service = target as UploadService
                service.scheduler().checkThread()
                // Components are built in a fixed order: state collector, store, certificate store
                // on the environment, preferences, policy, padding defaults, queue, then trigger,
                // each initialized before being stored on the service.
                service.sittingsCollector = SittingsStateCollector(service)
                val store = AnalyticsStore(service)
                store.initialize()
                service.store = store
                val environment = service.environment()
                val certificateStore: CertificateStoreFunctionPair = service.certificateStore
                K_2.i(certificateStore)
                environment.certificateStore = certificateStore
                val preferences = UploadPreferences(service)
                preferences.initialize()
                service.preferences = preferences
                val policy = UploadPolicy(service)
                policy.initialize()
                service.policy = policy
                val softInput = PaddingDefaults(service)
                softInput.initialize()
                service.paddingDefaults = softInput
                val halfway = UploadQueue(service)
                halfway.initialize()
                service.queue = halfway
                service.trigger = UploadTrigger(service)
                // A mismatch between initialized and expected component counts is only logged; the
                // service is still marked initialized.
                if (service.initializedComponents != service.expectedComponents) {
                    service.logger().errorLog.logValues("Not all upload components initialized", service.initializedComponents, service.expectedComponents)
                }
                service.initialized = true
                service.scheduler().checkThread()
                UploadService.checkInitialized(service.store)
                service.store.open()
                // A first run time of 0 is treated as unset and replaced with the current
                // wall-clock time, so it is recorded once.
                if (service.preferences.firstRunTime.get() == 0L) {
                    service.preferences.firstRunTime.set(System.currentTimeMillis())
                }
                // The queue is processed only after the store is opened and the first run time is
                // set.
                service.processQueue()
            }
            17 -> {
                val core = target as AnalyticsCore
                val validator = core.validator
                AnalyticsCore.requireValidator(validator)
                validator.checkThread()
                // Only an eligibility state of exactly 1 starts processing; it runs on a new
                // thread with an AnalyticsTask of kind 3 targeting the processor, and any other
                // value just logs.
                if (validator.eligibilityState() == 1L) {
                    val processor = core.processor
                    AnalyticsCore.requireProcessor(processor)
                    Thread(AnalyticsTask(3).also { it.target = processor }).start()
                } else {
                    val logger = core.logger
                    AnalyticsCore.requireLogger(logger)
                    logger.infoLog.log("registerTrigger called but app not eligible")
                }
            }
            18 -> {
                // Drains the reference queue for as long as the thread runs.
                val listener = target as ProgressListener
                while (true) {
                    try {
                        // remove() blocks until a reference is enqueued; each one is cast to
                        // TrackedReference and passed to the listener.
                        listener.onReferenceCleared((listener.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            19 -> {
                val context = target as Context
                val old: AtomicReference<*> = SplitCompatInstaller.instanceRef
                try {
                    val controller = BroadcastReceiverController.getInstance(context)
                    // Setting alwaysOn and updating registration happen under the controller's
                    // monitor, so other code synchronized on it sees both steps together.
                    synchronized(controller) {
                        controller.alwaysOn = true
                        controller.updateRegistration()
                    }
                } catch (e: SecurityException) {
                    // A SecurityException from getting or updating the controller is logged and
                    // not rethrown.
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.")
                }
            }
            20 -> {
                try {
                    (target as SplitCompatInstaller).storage.cleanup()
                } catch (e: Exception) {
                    // Any exception from cleanup is logged with its stack trace and not rethrown.
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e)
                }
            }
            21 -> {
                val forwarder = target as CompletionForwarder
                try {
                    forwarder.downstream.onComplete()
                } finally {
                    forwarder.disposable.dispose()
                }
            }
            22 -> {
                (target as PostExecuteHandler).delegate.callMethod("onPostExecuteInner")
            }
            23 -> {
                (target as androidx.work.k_2<*>).cancel(true)
            }
            24 -> {
                val fragment = target as ListeningTemplateFragment
                fragment.binding().rootTemplate.templateLayoutListener = TemplateLayoutListener(fragment, 6)
                fragment.binding().rootTemplate.dataReady = true
            }
            25 -> {
                val wakeLock = target as WakeLockRecord
                // The whole check and release run under the record's lock, so other users of that
                // lock cannot change the hold between the steps.
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.release()
                        // If one release leaves the lock held, the count is forced to 1 before
                        // releaseFully, so nested acquires do not keep it held.
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1
                            wakeLock.releaseFully()
                        }
                    }
                }
            }
            26 -> {
                val json = target as JSONObject
                com.bumptech.glide.c_2.e(com.bumptech.glide.c_2.d("", json))
            }
            else -> {
                val client = target as MessengerClient
                // Removes this client's entry from the owner's clients, keyed by the binder of the
                // connection's Messenger.
                client.owner.clients.remove((client.connection.messenger as Messenger).binder)
            }
        }
    }

}
