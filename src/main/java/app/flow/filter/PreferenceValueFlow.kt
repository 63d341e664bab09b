package app.flow.filter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored string under [key] at each change of the preferences, or null while it is unset:
 * [PreferenceFlow]'s variant 0 with [FilterCollector]'s mode 0, on their own so that
 * [SettingsRepository.observe] works while the merged classes' other cases are held.
 */
class PreferenceValueFlow(private val upstream: Flow<Preferences>, private val key: String) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { value -> collector.emit(value.get(stringPreferencesKey(key))) }
    }
}
