package scope.registry

import koin.IncludedLayouts
import qualifier.ScopeQualifier
import scope.Scope
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the root scope and the scopes registered for a Koin instance
 *
 */
class ScopeRegistry(@JvmField val koin: IncludedLayouts) {

    /**
     * Qualifiers of the registered scopes
     */
    @JvmField
    val scopes = HashSet<ScopeQualifier>()

    /**
     * Registered scopes by id
     */
    @JvmField
    val scopeMap = ConcurrentHashMap<String, Scope>()

    companion object {
        /**
         * Root scope qualifier
         */
        @JvmField
        val rootId = ScopeQualifier("_root_")
    }

    @JvmField
    val rootScope = Scope(rootId, "_root_", true, koin)

    /**
     * The root scope is registered at construction, so a new registry always holds exactly one
     * scope under the "_root_" id before any other is added.
     */
    init {
        scopes.add(rootId)
        scopeMap["_root_"] = rootScope
    }

}
