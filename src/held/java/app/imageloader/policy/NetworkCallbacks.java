/*
 * Links an image loader, held only through a weak reference, to system memory callbacks and a
 * network observer. A memory trim passes its level to both caches of the loader's CacheRequest.
 * Any callback that finds the loader collected calls shutdown. shutdown unregisters from the
 * context, shuts down the observer and clears the reference. registerNetworkObserver uses a
 * connectivity-backed observer only when the loader's flag allows it, a ConnectivityManager exists
 * and ACCESS_NETWORK_STATE is granted; otherwise it uses a CountrySelected fallback. Every
 * callback, the registration method and shutdown are synchronized on the instance.
 */
package app.imageloader.policy;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import app.feature.auth.CountrySelected;
import app.network.Lifecycle2;
import image.cache.CacheRequest;
import layouts.IncludedLayouts;

import java.lang.ref.WeakReference;

public final class NetworkCallbacks implements ComponentCallbacks2 {
    /**
     * Weak, so this object does not keep the loader alive; a cleared reference is the signal to
     * shut down.
     */
    public final WeakReference callbackRef;
    /**
     * Stays true until an observer is registered and reports its own state.
     */
    public boolean isNetworkAvailable;
    /**
     * Read only in shutdown, which skips unregistering when this is null.
     */
    public Context context;
    public Lifecycle2 networkObserver;
    public boolean isShutdown;

    public NetworkCallbacks(I5.m_2 imageLoader) {
        this.callbackRef = new WeakReference<>(imageLoader);
        this.isNetworkAvailable = true;
    }

    @Override
    public final synchronized void onLowMemory() {
        // Low memory is handled as the most severe trim level.
        this.onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        I5.m_2 imageLoader = (I5.m_2)this.callbackRef.get();
        if (imageLoader != null){
            CacheRequest value = (CacheRequest) imageLoader.c.getValue();
            // With no cache value, nothing is trimmed.
            if (value != null){
                value.primaryCache.trimMemory(level);
                value.secondaryCache.trimMemory(level);
            }
        }else {
            shutdown();
        }
    }

    public final synchronized void registerNetworkObserver(){
        Lifecycle2 observer;

        I5.m_2 imageLoader = (I5.m_2)this.callbackRef.get();
        if (imageLoader != null) {
            // Only the first call with a live loader builds an observer; later calls keep it.
            if (this.networkObserver == null) {
                if (imageLoader.d.b) {
                    Context context = imageLoader.a_3;
                    ConnectivityManager systemService = ContextCompat.getSystemService(context,
                            ConnectivityManager.class);
                    if (systemService != null && (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0)) {
                        try {
                            observer = new IncludedLayouts(systemService, this);
                        } catch (Exception e) {
                            observer = new CountrySelected(8);
                        }
                    } else {
                        observer = new CountrySelected(8);
                    }
                } else {
                    observer = new CountrySelected(8);
                }

                this.networkObserver = observer;
                // The starting availability comes from whichever observer was chosen.
                this.isNetworkAvailable = observer.isActive();
            }
        }else {
            shutdown();
        }
    }

    public final synchronized void shutdown() {
        // The flag makes shutdown idempotent, so repeat calls do nothing.
        if (!isShutdown){
            this.isShutdown = true;

            Context context = this.context;
            if (context != null) {
                context.unregisterComponentCallbacks(this);

            }

            Lifecycle2 observer = this.networkObserver;
            if (observer !=null) {
                observer.shutdown();
            }

            // After the clear, later callbacks see null and call shutdown again, which returns at
            // once.
            callbackRef.clear();

        }
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration newConfig) {
        I5.m_2 imageLoader = (I5.m_2)this.callbackRef.get();
        // Configuration changes are used only to detect a collected loader.
        if (imageLoader == null){
            shutdown();
        }
    }

}
