package app.sytarel.violation

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import org.koin.core.context.GlobalContext

/** The app's Json settings ([ConfigLambda]'s case 25), on their own so that a built module can use them. */
class JsonSetup : (JsonBuilder) -> Unit {
    override fun invoke(p1: JsonBuilder) {
        // Runs when Json is built, so every SerializersModule must already be registered in
        // Koin by then. With no modules, reduce would throw on an empty list, hence the empty
        // fallback.
        p1.run {
            ignoreUnknownKeys = true
            // Combine every SerializersModule registered in Koin, or fall back to an empty one
            serializersModule = GlobalContext.get().getAll<SerializersModule>()
                .takeIf { it.isNotEmpty() }
                ?.reduce { acc, module -> acc + module }
                ?: EmptySerializersModule()
        }
    }
}
