package loader;

import dalvik.system.DelegateLastClassLoader;

/**
 * Spawns delegate loaders for selected class loader
 */
public abstract class ClassLoaders {
    /**
     * The returned loader searches the path before parent, so classes at path win over the
     * parent's copies.
     */
    public static DelegateLastClassLoader createLoader(ClassLoader parent, String path) {
        return new DelegateLastClassLoader(path, parent);
    }

    public static void init() {}
}
