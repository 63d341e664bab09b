/*
 * Declares one factory method building a ModuleHandle from context, class name and loader.
 */
package loader;

import handles.ModuleHandle;

import android.content.Context;

public interface ModuleLoaderFactory {
    ModuleHandle createModule(Context context, String moduleClass, ModuleLoader loader);
}
