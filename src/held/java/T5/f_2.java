/*
 * A lifecycle owner whose lifecycle is always the shared GlobalLifecycle singleton, handed to the
 * observers that GlobalLifecycle registers.
 */
package T5;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

public final class f_2 implements LifecycleOwner {

    @Override // androidx.lifecycle.LifecycleOwner
    public Lifecycle getLifecycle() {
        return GlobalLifecycle.b;
    }
}
