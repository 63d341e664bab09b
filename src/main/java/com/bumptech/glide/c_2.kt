package com.bumptech.glide

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.app.Application
import android.content.pm.PackageManager
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * The app's debug log of the proctoring and capture work, and the lead form fields' view lookups.
 */
object c_2 {
    /** The title string of a CEFR level (the score display's titles, by the level's name); UNKNOWN's, like its display value, empty. */
    @JvmStatic
    fun s(level: app.flow.sittings.CefrLevel): Int =
        app.modules.features.score.viewmodel.CefrTitle.values().firstOrNull { it.name == level.name }?.stringRes ?: com.valviren.R.string.empty_string

    @JvmStatic
    fun x(message: String) {
        Timber.d(message)
    }

    /** The view with [viewId] in [view]'s tree or the nearest ancestor's: the lead form's send button container seen from a field. */
    @JvmStatic
    fun o(viewId: Int, view: View): View? {
        var parent: View? = view
        while (parent != null) {
            parent.findViewById<View>(viewId)?.let { return it }
            parent = parent.parent as? ViewGroup
        }
        return null
    }

    /** Brings a focused form field on screen with room under it for the send button [container]. */
    @JvmStatic
    fun O(field: Any, view: View, container: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height + container.height))
    }
    /**
     * Whether the device can stream from its front and back cameras at once.
     */
    @JvmStatic
    fun v(): Boolean =
        GlobalContext.get().get<Application>().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_CONCURRENT)
}
