/*
 * Serves as a saved-state provider in one of two modes, chosen by the constructor. The registry
 * constructor (kind 0) registers itself under a fixed key and saves its set of class names as a
 * string list. The activity constructor (kind 1) only touches the activity's delegate and saves an
 * empty bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

// kind 0 keeps the class names to restore; kind 1 wraps an activity.
class SavedStateRestarter
    private constructor(
    val kind: Int,
    val payload: Any,
) : SavedStateProvider {
    override fun saveState(): Bundle =
        when (kind) {
            0 -> {
                // The cast holds for kind 0 because mutableSetOf returns a LinkedHashSet, and the
                // copied list keeps its insertion order.
                @Suppress("UNCHECKED_CAST")
                val classesToRestore = payload as LinkedHashSet<String>
                Bundle().apply { putStringArrayList("classes_to_restore", ArrayList(classesToRestore)) }
            }

            else -> {
                val host = payload as AppCompatActivity
                // Makes sure the activity's delegate has been created.
                host.delegate
                Bundle()
            }
        }

    constructor(registry: SavedStateRegistry) : this(kind = 0, payload = mutableSetOf<String>()) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: AppCompatActivity) : this(kind = 1, payload = activity)
}
