package app.source

import com.bumptech.glide.c_2

/** The app's debug log line for a proctoring service, tagged with its class. Written from its caller (`ActivityRegistration`). */
fun Any.logDebug(message: String) = c_2.x("${this::class.simpleName}| $message")
