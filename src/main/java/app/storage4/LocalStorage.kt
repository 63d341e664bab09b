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

    private companion object
}
