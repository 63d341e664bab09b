/*
 * Describes a screen view as a two-entry map with the class name and the screen's name; no base
 * session entries are included.
 */
package app.exam.events

import app.analytics.screen.ScreenViewEvent
import api.mapping.MapConvertible

internal data class ExamScreenViewEvent(
    val screenName: ScreenViewEvent,
    val className: String,
) : MapConvertible {

    override fun toMap(): Map<String, Any?> = hashMapOf<String, Any?>().apply {
        this["screen_view_class"] = className
        this["screen_view_display_name"] = screenName.name
    }
}
