package ui.drawable

import android.os.Handler
import android.os.Looper

/** Creates a [Handler] bound to the main looper. */
internal val createMainHandler: () -> Handler = { Handler(Looper.getMainLooper()) }
