/*
 * Builds one Koin module when the companion is initialized and keeps it in koinModule, so callers
 * can obtain AuthenticationRepository either by its own type or by LogoutProvider.
 */
package app.auth.state

import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider
import di.ModuleDefinitions
import kotlin.reflect.KClass

abstract class AuthKoinModule {
    companion object {
        // Registers AuthenticationRepository as a factory and binds it as LogoutProvider as well.
        @JvmField
        val koinModule: ct.a_2 = ct.a_2(false).also { module ->
            val definition = ModuleDefinitions(17)
            val scopeQualifier = ft.a_2.e
            val beanDefinition = Ys.b_2(
                scopeQualifier,
                AuthenticationRepository::class,
                null,
                definition,
                Ys.d_2.Factory
            )
            val instanceFactory = at.a_2(beanDefinition)
            module.a(instanceFactory)
            val registered = Ys.e_2(module, instanceFactory)
            val boundTypes = arrayOf<KClass<*>>(LogoutProvider::class)
            val boundFactory = registered.b
            val boundDefinition = boundFactory.a
            @Suppress("UNCHECKED_CAST")
            val secondaryTypes = boundDefinition.f as Collection<KClass<*>>
            // The new list keeps the definition's existing secondary types first and appends
            // LogoutProvider, so a definition with one earlier secondary type ends up with two.
            val types = ArrayList<KClass<*>>(secondaryTypes.size + boundTypes.size)
            types.addAll(secondaryTypes)
            types.addAll(boundTypes)
            boundDefinition.f = types
            // Each bound type is also indexed in the module's map against the same factory, so a
            // lookup by LogoutProvider reaches the AuthenticationRepository factory.
            for (boundType in boundTypes) {
                val mapping = org.slf4j.helpers.m_2.q(boundType, boundDefinition.c, boundDefinition.a)
                registered.a.d.put(mapping, boundFactory)
            }
        }
    }
}
