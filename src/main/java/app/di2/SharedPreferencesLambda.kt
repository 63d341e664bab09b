package app.di2

import android.content.Context
import org.koin.core.scope.Scope

/**
 * Opens a preferences file through the Context of the scope held in [target]: [DefinitionLambda]'s
 * case 0, on its own so that the local key-value store can be built while the merged class's other
 * cases wait on held classes.
 */
class SharedPreferencesLambda(val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val name = p1 as String
        val mode = p2 as Int
        // Preferences are opened through the Context resolved from the scope held in
        // target. p1 is the file name and p2 the mode.
        return (target as Scope).get<Context>().getSharedPreferences(name, mode)
    }
}
