/*
 * LifecycleEventObserver that forwards every state change, owner and event, to a stored Function2.
 * Nothing is filtered or transformed, so the callback sees each event in the order the lifecycle
 * delivers it.
 */
package app.videooverlay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function2;

public final class LifecycleCallbackObserver implements LifecycleEventObserver {
    public final int $id;
    public final Function2 $callback;

    @Override
    public final void onStateChanged(LifecycleOwner p0, Lifecycle.Event p1) {
        // Both cases make the same call, so the result is the same for every id.
        switch (this.$id) {
            case 0:
                this.$callback.invoke(p0, p1);
                return;
            default:
                this.$callback.invoke(p0, p1);
                return;
        }
    }

    public LifecycleCallbackObserver(Function2 $callback, int $id) {
        this.$id = $id;
        this.$callback = $callback;
    }
}
