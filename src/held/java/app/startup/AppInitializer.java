/*
 * Creates startup components once per process: getInstance keeps one shared instance holding the
 * application context, discoverInitializers reads Initializer class names from a metadata Bundle,
 * and initializeComponent creates each one after its dependencies. Results are cached in
 * mInitialized, a set of classes under creation is passed down the recursion to detect cycles, and
 * failures during creation surface wrapped in NoWhenBranchException.
 */
package app.startup;

import errors.NoWhenBranchException;
import tracing.ComposableFunctions;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
    public static final Object LOCK;
    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance; only the
     * first caller's context is ever used.
     */
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashSet mDiscovered;
    /**
     * Maps each created Initializer class to the value its create returned, so later requests
     * reuse that value instead of building it again.
     */
    public final HashMap mInitialized;

    static {
        LOCK = new Object();
    }

    public AppInitializer(Context context) {
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String str = this.mContext.getString(StartupResourceIds.androidx_startup);
        if (bundle != null) {
            try {
                final HashSet hashSet = new HashSet();
                for (String next : bundle.keySet()) {
                    // Only entries whose value equals the startup string are taken as class names;
                    // all other metadata keys are skipped.
                    if (str.equals(bundle.getString(next, (String) null))) {
                        final Class<?> cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.mDiscovered.add(cls);
                        }
                    }
                }
                // All of mDiscovered is walked, so classes found by earlier calls are requested
                // again but come back from the cache.
                for (Class<?> cls : (HashSet<Class<?>>) this.mDiscovered) {
                    this.initializeComponent(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new NoWhenBranchException(e, 0);
            }
        }
    }

    public final Object initializeComponent(Class clz, HashSet dependencies) {
        boolean traceEnabled = ComposableFunctions.isTracingEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(ComposableFunctions.truncateSectionName(clz.getSimpleName()));
            }
            // Example: if A lists B and B lists A, creating A adds A to the set, the nested call
            // for A finds it still there and throws, and that exception reaches the caller wrapped
            // by each enclosing level.
            if (dependencies.contains(clz)) {
                throw new IllegalStateException("Cannot initialize " + clz.getName() + ". Cycle detected.");
            }
            Object result;
            if (!this.mInitialized.containsKey(clz)) {
                dependencies.add(clz);
                try {
                    Initializer initializer = (Initializer) clz.getDeclaredConstructor().newInstance();
                    List dependencyList = initializer.dependencies();
                    if (!dependencyList.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencyList) {
                            if (!this.mInitialized.containsKey(dependency)) {
                                initializeComponent(dependency, dependencies);
                            }
                        }
                    }
                    result = initializer.create(this.mContext);
                    // Removed only after create succeeds, so the set holds just the classes on the
                    // current recursion path.
                    dependencies.remove(clz);
                    this.mInitialized.put(clz, result);
                } catch (Throwable throwable) {
                    throw new NoWhenBranchException(throwable, 0);
                }
            } else {
                result = this.mInitialized.get(clz);
            }
            return result;
        } finally {
            // Ended on every path, also when tracing was not enabled
            Trace.endSection();
        }
    }
}
