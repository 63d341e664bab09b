/*
 * Registers itself for activity lifecycle callbacks on the root-scope Application once the
 * dispatched flow starts being collected. It emits one TestStartedEvent right away and another on
 * every activity resume, each only while d_2.y(application) is false. Events travel through a
 * private shared flow, so only current collectors see them.
 */
package app.feature.writing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.face.result.TestStartedEvent
import app.logging3.logMessage
import app.logging3.logStarted
import app.source.AudioLoader
import app.upload.DispatchFunction
import com.bumptech.glide.d_2
import di.DependencyComponent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.slf4j.helpers.m_2

/**
 * Observes the application's activity lifecycle and emits a [TestStartedEvent] when an activity
 * is resumed, or right after registering, unless [d_2.y] holds for the application.
 */
internal class AppLifecycleObserver : DependencyComponent, Application.ActivityLifecycleCallbacks, AudioLoader {
    private val application =
        m_2.m().scopeRegistry.rootScope.get(null, null, Application::class) as Application

    /**
     * With no replay or buffer, emit suspends until all subscribers take the value, and a value
     * emitted with no subscriber is dropped.
     */
    private val lifecycleEvents = MutableSharedFlow<TestStartedEvent>()

    override suspend fun runInScope(dispatch: DispatchFunction) = coroutineScope {
        dispatch(
            lifecycleEvents.onStart {
                val observer = this@AppLifecycleObserver
                observer.logStarted()
                observer.logMessage("Registering ${AudioLoader.key(observer)} from app lifecycle.", null)

                application.registerActivityLifecycleCallbacks(observer)
                if (!d_2.y(application)) {
                    // Emitting from a separate coroutine lets onStart return so the collector can
                    // subscribe to the shared flow. An immediate emit with no subscriber would be
                    // lost.
                    GlobalScope.launch {
                        lifecycleEvents.emit(TestStartedEvent)
                    }
                }
            }
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * Fires on every resume, so each return to any activity can produce a new event.
     */
    override fun onActivityResumed(activity: Activity) {
        if (!d_2.y(application)) {
            GlobalScope.launch {
                lifecycleEvents.emit(TestStartedEvent)
            }
        }
    }
}
