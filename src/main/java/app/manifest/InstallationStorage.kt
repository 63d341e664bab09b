package app.manifest

/**
 * The app's local key-value store (LocalStorage): each call returns its failure as a Result; a
 * missing key fails with ValueNotFoundException.
 */
interface InstallationStorage {
    fun getValue(key: String): Result<Any>
    fun putValue(value: Any, key: String): Result<Unit>
    fun removeValue(key: String): Result<Unit>
}

/** The value under key as a T; a value of another type is a failure. */
inline fun <reified T> InstallationStorage.readValue(key: String): Result<T> =
    getValue(key).mapCatching { it as T }

fun InstallationStorage.writeValue(value: Any, key: String): Result<Unit> = putValue(value, key)
