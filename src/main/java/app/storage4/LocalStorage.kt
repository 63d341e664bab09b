package app.storage4

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Keeps key-value data in one private preferences file, so other apps cannot read it; the file
 * name must stay the same or stored values are lost.
 */
class LocalStorage : KoinComponent {
    private val context: Context by inject()
    private val prefs: SharedPreferences =
        get<Context>().getSharedPreferences("ES_KMP_LOCAL_STORAGE", Context.MODE_PRIVATE)

    /** The text kept under [key], or null when none is. */
    fun getString(key: String): String? = prefs.getString(key, null)

    /** Keeps [value] under [key], written before this returns (a backend switch ends the process next). */
    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    private companion object
}
