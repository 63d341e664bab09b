/*
 * Lists the Activity classes that ActivityLifecycleTracker counts as app activities.
 */
package app.lifecycle

import android.app.Activity
import kotlin.reflect.KClass

data class AppLifecycleWatcherConfig(val appActivities: List<KClass<out Activity>>)
