/*
 * Per-key state holder. It keeps values restored from an earlier save alongside providers
 * registered under each key. restoreValue hands back restored values one at a time, while
 * saveState combines the values not yet restored with fresh provider output and checks each
 * non-null value through the validator.
 */
package app.savedstate2

import Gq.E_2
import Gq.q_2
import at.b_2
import ks.n_2
import java.util.ArrayList
import java.util.LinkedHashMap

class StateRegistry(map: Map<String, Any?>?, val validator: Function1<Any?, Boolean>) :
    FormEvent {
    /**
     * A value here is read back as a List by restoreValue, so it must be a List or null.
     */
    val saved: LinkedHashMap<String, Any?>
    val providers: LinkedHashMap<String, ArrayList<Function0<Any?>>>

    init {
        saved = map?.let { E_2.h0(it) } ?: LinkedHashMap()
        providers = LinkedHashMap()
    }

    override fun isValid(p1: Any?): Boolean {
        return validator(p1)
    }

    override fun  restoreValue(key: String): Any? {
        // Values are consumed front-first: saved "k" = [a, b] returns a and keeps [b], the next
        // call returns b and drops the key, and a third call returns null.
        val list = saved.remove(key) as List<Any?>?
        if (list != null && list.isNotEmpty()) {
            if (list.size > 1) {
                saved.put(key, list.subList(1, list.size))
            }
            return list[0]
        }
        return null
    }

    override fun  registerProvider(key: String,provider:()->Any?): AvatarViewModel {
        // Keys that n_2.G0 rejects throw IllegalArgumentException before anything is stored.
        if (n_2.G0(key)) {
            throw IllegalArgumentException("Registered key is empty or blank".toString())
        }
        val map = providers
        var list = map[key]
        if (list == null) {
            list = ArrayList()
            map.put(key, list)
        }
        // Several providers may share one key; they are kept in registration order, which decides
        // the list order in saveState.
        list.add(provider)
        return b_2(this,key,provider)
    }

    override fun  saveState(): Map<String, Any?> {
        // Starts from the values not yet restored, so those survive a save even without a
        // provider.
        val map = E_2.h0(saved)
        val providersIterator = providers.iterator()
        while (providersIterator.hasNext()) {
            val entry = providersIterator.next()
            val key = entry.key as String
            val list = entry.value as ArrayList<Function0<Any?>>
            // A single provider that returns null leaves the key untouched, so any restored value
            // still stored under it is kept.
            if (list.size == 1) {
                val value = list[0].invoke()
                if (value != null) {
                    if (!isValid(value)) {
                        throw IllegalStateException("item can't be saved")
                    } else {
                        map.put(key, q_2.U(value))
                    }
                }
            } else {
                // With several providers, or with none, the key is always overwritten by a list in
                // provider order; null results stay as elements, and an empty provider list stores
                // an empty list.
                val size = list.size
                val result = ArrayList<Any?>(size)
                for (valueIndex in 0 until size) {
                    val providerValue = list[valueIndex].invoke()
                    if (providerValue != null && !isValid(providerValue)) {
                        throw IllegalStateException("item can't be saved")
                    }
                    result.add(providerValue)
                }
                map[key] = result
            }
        }
        return map
    }
}
