package app.window

import android.app.Activity
import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import app.compose.view.DecorViewAttachListener
import app.thumbnail.loader.ThumbnailLoader
import app.util.holder.ValueHolder
import app.wrapper.LayoutInfoDispatch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * [ThumbnailLoader] backed by an optional [WindowExtension]. It keeps the last known
 * [WindowLayoutInfo] of every registered [Activity].
 */
class WindowLayoutRepository(val extension: WindowExtension?) : ThumbnailLoader {
    /*
        Registered listeners. When the last listener of an Activity is removed, the Activity is
        unregistered from the [WindowExtension].
     */
    val listeners = CopyOnWriteArrayList<ListenerRegistration>()

    /**
     * @see [ThumbnailLoader.setResultCallback]
     *
     * Removes every registration of [consumer].
     */
    override fun setResultCallback(consumer: Consumer<WindowLayoutInfo>) {
        // No extension means no Activity was ever registered with it, so there is nothing to
        // remove.
        synchronized(lock) {
            val ext = extension ?: return

            val listenerRegistrations =
                listeners.filterTo(ArrayList()) {
                    // Identity comparison, so a consumer registered for several Activities loses
                    // every registration in one call.
                    it.consumer === consumer
                }
            // Removed before the check below so an Activity whose only consumers were these counts
            // as no longer listening.
            listeners.removeAll(listenerRegistrations)

            listenerRegistrations.forEach { listenerRegistration ->
                val activity = listenerRegistration.activity
                val activityStillListening =
                    listeners.any {
                        it.activity == activity
                    }
                // The Activity stays registered with the extension while any other consumer still
                // listens to it.
                if (activityStillListening) {
                    return@forEach
                }
                ext.removeWindowLayoutInfoListener(activity)
            }
        }
    }

    /**
     * @see [ThumbnailLoader.loadThumbnail]
     *
     * The first call for an [Activity] registers it with the [WindowExtension]. A later consumer
     * of the same Activity is handed its last known [WindowLayoutInfo] on its executor, if there
     * is one. A [Context] that is not an Activity, or a missing extension, gets an empty
     * [WindowLayoutInfo].
     */
    override fun loadThumbnail(
        context: Context,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        // A non-Activity context is answered at once on the calling thread, without taking the
        // lock.
        val safeActivity = context as? Activity
        if (safeActivity == null) {
            consumer.accept(WindowLayoutInfo(emptyList()))
            return
        }

        lock.withLock {
            val ext = extension // Make a local copy
            if (ext == null) {
                consumer.accept(WindowLayoutInfo(emptyList()))
                return
            }
            // Checked before the new registration is added, otherwise every consumer would look
            // like a later one.
            val activityAlreadyListening =
                listeners.any {
                    it.activity == safeActivity
                }
            val listenerRegistration =
                ListenerRegistration(
                    activity = safeActivity,
                    executor = executor,
                    consumer = consumer
                )
            listeners.add(listenerRegistration)
            if (activityAlreadyListening) {
                // The earliest registration of this Activity holds the info; it is null until a
                // layout has been recorded, and then the new consumer gets nothing here.
                val latestInfo =
                    listeners.firstOrNull {
                        safeActivity == it.activity
                    }?.lastKnownThumbnail

                if (latestInfo != null) {
                    listenerRegistration.lastKnownThumbnail = latestInfo
                    // Delivered on the consumer's own executor rather than on the calling thread.
                    executor.execute(LayoutInfoDispatch(listenerRegistration, latestInfo, 16))
                }
            } else {
                // Startup, try to fetch the window token
                val windowToken = safeActivity.window?.attributes?.token
                // The token is null before the window is attached, so registration is deferred to
                // the decor view's attach.
                if (windowToken != null) {
                    ext.registerWindow(windowToken, safeActivity)
                } else {
                    // The window token is likely not available yet, wait for the view to attach
                    val listener = DecorViewAttachListener(ext, safeActivity)
                    val decorView = safeActivity.window.decorView
                    decorView.addOnAttachStateChangeListener(listener)
                }
            }
        }
    }

    companion object {
        /**
         * Held by the companion, so every repository instance shares this one lock.
         */
        @JvmField
        val lock = ReentrantLock()

        @Volatile
        @JvmField
        var instance: WindowLayoutRepository? = null
    }

    init {
        // Declared last, so listeners is already initialized when this instance is handed to the
        // extension.
        extension?.setLayoutCallback(ValueHolder(this, 10))
    }
}
