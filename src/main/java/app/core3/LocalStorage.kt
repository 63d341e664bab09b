/*
 * Implements installation storage on a private preference file named ES_LOCAL_STORAGE, fetched
 * through the injected provider on every call. Each operation wraps its outcome in a Result and
 * turns any thrown error into a failure instead of throwing, including an unsupported value type
 * or a failed cast of the provider's return.
 */
package app.core3

import android.content.Context
import android.content.SharedPreferences
import app.manifest.InstallationStorage
import com.valviren.mpp.domain.core.errors.ValueNotFoundException

internal class LocalStorage(private val storageProvider: (Any?, Any?) -> Any?) : InstallationStorage {
    companion object {}

    override fun getValue(key: String): Result<Any> {
        try {
            val sharedPreferences = storageProvider.invoke("ES_LOCAL_STORAGE", Context.MODE_PRIVATE) as SharedPreferences
            // An absent key gives a ValueNotFoundException failure rather than a null success.
            if (!sharedPreferences.contains(key)) {
                return Result.failure(ValueNotFoundException("No value for key -> $key"))
            }
            val value = sharedPreferences.all[key]!!
            return Result.success(value)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
    }

    override fun putValue(value: Any, key: String): Result<Unit> {
        try {
            val sharedPreferences = (storageProvider.invoke("ES_LOCAL_STORAGE", Context.MODE_PRIVATE) as SharedPreferences).edit()
            // Only Int, Boolean, String, Long and Float are stored; a Double, for example, fails
            // with "Double Not supported".
            when (value) {
                is Int -> sharedPreferences.putInt(key, value)
                is Boolean -> sharedPreferences.putBoolean(key, value)
                is String -> sharedPreferences.putString(key, value)
                is Long -> sharedPreferences.putLong(key, value)
                is Float -> sharedPreferences.putFloat(key, value)
                else -> throw Exception(value.javaClass.simpleName + " Not supported")
            }
            // Writes synchronously but ignores commit's boolean result, so a write that is not
            // persisted still reports success.
            sharedPreferences.commit()
            return Result.success(Unit)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
    }

    override fun removeValue(key: String): Result<Unit> {
        try {
            val sharedPreferences = storageProvider.invoke("ES_LOCAL_STORAGE", Context.MODE_PRIVATE) as SharedPreferences
            // Removing an absent key does nothing and still succeeds; a real removal is applied
            // asynchronously.
            if (sharedPreferences.contains(key)) {
                val edit = sharedPreferences.edit()
                edit.remove(key)
                edit.apply()
            }
            return Result.success(Unit)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
    }
}
