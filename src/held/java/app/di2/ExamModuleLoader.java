/*
 * Swaps between two module sets in the host's container when invoked with a Boolean. Both branches
 * first unload the shared exam module together with the other set's module, then load the shared
 * module with their own one, logging before and after. The web branch ends with a load of
 * SharedExamModule plus DraroRioModule; the native branch with SharedExamModule plus
 * DefaultConfig. Unloading always comes before loading, and the shared module is part of both
 * steps.
 */
package app.di2;

import app.collections.ListFactory;
import app.config.DefaultConfig;
import app.host.ModuleHost;
import app.logging.ErrorLogger;
import app.modules.IncludedLayouts;
import app.registry.InstanceRegistry;
import app.repository.SharedExamModule;
import app.drarorio.DraroRioModule;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExamModuleLoader implements Function1 {
    public final int variant;

    public final ModuleHost host;

    public ExamModuleLoader(ModuleHost moduleHost, int i) {
        this.variant = i;
        this.host = moduleHost;
    }

    // Variant 0 switches to the web exam modules, any other variant to the native ones.
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ((Boolean) obj).getClass();
        switch (i) {
            case 0:
                ErrorLogger.log("LOAD_WEB_EXAM_MODULES called", null, null);
                IncludedLayouts includedLayouts = this.host.container;
                InstanceRegistry instanceRegistry = SharedExamModule.module;
                // The shared module is unloaded here and loaded again on the next step, alongside
                // DraroRioModule instead of DefaultConfig.
                includedLayouts.unloadModules(ListFactory.listOf(new InstanceRegistry[]{instanceRegistry, DefaultConfig.config}));
                InstanceRegistry instanceRegistry2 = DraroRioModule.module;
                List modules = ListFactory.listOf(new InstanceRegistry[]{instanceRegistry, instanceRegistry2});
                IncludedLayouts.loadModules(this.host.container, modules, false, 6);
                ErrorLogger.log("LOAD_WEB_EXAM_MODULES completed", null, null);
                return Unit.INSTANCE;
            default:
                ErrorLogger.log("LOAD_NATIVE_EXAM_MODULES called", null, null);
                IncludedLayouts includedLayouts2 = this.host.container;
                InstanceRegistry instanceRegistry3 = SharedExamModule.module;
                InstanceRegistry instanceRegistry4 = DraroRioModule.module;
                // Mirror of the web branch: DraroRioModule is removed and DefaultConfig loaded in
                // its place next to the shared module.
                includedLayouts2.unloadModules(ListFactory.listOf(new InstanceRegistry[]{instanceRegistry3, instanceRegistry4}));
                List modules2 = ListFactory.listOf(new InstanceRegistry[]{instanceRegistry3, DefaultConfig.config});
                IncludedLayouts.loadModules(this.host.container, modules2, false, 6);
                ErrorLogger.log("LOAD_NATIVE_EXAM_MODULES completed", null, null);
                return Unit.INSTANCE;
        }
    }
}
