/*
 * Builds five dependency modules once, in the object's initializer, and publishes each as a static
 * field for Java callers. Four of them are filled by running a ModuleDeclarations with its own
 * index, 7 to 10, on a new module; the sittings module is built inline from a single definition.
 */
package app.di2

import definitions.DefinitionRegistration
import exam.ExamModules
import modules.ModuleDeclarations

object AppModules {
    @JvmField
    val analyticsModule: ct.a_2
    @JvmField
    val sittingsModule: ct.a_2
    @JvmField
    val securityModule: ct.a_2
    @JvmField
    val profilingModule: ct.a_2
    @JvmField
    val navigationModule: ct.a_2

    /**
     * Runs once, on first access to AppModules; the vals have no initializers, so each must be
     * assigned here exactly once.
     */
    init {
        val analyticsDeclarations = ModuleDeclarations(7)
        val analytics = ct.a_2(false)
        analyticsDeclarations.invoke(analytics)
        analyticsModule = analytics

        // Registers the ExamModules singleton in the root scope
        val sittings = ct.a_2(false)
        val definition = ServiceDefinitionFactory(9)
        val rootQualifier = ft.a_2.e
        val kind = Ys.d_2.Singleton
        // The definition is keyed by the root qualifier and ExamModules class with singleton kind,
        // and the returned factory is handed on below.
        val instanceFactory = DefinitionRegistration.registerSingle(
            Ys.b_2(rootQualifier, ExamModules::class, null, definition, kind),
            sittings
        )
        if (sittings.a) {
            sittings.b(instanceFactory)
        }
        sittingsModule = sittings

        val securityDeclarations = ModuleDeclarations(8)
        val security = ct.a_2(false)
        securityDeclarations.invoke(security)
        securityModule = security

        val profilingDeclarations = ModuleDeclarations(9)
        val profiling = ct.a_2(false)
        profilingDeclarations.invoke(profiling)
        profilingModule = profiling

        val navigationDeclarations = ModuleDeclarations(10)
        val navigation = ct.a_2(false)
        navigationDeclarations.invoke(navigation)
        navigationModule = navigation
    }
}
