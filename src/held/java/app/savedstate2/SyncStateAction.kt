/*
 * Zero-argument action with two modes chosen by the constructor used. Mode 0 copies a registry,
 * key, saver, value and inputs onto a FetchCertificateContinuation and re-registers it when the
 * registry or key has changed. Mode 1 reads the current values of five StateFlows and passes them
 * to a five-argument transform.
 */
package app.savedstate2

import Tq.l_2
import androidx.camera.view.v_2
import at.b_2
import kotlinx.coroutines.flow.StateFlow

class SyncStateAction private constructor(
    val mode: Int, val value: Any?,
    val stateA: Any?, val stateB: Any?, val stateC: Any?, val stateD: Any?, val stateE: Any?
) : Function0<Any?> {

    constructor(
        transform: l_2,
        flow: StateFlow<*>,
        flow1: StateFlow<*>,
        flow2: StateFlow<*>,
        flow3: StateFlow<*>,
        flow4: StateFlow<*>
    ) : this(1, transform, flow, flow1, flow2, flow3, flow4)

    /**
     * The arguments go into these slots: value to value, holder to stateA, saver to stateB,
     * registry to stateC, key to stateD, inputs to stateE.
     */
    constructor(
        holder: FetchCertificateContinuation,
        saver: v_2?,
        registry: FormEvent?,
        key: String,
        value: Any?,
        inputs: Array<Any?>?
    ) : this(0, value, holder, saver, registry, key, inputs)

    override fun invoke(): Any? {
        if (mode == 0) {
            val c = stateA as FetchCertificateContinuation
            var needsReset = false
            // The registry is compared by identity and the key by equality; only a change in one
            // of these forces re-registration, while changes to saver, value or inputs never do.
            if (c.registry !== stateC as FormEvent?) {
                c.registry = stateC as FormEvent?
                needsReset = true
            }
            if (c.key != stateD) {
                c.key = stateD as String
                needsReset = true
            }
            c.saver = stateB as v_2?
            c.value = value
            c.inputs = stateE as Array<Any?>?
            if (c.entry != null && needsReset) {
                (c.entry as b_2).z()
                c.entry = null
                c.register()
            }
            return Unit
        }

        // The values are snapshots taken at call time; nothing is collected, so later emissions
        // need another call.
        val a = (stateA as StateFlow<*>).getValue()
        val b = (stateB as StateFlow<*>).getValue()
        val c = (stateC as StateFlow<*>).getValue()
        val d = (stateD as StateFlow<*>).getValue()
        val e = (stateE as StateFlow<*>).getValue()
        return (value as l_2).invoke(a, b, c, d, e)
    }

}
