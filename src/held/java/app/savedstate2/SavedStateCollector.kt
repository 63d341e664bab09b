/*
 * Two-argument function with two behaviours. Variant 0 merges the saved states of a
 * CaptureLogPayload's registries into its stored saved states, while variant 1 returns its second
 * argument unchanged after checking the first argument's type.
 */
package app.savedstate2

import Gq.E_2

class SavedStateCollector(val variant: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        if (variant == 0) {
            p1 as FetchCertificateContinuation
            p2 as CaptureLogPayload
            val map = E_2.h0(p2.savedStates)
            val it = p2.registries.values.iterator()
            while (it.hasNext()) {
                val value = it.next()
                // Registries with shouldSave false add nothing, so an entry already stored under
                // their key stays as it was.
                if (value.shouldSave) {
                    val savedState = value.registry.saveState()
                    // An empty save removes the key, e.g. stored {a, b} where b now saves {}
                    // yields only {a}.
                    if (savedState.isEmpty()) {
                        map.remove(value.key)
                    } else {
                        map.put(value.key, savedState)
                    }
                }
            }
            // An empty merge result is returned as null rather than as an empty map.
            return if (map.isEmpty()) null else map
        }
        p1 as FetchCertificateContinuation
        return p2
    }

    companion object {
        val merger = SavedStateCollector(0)
        val passthrough = SavedStateCollector(1)
    }
}
