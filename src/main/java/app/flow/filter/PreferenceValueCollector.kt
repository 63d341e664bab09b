package app.flow.filter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/** FilterCollector's mode 0: forwards the string value that each upstream Preferences holds under [targetId]. */
class PreferenceValueCollector(
    val downstream: FlowCollector<Any?>,
    val targetId: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as Preferences).get(stringPreferencesKey(targetId)))
    }
}
