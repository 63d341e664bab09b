/*
 * Holds one shared registry, built when the companion object is first loaded, that binds
 * ConfigProvider under the root qualifier to a singleton definition whose factory lambda creates a
 * ServiceFactory.
 */
package app.di6

import app.di5.ServiceFactory
import config.ConfigProvider
import definition.BeanDefinition
import definition.DefinitionKind
import injection.InstanceRegistry
import scope.registry.ScopeRegistry
import util.HashCombiner

public abstract class AppModule {

    public companion object {
        @JvmField
        public val module: InstanceRegistry = InstanceRegistry(false).also { registry ->
            val factory = HashCombiner.registerSingleton(
                BeanDefinition(
                    ScopeRegistry.rootQualifier,
                    ConfigProvider::class,
                    null,
                    { ServiceFactory() },
                    DefinitionKind.Singleton
                ),
                registry
            )
            // Queue the singleton for eager creation when the registry asks for it
            if (registry.eagerInit) {
                registry.addEagerInstance(factory)
            }
        }
    }
}
