package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

class ActivityLifecycleTracker(config: AppLifecycleWatcherConfig) :
    Application.ActivityLifecycleCallbacks {
    val trackedActivities: List<KClass<out Activity>> =
        config.appActivities

    /**
     * Counts tracked activities created but not yet destroyed. Here it is only logged.
     */
    var trackedCount: Int = 0
    var started: Boolean = false

    var previousActivityRef: WeakReference<Activity?> = WeakReference(null)
    var currentActivityRef: WeakReference<Activity?> = WeakReference(null)

    // Called when the app activities shut down
    var onShutdown: (() -> Unit)? = null

    /**
     * Whether the Activity's class is one of the configured app activities.
     */
    fun Activity.isTracked(): Boolean {
        // The check uses the exact runtime class, so subclasses of a configured class do not
        // count.
        return trackedActivities.contains(this::class)
    }

    // Begin region - Activity Callbacks Overrides
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.isTracked()) trackedCount++
        Log.d(
            "AppLifecycle",
            "onActivityCreated(${activity.javaClass.simpleName}) count: $trackedCount"
        )

        val currentActivity = currentActivityRef.get()
        Log.d(
            "AppLifecycle",
            "onActivityCreated currentActivityRef: ${currentActivity?.javaClass?.simpleName} "
        )

        val isAppActivity = activity.isTracked()
        val isCurrentActivityTracked = currentActivity?.isTracked() ?: false
        // Every created Activity, tracked or not, gets FLAG_SECURE. This keeps its window out of
        // screenshots and off non-secure displays.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Start up once, when an app activity is created while no app activity is current.
        if (!started && isAppActivity && !isCurrentActivityTracked) {
            Log.d("AppLifecycle", "requires Start up, count $trackedCount")
            started = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(
            "AppLifecycle",
            "onActivityStarted(${activity.javaClass.simpleName}) count: $trackedCount"
        )

        // Whenever an Activity is started, we save the previous Activity reference and
        // overwrite the current Activity reference with the new Activity.
        previousActivityRef = WeakReference(currentActivityRef.get())
        // Weak references let tracked activities be collected without waiting for this tracker.
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(
            "AppLifecycle",
            "onActivityResumed(${activity.javaClass.simpleName}) count: $trackedCount"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(
            "AppLifecycle",
            "onActivityStopped(${activity.javaClass.simpleName}) count: $trackedCount"
        )
        val previousActivity = previousActivityRef.get()
        val currentActivity = currentActivityRef.get()

        // When the current Activity stops and a previous Activity exists,
        // the previous Activity becomes the current one again.
        if (previousActivity != null &&
            currentActivity != null &&
            currentActivity == activity
        ) {
            // previousActivityRef is left as is, so both references then point to the same
            // Activity.
            currentActivityRef = WeakReference(previousActivityRef.get())
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.isTracked()) trackedCount--
        Log.d(
            "AppLifecycle",
            "onActivityDestroyed(${activity.javaClass.simpleName}) count: $trackedCount"
        )

        // Forget the previous Activity when it is the one being destroyed.
        val previousActivity = previousActivityRef.get()
        if (previousActivity != null &&
            previousActivity == activity
        ) {
            previousActivityRef = WeakReference(null)
        }

        val currentActivity = currentActivityRef.get()
        Log.d(
            "AppLifecycle",
            "onActivityDestroyed currentActivityRef: ${currentActivity?.javaClass?.simpleName} "
        )
        // Shut down when the current Activity is not an app activity, or when it is the
        // destroyed Activity and is not being recreated for a configuration change.
        if (currentActivity == null ||
            currentActivity.isTracked() &&
            (currentActivity != activity || currentActivity.isChangingConfigurations)
        ) {
            // With no current Activity, nothing is shut down.
            return
        } else {
            Log.d("AppLifecycle", "requires shut down, count: $trackedCount")
            started = false
            // Clearing the current reference lets the next created app Activity trigger start-up
            // again.
            currentActivityRef = WeakReference(null)
            // With no callback set, shutdown only resets the state.
            onShutdown?.invoke()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(
            "AppLifecycle",
            "onActivityPaused(${activity.javaClass.simpleName}) count: $trackedCount"
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(
            "AppLifecycle",
            "onActivitySaveInstanceState(${activity.javaClass.simpleName}) count: $trackedCount"
        )
    }
    // End region - Activity Callbacks Overrides

    companion object
}
