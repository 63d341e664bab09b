package app.sytarel.violation

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import org.koin.core.context.GlobalContext

/**
 * The app's JSON settings (case 25 of [ConfigLambda], on its own so that the app's Json can be built
 * with it while the merged class is held).
 */
class JsonModulesConfig : (JsonBuilder) -> Unit {
    // Runs when Json is built, so every SerializersModule must already be registered in
    // Koin by then. With no modules, reduce would throw on an empty list, hence the empty
    // fallback.
    override fun invoke(p1: JsonBuilder) = p1.run {
        ignoreUnknownKeys = true
        // Combine every SerializersModule registered in Koin, or fall back to an empty one
        serializersModule = GlobalContext.get().getAll<SerializersModule>()
            .takeIf { it.isNotEmpty() }
            ?.reduce { acc, module -> acc + module }
            ?: EmptySerializersModule()
    }
}
