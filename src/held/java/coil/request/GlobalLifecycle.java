/*
 * A Lifecycle that always reports RESUMED and never changes state, with f_2 as the owner it passes
 * to observers. Adding an observer that is not a DefaultLifecycleObserver throws
 * IllegalArgumentException. Removal does nothing, since no observer is ever kept.
 */
package coil.request;

import T5.f_2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.P_2;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle b = new GlobalLifecycle();
    /**
     * The owner handed to observers; its getLifecycle returns b, so observers see this same
     * lifecycle.
     */
    public static final f_2 c = new f_2();

    // Observers are moved straight to the resumed state, since this lifecycle never ends.
    @Override // androidx.lifecycle.Lifecycle
    public void a(P_2 observer) {
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
            f_2 owner = GlobalLifecycle.c;
            defaultObserver.onCreate(owner);
            defaultObserver.onStart(owner);
            defaultObserver.onResume(owner);
            return;
        }
        throw new IllegalArgumentException((observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
    }

    @Override // androidx.lifecycle.Lifecycle
    public Lifecycle.State b() {
        return Lifecycle.State.RESUMED;
    }

    @Override // androidx.lifecycle.Lifecycle
    public void c(P_2 observer) {
    }

    @Override
    public String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
