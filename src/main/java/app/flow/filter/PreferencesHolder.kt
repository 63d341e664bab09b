/*
 * Exposes a Context's preferences `DataStore` through a member extension. The extension reads a
 * property held in the companion object and delegated to `settingsDataStore`, so every holder
 * reads the same delegated property.
 */
package app.flow.filter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.flow.filter.SettingsRepository.settingsDataStore

/**
 * Gives access to the preferences [DataStore] of a [Context].
 */
internal class PreferencesHolder {
    fun Context.getPreferences(): DataStore<Preferences> = preferences

    companion object {
        /**
         * The delegate lives in the companion, so it exists once for the class rather than once
         * per holder.
         */
        private val Context.preferences: DataStore<Preferences> by settingsDataStore
    }
}
