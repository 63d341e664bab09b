/*
 * Declares two Koin modules: one built from ModuleDeclarations(2), and one that registers
 * TaskLoader and ItemFetcher as factory definitions under ScopeRegistry's root scope qualifier,
 * each built by a ServiceFactory id.
 */
package app.di5

import app.fetch.ItemFetcher
import app.modules.ModuleDeclarations
import app.sytarel.continuations.TaskLoader
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import scope.registry.ScopeRegistry
import org.koin.dsl.module

@OptIn(KoinInternalApi::class)
object AppModules {
    val sharedModule: Module = module(moduleDeclaration = ModuleDeclarations(2))

    val viewModelModule: Module = module {
        val scopeQualifier = ScopeRegistry.rootScopeQualifier
        val kind = Kind.Factory
        // With the factory kind, every request constructs a new instance, and ItemFetcher's
        // definition (id 1) resolves TaskLoader through the entry above.
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(scopeQualifier, TaskLoader::class, null, ServiceFactory(0), kind)))
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(scopeQualifier, ItemFetcher::class, null, ServiceFactory(1), kind)))
    }
}
