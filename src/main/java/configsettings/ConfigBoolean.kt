package configsettings

/** A config key's default read as Remote Config reads a boolean: 1, true, t, yes, y and on are true. */
fun <T> T.toConfigBoolean(): Boolean =
    this as? Boolean ?: (toString().lowercase() in setOf("1", "true", "t", "yes", "y", "on"))
