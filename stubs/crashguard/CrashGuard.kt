// Stand-in for the Facebook SDK's crash shield (facebook-core, an outside analytics service): an
// object that has thrown inside a guarded call is marked crashing, and later guarded calls skip it.
package crashguard

import android.util.Log
import java.util.Collections
import java.util.IdentityHashMap

object CrashGuard {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())

    @JvmStatic
    fun isCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    @JvmStatic
    fun handle(o: Any, e: Throwable) {
        synchronized(crashing) { crashing.add(o) }
        Log.w("CrashGuard", "Marked crashing: ${o.javaClass.name}", e)
    }
}
